/*
 * Serializable list item base whose creation timestamp is its long createTime field turned into a
 * decimal string.
 */
package cn.belriria.core.simple_network_engine.domain_layer.model;

import java.io.Serializable;

public abstract class BaseListItem implements ListItem, Serializable{

	private long createTime;

	@Override
	public String getCreateTimestamp()
	{
		return createTime + "";
	}

	@Override
	public String toString(){
		return "BaseListItem{" + "createTime=" + createTime + '}';
	}

}
