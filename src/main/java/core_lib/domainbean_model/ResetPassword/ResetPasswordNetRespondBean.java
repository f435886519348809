/*
 * Has no fields; the response's data is not kept in it.
 */
package core_lib.domainbean_model.ResetPassword;

public final class ResetPasswordNetRespondBean {
}
