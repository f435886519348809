/*
 * Global engine configuration: subclasses supply the strategy objects for caching, posting data,
 * headers, public parameters, raw unpacking, validity testing, data extraction, URL splicing and
 * response parsing. The one concrete method maps a request bean class to its helper by naming
 * convention and reflection, and the request content type defaults to Normal unless overridden.
 */
package cn.belriria.core.simple_network_engine.engine_helper;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.ICacheNetRespondBean;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.ICustomHttpHeaders;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.IGetServerResponseDataValidityData;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.INetRequestPublicParams;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.INetResponseRawEntityDataUnpack;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.IParseNetResponseDataToNetRespondBean;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.IPostDataPackage;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.IServerResponseDataValidityTest;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.ISpliceFullUrlByDomainBeanSpecialPath;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.RequestContentTypeEnum;

public abstract class IEngineHelper{

	/**
	 * Finds the helper by name: the class name up to the first occurrence of NetRequestBean plus
	 * DomainBeanHelper, e.g. com.x.LoginNetRequestBean gives com.x.LoginDomainBeanHelper, then
	 * instantiates it with its no-argument constructor.
	 */
	public final IDomainBeanHelper<?, ?> getDomainBeanHelperByNetRequestBeanClass(Class netRequestBeanClass) throws Exception{
		if (netRequestBeanClass == null){
			throw new Exception("入参 netRequestBeanClass 为空.");
		}

		// 使用反射，获取到 IDomainBeanHelper 实例
		String netRequestBeanName = "NetRequestBean";
		// indexOf matches the first occurrence anywhere in the fully qualified name, package
		// included, and everything after it is dropped.
		int indexOfNetRequestBeanName = netRequestBeanClass.getName().indexOf(netRequestBeanName);
		if (indexOfNetRequestBeanName == -1){
			throw new Exception("入参 netRequestBeanClass 命名不符合规则, 必须以 " + netRequestBeanName + " 结尾.");
		}

		String domainBeanHelperClassName = netRequestBeanClass.getName().substring(0, indexOfNetRequestBeanName) + "DomainBeanHelper";
		Class domainBeanHelperClass;
		try{
			// Class.forName uses the caller's class loader; a missing helper class is rethrown as
			// a plain Exception with a fixed message.
			domainBeanHelperClass = Class.forName(domainBeanHelperClassName);
		}
		catch (ClassNotFoundException e){
			throw new Exception("入参 netRequestBeanClass 找不到与其对应的 DomainBeanHelper.");
		}

		try{
			// newInstance needs an accessible no-argument constructor; any failure there,
			// including a class that does not implement IDomainBeanHelper and fails the cast, is
			// rethrown with a fixed message.
			return (IDomainBeanHelper<?, ?>)domainBeanHelperClass.newInstance();
		}
		catch (Exception e){
			throw new Exception("反射 DomainBeanHelper 失败.");
		}
	}

	public abstract ICacheNetRespondBean getCacheNetRespondBeanModelFunction();

	public abstract IPostDataPackage postDataPackageFunction();

	/**
	 * Subclasses override this to switch the request content type; the base returns Normal.
	 */
	public RequestContentTypeEnum getRequestContentType()
	{
		return RequestContentTypeEnum.Normal;
	}

	public abstract ICustomHttpHeaders customHttpHeadersFunction();

	/**
	 * 全局申明，网络请求公共参数的实现.
	 *
	 * @return 具体实现.
	 */
	public abstract INetRequestPublicParams netRequestPublicParamsFunction();

	public abstract INetResponseRawEntityDataUnpack netResponseRawEntityDataUnpackFunction();

	/**
	 * 全局申明，用来判断网络请求返回的数据是否真正的失败了（虽然网络层面来看，已经请求成功了，但由于 json 等数据问题，导致返回实体 NetRespondBean 为 null.）.
	 *
	 * @return 具体实现.
	 */
	public abstract IServerResponseDataValidityTest serverResponseDataValidityTestFunction();

	/**
	 * 全局申明，用来获取服务器网络数据的有效部分（例如服务器返回的数据为 {error:0, msg:"msg", data:XXX}，error和msg表示服务器给客户端的错误信息，有效数据部分为 data，那么就可以通过 IGetServerResponseDataValidityData 来获取服务器网络数据的有效部）.
	 *
	 * @return 具体实现.
	 */
	public abstract IGetServerResponseDataValidityData getServerResponseDataValidityDataFunction();

	/**
	 * 全局申明，用来拼装 网络请求NetRequestDomainBean 的 DomainBeanSpecialPath 的方法，目前主要用于拼装网络请求的 url.
	 *
	 * @return 具体实现.
	 */
	public abstract ISpliceFullUrlByDomainBeanSpecialPath spliceFullUrlByDomainBeanSpecialPathFunction();

	/**
	 * 全局申明，用来将服务器返回的网络数据，解析到 NetRespondBean 中的方法.
	 *
	 * @return 具体实现.
	 */
	public abstract IParseNetResponseDataToNetRespondBean parseNetResponseDataToNetRespondBeanFunction();

}
