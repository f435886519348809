/*
 * No fields are declared, so it carries no data from the response.
 */
package core_lib.domainbean_model.ReportPushClientId;

public final class ReportPushClientIdNetRespondBean {
}
