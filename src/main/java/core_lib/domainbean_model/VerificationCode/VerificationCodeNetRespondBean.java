package core_lib.domainbean_model.VerificationCode;

/**
 * Empty because no field of the response is read; the code arrives by SMS.
 */
public final class VerificationCodeNetRespondBean {
}
