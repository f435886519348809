/*
 * Holds one page of list results with total count, last-page flag and next offset, derives
 * empty-state checks from the flag and list size, and clear resets it all for reuse.
 */
package cn.belriria.core.simple_network_engine.domain_layer.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListNetRespondBean<ListElementModel> implements Serializable
{

	// 列表数据总条数
	private int total;

	// 是否最后一页
	private boolean isLastPage;

	// 列表数据数组
	private List<ListElementModel> list = new ArrayList<ListElementModel>();

	// 下次列表请求起始位置
	private int nextOffset;

	public ListNetRespondBean(){

	}

	public ListNetRespondBean(int total, boolean isLastPage, List<ListElementModel> list){
		this.total = total;
		this.isLastPage = isLastPage;
		this.list = list;
	}

	public int getTotal(){
		return total;
	}

	public void setTotal(int total){
		// Negative totals are clamped to zero, e.g. -5 becomes 0.
		this.total = total < 0 ? 0 : total;
	}

	public void setLastPage(boolean isLastPage){
		this.isLastPage = isLastPage;
	}

	public boolean isLastPage(){
		return isLastPage;
	}

	public List<ListElementModel> getList(){
		return list;
	}

	public void setNextOffset(int nextOffset){
		this.nextOffset = nextOffset;
	}

	public int getNextOffset(){
		return nextOffset;
	}

	/**
	 * True only when the last page is reached and the list is empty, meaning no data at all.
	 */
	public boolean isNoData(){
		return isLastPage && list.size() <= 0;
	}

	public boolean isNoLoadFirstPageData(){
		// True when the list is empty but isLastPage is false, so the no-data case is excluded.
		return !isNoData() && getList().size() <= 0;
	}

	public void clear(){
		// The three-argument constructor can store a null list, hence the check.
		if (list != null){
			list.clear();
		}

		isLastPage = false;
		total = 0;

		nextOffset = 0;
	}

	@Override
	public String toString(){
		return "ListNetRespondBean{" + "total=" + total + ", isLastPage=" + isLastPage + ", list=" + list + ", nextOffset=" + nextOffset + '}';
	}

}
