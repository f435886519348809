package cn.belriria.core.simple_network_engine.domain_layer;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToJSONObject;
import cn.belriria.core.simple_network_engine.error_bean.SimpleException;

/**
 * Domain Bean Helper 的通用协议
 * <p/>
 * 具体的 Helper 类名必须以 "DomainBeanHelper" 结尾, 与其对应的转换类和 NetRespondBean
 * 通过类名前缀反射获得.
 */
public abstract class IDomainBeanHelper<NetRequestBean, NetRespondBean> {

    /**
     * HTTP 请求的 特殊 URL 协议路径
     */
    public abstract String specialUrlPath(NetRequestBean netRequestBean);

    /**
     * HTTP Method
     */
    public abstract String httpMethod(NetRequestBean netRequestBean);

    //---------------------↓↓↓↓↓↓-------- NetRequest Bean 到对应 JSON 的转换 ------↓↓↓↓↓↓------------------------

    /**
     * 当前 Domain Bean 的 NetRequestBean 到 DataDictionary 的转换方法
     * 具体如何 parse, 由各个 DomainBean 的 Helper 实现
     *
     * @return 当前 Domain Bean 的 NetRequestBeanToDataDictionary 的 实现, 不存在时为 null
     * @throws Exception 反射失败
     */
    public IParseNetRequestDomainBeanToDataDictionary<NetRequestBean> parseNetRequestDomainBeanToDataDictionaryFunction() throws Exception {
        // This converter is optional. A missing class returns null, but a class that exists and
        // cannot be created throws. Example: a.b.LoginDomainBeanHelper looks up
        // a.b.LoginParseNetRequestBeanToDD.
        Class<IParseNetRequestDomainBeanToDataDictionary<NetRequestBean>> netRequestDomainBeanToDataDictionaryImplClass;
        try {
            netRequestDomainBeanToDataDictionaryImplClass = (Class<IParseNetRequestDomainBeanToDataDictionary<NetRequestBean>>) Class.forName(getClassPrefix() + "ParseNetRequestBeanToDD");
        } catch (ClassNotFoundException ignored) {
            return null;
        }

        try {
            // This needs an accessible no-arg constructor. Any failure here, including a class
            // that does not implement the interface, becomes the same generic Exception.
            return netRequestDomainBeanToDataDictionaryImplClass.newInstance();
        } catch (Exception ignored) {
            throw new Exception("反射 DomainBeanHelper 失败.");
        }
    }

    /**
     * 当前 Domain Bean 的 NetRequestBean 到 JSONObject 的转换方法
     * 具体如何 parse, 由各个 DomainBean 的 Helper 实现
     *
     * @return 当前 Domain Bean 的 NetRequestBeanToJSONObject 的 实现, 不存在时为 null
     * @throws Exception 反射失败
     */
    public IParseNetRequestDomainBeanToJSONObject<NetRequestBean> parseNetRequestDomainBeanToJSONObjectFunction() throws Exception {
        // This is the same lookup with suffix ParseNetRequestBeanToJSON; a missing class gives
        // null, not an error.
        Class<IParseNetRequestDomainBeanToJSONObject<NetRequestBean>> netRequestDomainBeanToJSONImplClass;
        try {
            netRequestDomainBeanToJSONImplClass = (Class<IParseNetRequestDomainBeanToJSONObject<NetRequestBean>>) Class.forName(getClassPrefix() + "ParseNetRequestBeanToJSON");
        } catch (ClassNotFoundException ignored) {
            return null;
        }

        try {
            return netRequestDomainBeanToJSONImplClass.newInstance();
        } catch (Exception ignored) {
            throw new Exception("反射 DomainBeanHelper 失败.");
        }
    }

    //---------------------↑↑↑↑↑↑-------- NetRequest Bean 到对应 JSON 的转换 ------↑↑↑↑↑↑------------------------

    //---------------------↓↓↓↓↓↓------------- JSON 到 NetRespond Bean 的转换 ------↓↓↓↓↓↓---------------------

    /**
     * 当前 Domain Bean 的 NetRespondBean 的 Class 类型
     *
     * @return 当前 Domain Bean 的 NetRespondBean 的 Class 类型
     * @throws Exception 类名前缀不符合规则 | NetRespondBean 不存在
     */
    public Class<NetRespondBean> netRespondBeanClass() throws Exception {
        try {
            // Unlike the converters, the respond bean is required, and a missing
            // <prefix>NetRespondBean throws.
            return (Class<NetRespondBean>) Class.forName(getClassPrefix() + "NetRespondBean");
        } catch (ClassNotFoundException ignored) {
            throw new Exception("当前 DomainBeanHelper 找不到与其对应的 NetRespondBean.");
        }
    }

    //---------------------↑↑↑↑↑↑------------- JSON 到 NetRespond Bean 的转换 ------↑↑↑↑↑↑---------------------

    /**
     * NetRespondBean 的补全逻辑, 默认为空({}), 如需自定义, 请在具体的 Helper 中 override
     */
    public void netRespondBeanComplement(NetRequestBean netRequestBean, NetRespondBean netRespondBean) {

    }

    /**
     * NetRespondBean 的有效性测试, 默认为空({}), 如需自定义, 请在具体的 Helper 中 override
     */
    public void netRespondBeanValidityTest(NetRespondBean netRespondBean) throws SimpleException {

    }

    /**
     * 获取当前完整类名中 "DomainBeanHelper" 之前的前缀
     *
     * @throws Exception 类名字符串规范异常
     */
    private String getClassPrefix() throws Exception {
        // indexOf takes the first match in the full name, including the package, and ignores
        // anything after it. Because getClass() is the runtime subclass,
        // "a.b.LoginDomainBeanHelper$1" still gives the prefix "a.b.Login".
        int index = getClass().getName().indexOf("DomainBeanHelper");
        if (index == -1) {
            throw new Exception("当前类命名不符合规则, 必须以 DomainBeanHelper 结尾.");
        }
        return getClass().getName().substring(0, index);
    }
}
