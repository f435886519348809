/*
 * Base for stubs that build a canned respond bean from a request bean; subclasses set the
 * protected flag, which starts false, and callers read a settable delay.
 */
package cn.belriria.core.simple_network_engine.domain_layer.domainbean_stub;

// Stub 相应类
public abstract class DomainBeanStub{

	protected boolean isUseStubDomainBean = false;
	private int asyncDelayTime = 2;

	public boolean isUseStubDomainBean(){
		return isUseStubDomainBean;
	}

	public int getAsyncDelayTime(){
		return asyncDelayTime;
	}

	public void setAsyncDelayTime(int asyncDelayTime){
		this.asyncDelayTime = asyncDelayTime;
	}

	public abstract <NetRequestBean, NetRespondBean> NetRespondBean getNetRespondBeanStubByNetRequestBean(NetRequestBean requestBean);

}
