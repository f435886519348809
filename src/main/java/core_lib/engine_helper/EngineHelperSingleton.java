/*
 * Supplies the network engine with this project's helpers. They pack post data, add custom headers
 * and public parameters, and splice the full URL. Others unpack the raw response, check and
 * extract its validity data, and parse it into a respond bean. Eight of these are built together
 * with the single instance and never change. The response cache is handed in later through init.
 * Each override just returns the matching field, so every caller gets the same objects.
 */
package core_lib.engine_helper;

import cn.belriria.core.simple_network_engine.engine_helper.IEngineHelper;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.ICacheNetRespondBean;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.ICustomHttpHeaders;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.IGetServerResponseDataValidityData;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.INetRequestPublicParams;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.INetResponseRawEntityDataUnpack;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.IParseNetResponseDataToNetRespondBean;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.IPostDataPackage;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.IServerResponseDataValidityTest;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.ISpliceFullUrlByDomainBeanSpecialPath;

import core_lib.engine_helper.project.CustomHttpHeaders;
import core_lib.engine_helper.project.GetServerResponseDataValidityData;
import core_lib.engine_helper.project.NetRequestPublicParams;
import core_lib.engine_helper.project.NetResponseRawEntityDataUnpack;
import core_lib.engine_helper.project.ParseNetResponseDataToNetRespondBean;
import core_lib.engine_helper.project.PostDataPackage;
import core_lib.engine_helper.project.ServerResponseDataValidityTest;
import core_lib.engine_helper.project.SpliceFullUrlByDomainBeanSpecialPath;

/**
 * 本项目的网络引擎助手: 把 core_lib.engine_helper.project 中的各项实现交给 SimpleNetworkEngine.
 */
public final class EngineHelperSingleton extends IEngineHelper {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final EngineHelperSingleton instance = new EngineHelperSingleton();

    public static EngineHelperSingleton getInstance() {
        return instance;
    }

    /**
     * Each helper is built together with the instance and marked final, so its getter returns the
     * same object on every call.
     */
    private final IPostDataPackage postDataPackage = new PostDataPackage();
    private final ICustomHttpHeaders customHttpHeaders = new CustomHttpHeaders();
    private final INetRequestPublicParams netRequestPublicParams = new NetRequestPublicParams();
    private final INetResponseRawEntityDataUnpack netResponseRawEntityDataUnpack = new NetResponseRawEntityDataUnpack();
    private final IServerResponseDataValidityTest serverResponseDataValidityTest = new ServerResponseDataValidityTest();
    private final IGetServerResponseDataValidityData getServerResponseDataValidityData = new GetServerResponseDataValidityData();
    private final ISpliceFullUrlByDomainBeanSpecialPath spliceFullUrlByDomainBeanSpecialPath = new SpliceFullUrlByDomainBeanSpecialPath();
    private final IParseNetResponseDataToNetRespondBean parseNetResponseDataToNetRespondBean = new ParseNetResponseDataToNetRespondBean();

    // 由 init 设置, 缓存由项目提供(CacheManageSingletonForHZT)
    private ICacheNetRespondBean cacheNetRespondBean;

    /**
     * Private, so the object held by getInstance is the only one.
     */
    private EngineHelperSingleton() {
    }

    /**
     * Until this runs, getCacheNetRespondBeanModelFunction returns null, so init must come before
     * the engine asks for the cache. A second call replaces the cache.
     */
    public void init(ICacheNetRespondBean cacheNetRespondBean) {
        this.cacheNetRespondBean = cacheNetRespondBean;
    }

    @Override
    public ICacheNetRespondBean getCacheNetRespondBeanModelFunction() {
        // The only getter whose result can change, since the cache field is not final.
        return cacheNetRespondBean;
    }

    @Override
    public IPostDataPackage postDataPackageFunction() {
        return postDataPackage;
    }

    @Override
    public ICustomHttpHeaders customHttpHeadersFunction() {
        return customHttpHeaders;
    }

    @Override
    public INetRequestPublicParams netRequestPublicParamsFunction() {
        return netRequestPublicParams;
    }

    @Override
    public INetResponseRawEntityDataUnpack netResponseRawEntityDataUnpackFunction() {
        return netResponseRawEntityDataUnpack;
    }

    @Override
    public IServerResponseDataValidityTest serverResponseDataValidityTestFunction() {
        return serverResponseDataValidityTest;
    }

    @Override
    public IGetServerResponseDataValidityData getServerResponseDataValidityDataFunction() {
        return getServerResponseDataValidityData;
    }

    @Override
    public ISpliceFullUrlByDomainBeanSpecialPath spliceFullUrlByDomainBeanSpecialPathFunction() {
        return spliceFullUrlByDomainBeanSpecialPath;
    }

    @Override
    public IParseNetResponseDataToNetRespondBean parseNetResponseDataToNetRespondBeanFunction() {
        return parseNetResponseDataToNetRespondBean;
    }
}
