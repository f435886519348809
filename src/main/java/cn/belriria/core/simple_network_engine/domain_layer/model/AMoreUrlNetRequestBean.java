/*
 * Base request bean that carries one settable extra URL string, null until set.
 */
package cn.belriria.core.simple_network_engine.domain_layer.model;

public abstract class AMoreUrlNetRequestBean{

	private String moreUrlString;

	public String getMoreUrlString(){
		return moreUrlString;
	}

	public void setMoreUrlString(String moreUrlString){
		this.moreUrlString = moreUrlString;
	}

}
