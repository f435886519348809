package cn.belriria.core.simple_network_engine.domain_layer.model;

/**
 * 列表请求的方向: 加载更多 / 刷新.
 */
public enum ListRequestDirectionEnum {
	LoadMore,
	Refresh
}
