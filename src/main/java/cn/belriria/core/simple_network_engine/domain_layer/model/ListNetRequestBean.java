/*
 * Immutable list request holding an anchor ID and a paging direction, both fixed at construction.
 */
package cn.belriria.core.simple_network_engine.domain_layer.model;

public abstract class ListNetRequestBean {

	private final String anchorId;
	private final ListRequestDirectionEnum direction;

	public ListNetRequestBean(String anchorId, ListRequestDirectionEnum direction) {
		this.anchorId = anchorId;
		this.direction = direction;
	}

	/**
	 * The no-argument form means an empty anchor with direction LoadMore, so callers get the
	 * load-more default.
	 */
	public ListNetRequestBean() {
		anchorId = "";
		direction = ListRequestDirectionEnum.LoadMore;
	}

	public String getAnchorId() {
		return anchorId;
	}

	public ListRequestDirectionEnum getDirection() {
		return direction;
	}

	@Override
	public String toString() {
		return "ListNetRequestBean{" +
				"anchorId='" + anchorId + '\'' +
				", direction=" + direction +
				'}';
	}
}
