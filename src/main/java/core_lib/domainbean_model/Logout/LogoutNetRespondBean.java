/*
 * Holds no fields, so none of the server's returned data survives.
 */
package core_lib.domainbean_model.Logout;

public final class LogoutNetRespondBean {
}
