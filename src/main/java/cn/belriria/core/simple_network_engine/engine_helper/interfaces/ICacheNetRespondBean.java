package cn.belriria.core.simple_network_engine.engine_helper.interfaces;

/**
 * 缓存网络请求返回的 NetRespondBean.
 */
public interface ICacheNetRespondBean {

    <NetRequestBean, NetRespondBean> void cacheNetRespondBean(NetRequestBean netRequestBean, NetRespondBean netRespondBean, Object param);

}
