/*
 * Empty reply type for the debug log upload; no response fields are read.
 */
package cn.belriria.core_module.domainbean_model.DebugLog;

final public class DebugLogNetRespondBean {
}
