/*
 * Has no fields; nothing from the returned data is kept here.
 */
package core_lib.domainbean_model.Heartbeat;

public final class HeartbeatNetRespondBean {
}
