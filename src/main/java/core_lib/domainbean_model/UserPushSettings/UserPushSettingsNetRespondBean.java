/*
 * Has no fields, so none of the returned data is kept.
 */
package core_lib.domainbean_model.UserPushSettings;

public final class UserPushSettingsNetRespondBean {
}
