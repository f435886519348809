/*
 * Declares no fields, so it holds no data from the server's answer.
 */
package cn.belriria.core_module.domainbean_model.SendLog;

final public class SendLogNetRespondBean {
}
