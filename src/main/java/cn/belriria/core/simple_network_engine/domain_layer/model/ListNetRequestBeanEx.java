/*
 * Serializable offset and limit pair for paged list requests; the setters are protected, so only
 * subclasses or same-package classes can change them.
 */
package cn.belriria.core.simple_network_engine.domain_layer.model;

import java.io.Serializable;

public class ListNetRequestBeanEx implements Serializable{

	private int offset;
	private int limit;

	public ListNetRequestBeanEx(int offset, int limit){
		this.offset = offset;
		this.limit = limit;
	}

	/**
	 * Defaults the page size to 20, e.g. new ListNetRequestBeanEx(40) gives offset 40, limit 20.
	 */
	public ListNetRequestBeanEx(int offset){
		this(offset, 20);
	}

	protected void setOffset(int offset){
		this.offset = offset;
	}

	public int getOffset(){
		return offset;
	}

	protected void setLimit(int limit){
		this.limit = limit;
	}

	public int getLimit(){
		return limit;
	}

	@Override
	public String toString(){
		return "ListNetRequestBeanEx{" + "offset=" + offset + ", limit=" + limit + '}';
	}

}
