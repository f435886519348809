package cn.belriria.core.simple_network_engine.engine_helper.interfaces;

/**
 * 用 baseUrl 和 DomainBean 的特殊路径拼接出完整 URL.
 */
public interface ISpliceFullUrlByDomainBeanSpecialPath {

    String fullUrlByDomainBeanSpecialPath(String baseUrl, String domainBeanSpecialPath);

}
