package cn.belriria.core.simple_network_engine.domain_layer.model;

/**
 * Creation time is exposed as a String rather than a numeric type.
 */
public interface ListItem {

	/**
	 * 获取 Item 创建时间
	 *
	 * @return 时间戳
	 */
	String getCreateTimestamp();

}
