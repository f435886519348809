/*
 * Outcome of a network request, as passed to the listener's onEnd.
 */
package cn.belriria.core.simple_network_engine.domain_net_layer.domainbean;

public enum NetRequestResultEnum {

	SUCCESS,
	FAILURE,
	CANCEL

}
