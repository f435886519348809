package cn.belriria.core.simple_network_engine.net_layer;

import cn.belriria.core.simple_network_engine.net_layer.domainbean.IHttpRequestForDomainBean;
import cn.belriria.core.simple_network_engine.net_layer.file.IHttpRequestForDownloadFile;
import cn.belriria.core.simple_network_engine.net_layer.file.IHttpRequestForUploadFile;

/**
 * [网络层]
 */
public interface INetLayerInterface  extends
        IClearCookie,
        IGetCookie,
        IHttpRequestForDomainBean,
        IHttpRequestForUploadFile,
        IHttpRequestForDownloadFile{

}
