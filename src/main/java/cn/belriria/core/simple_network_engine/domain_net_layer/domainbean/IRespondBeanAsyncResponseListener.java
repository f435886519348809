package cn.belriria.core.simple_network_engine.domain_net_layer.domainbean;

import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;

/**
 * Callback base with empty default methods, so subclasses override only the begin, end,
 * background-success, success or failure hooks they need.
 */
public abstract class IRespondBeanAsyncResponseListener<NetRespondBean>{

	public void onBegin(){
	}

	public void onEnd(){
	}

	public void onEnd(NetRequestResultEnum result, NetRespondBean respondBean, ErrorBean errorBean){
	}

	public void onSuccessInBackground(NetRespondBean respondBean){

	}

	public void onSuccess(NetRespondBean respondBean){

	}

	public void onFailure(ErrorBean errorBean){

	}

}
