package core_lib.domainbean_model.UpVote;

/**
 * Empty because no field of the response is read; success alone confirms the local change.
 */
public class UpVoteNetRespondBean {
}
