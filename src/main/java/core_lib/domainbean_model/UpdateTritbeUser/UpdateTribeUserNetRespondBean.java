/*
 * Declares no fields, so it keeps nothing from the server's answer.
 */
package core_lib.domainbean_model.UpdateTritbeUser;

public class UpdateTribeUserNetRespondBean {
}
