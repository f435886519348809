/*
 * Wraps one SimpleNetworkEngine in an enum singleton, so callers can make data requests, download
 * and upload files and handle cookies without passing a Context. init stores the context and base
 * URL, initialises EngineHelperSingleton with the cache object and only then builds the engine.
 * init must therefore run before any other method; until then the engine field is null and calls
 * throw NullPointerException. Every request method forwards to that engine. The media upload
 * methods build a full URL from mainUrl plus a fixed path, then go through a private adapter that
 * turns raw upload callbacks into IUploadFileAsyncHttpResponseListener events.
 */
package core_lib.simple_network_engine;

import android.content.Context;

import cn.belriria.core.simple_network_engine.domain_net_layer.SimpleNetworkEngine;
import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.IRespondBeanAsyncResponseListener;
import cn.belriria.core.simple_network_engine.domain_net_layer.file.IFileAsyncHttpResponseListener;
import cn.belriria.core.simple_network_engine.domain_net_layer.file.IFileAsyncHttpResponseListenerOnProgressDoInUIThread;
import cn.belriria.core.simple_network_engine.domain_net_layer.file.IUploadFileAsyncHttpResponseListener;
import cn.belriria.core.simple_network_engine.domain_net_layer.file.UploadFileInfoFromServer;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.ICacheNetRespondBean;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.net_layer.IClearCookie;
import cn.belriria.core.simple_network_engine.net_layer.IGetCookie;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;

import core_lib.domainbean_model.AppDomainBeanStub;
import core_lib.engine_helper.EngineHelperSingleton;
import core_lib.global_data_cache.GlobalConstant;
import core_lib.toolutils.ToolsForThisProject;

import java.io.File;
import java.util.Map;

/**
 * Description: 项目的网络引擎.
 * Note: 这样方便使用，不用传入context而自动使用了这个单例的统一context, 只需要在程序启动时候初始即可，
 *
 */
public enum AppNetworkEngineSingleton implements IClearCookie,IGetCookie {

	/**
	 * The single enum constant is created once by the JVM, so all callers share the same context,
	 * base URL and engine.
	 */
	getInstance;

	/**
	 * TAG.
	 */
	private static final String TAG = AppNetworkEngineSingleton.class.getSimpleName();

	/**
	 * 1. context 这样方便使用，不用传入context而自动使用了这个单例的统一context
	 */
	private Context context;

	/**
	 * mainUrl.
	 */
	private String mainUrl;

	/**
	 * networkEngine.
	 */
	private SimpleNetworkEngine networkEngine;

	/**
	 * 2. init.
	 */
	public void init(Context context, String mainUrl,ICacheNetRespondBean iCacheNetRespondBean) {
		this.context = context;
		this.mainUrl = mainUrl;
		// The helper is initialised before the engine is constructed because the same
		// EngineHelperSingleton instance is passed into the engine constructor on the next line.
		EngineHelperSingleton.getInstance().init(iCacheNetRespondBean);
		// !!!!! 只传入了 AppDomainBeanStub
		networkEngine = new SimpleNetworkEngine(context, EngineHelperSingleton.getInstance(), mainUrl, new AppDomainBeanStub());
	}

	/**
	 * 3.1 
	 */
	public SimpleNetworkEngine getNetworkEngine() {
		// Returns null until init has run.
		return networkEngine;
	}

	/**
	 * 3.2 发送普通的数据domainbean.
	 */
	public <NetRequestBean, NetRespondBean> INetRequestHandle requestDomainBean(NetRequestBean domainbean,
			IRespondBeanAsyncResponseListener<NetRespondBean> iRespondBeanAsyncResponseListener) {
		return networkEngine.requestDomainBean(domainbean, iRespondBeanAsyncResponseListener);
	}

	/**
	 * 4 请求文件下载.
	 */
	public INetRequestHandle requestFileDownload(String tag, Map<String, String> httpHeaders, String filePath, boolean resume,
			IFileAsyncHttpResponseListener fileAsyncHttpResponseListener) {
		return networkEngine.requestFileDownload(tag, httpHeaders, filePath, resume, fileAsyncHttpResponseListener);

	}
	
	/**
	 * 4.1 
	 */
	public INetRequestHandle requestFileDownload(String tag,File dir, IFileAsyncHttpResponseListener fileAsyncHttpResponseListener) {
		// Uses the directory's path as the download target, sends no extra headers and turns
		// resume off.
		return networkEngine.requestFileDownload(tag, null, dir.getPath(), false, fileAsyncHttpResponseListener);

	}
	
	/**
	 * 4.2 
	 */
	public INetRequestHandle requestFileDownload(String tag,String filePath, IFileAsyncHttpResponseListener fileAsyncHttpResponseListener) {

		// Same as the File overload but takes a path string, again with no headers and no resume.
		return networkEngine.requestFileDownload(tag, null, filePath, false, fileAsyncHttpResponseListener);

	}
	
	
	/**
	 * 提供单个文件上传.
	 */
	public INetRequestHandle requestFileUpload(String tag, Map<String, String> httpHeaders, String fileProperty,
			String filePath, IFileAsyncHttpResponseListener fileAsyncHttpResponseListener) {
		return networkEngine.requestFileUpload(tag, httpHeaders, fileProperty, filePath, fileAsyncHttpResponseListener);

	}

	/**
	 * 提供单个文件上传.
	 */
	private INetRequestHandle requestFileUpload(String actionName, String filePath, String fileProperty,
			final IUploadFileAsyncHttpResponseListener uploadFileAsyncHttpResponseListener) {
		// The arguments are reordered here: actionName becomes the public method's tag, headers
		// are null, and fileProperty comes before filePath. Each callback below checks the
		// listener for null, so with a null listener the upload still runs but nobody is notified.
		return requestFileUpload(actionName, null, fileProperty, filePath,
				new IFileAsyncHttpResponseListenerOnProgressDoInUIThread() {
					@Override
					public void onBegin() {
						if (uploadFileAsyncHttpResponseListener != null) {
							uploadFileAsyncHttpResponseListener.onBegin();
						}
					}

					@Override
					public void onProgressDoInUIThread(long bytesWritten, long contentLength) {
						if (uploadFileAsyncHttpResponseListener != null) {
							// Converts bytes to a percentage in float arithmetic, e.g. 512 of 2048
							// bytes gives 25.0. If contentLength is 0 the result is Infinity, or
							// NaN when bytesWritten is also 0.
							uploadFileAsyncHttpResponseListener.onProgress(bytesWritten * 100F / contentLength);
						}

					}

					@Override
					public void onSuccess(File file, String responseBody) {
						if (uploadFileAsyncHttpResponseListener != null) {
							try {
								// Parses the raw response body into UploadFileInfoFromServer. Any
								// exception from parsing, or from the listener's own onSuccess,
								// lands in the catch and is reported through onFailure with code
								// -1 and the exception's message.
								UploadFileInfoFromServer responseBodyUploadFileInfoFromServer = ToolsForThisProject.getUploadFileInfoFromServerResponseBody(responseBody);
								uploadFileAsyncHttpResponseListener.onSuccess(responseBodyUploadFileInfoFromServer);
							} catch (Exception e) {
								uploadFileAsyncHttpResponseListener.onFailure(new ErrorBean(-1,
										e.getLocalizedMessage()));
							}

						}
					}

					@Override
					public void onFailure(ErrorBean errorBean) {
						if (uploadFileAsyncHttpResponseListener != null) {
							uploadFileAsyncHttpResponseListener.onFailure(errorBean);
						}
					}

					@Override
					public void onEnd() {
						if (uploadFileAsyncHttpResponseListener != null) {
							uploadFileAsyncHttpResponseListener.onEnd();
						}
					}
				});
	}


	/**
	 * requestImageUpload.
	 *
	 * @param imageFilePath
	 * @param uploadImageAsyncHttpResponseListener
	 * @return
	 */
	public INetRequestHandle requestImageUpload(final String imageFilePath,
			final IUploadFileAsyncHttpResponseListener uploadImageAsyncHttpResponseListener) {
		// Builds the target URL from mainUrl and the path "uploadimage" with the helper's URL
		// splicer, and sends the file under the property "image". The audio and video methods
		// below differ only in those two strings.
		return requestFileUpload(EngineHelperSingleton.getInstance().spliceFullUrlByDomainBeanSpecialPathFunction().fullUrlByDomainBeanSpecialPath(mainUrl, "uploadimage"),
				imageFilePath, "image", uploadImageAsyncHttpResponseListener);
	}

	/**
	 * requestAudioUpload.
	 *
	 * @param audioFilePath
	 * @param uploadFileAsyncHttpResponseListener
	 * @return
	 */
	public INetRequestHandle requestAudioUpload(final String audioFilePath,
			final IUploadFileAsyncHttpResponseListener uploadFileAsyncHttpResponseListener) {
		return requestFileUpload(EngineHelperSingleton.getInstance().spliceFullUrlByDomainBeanSpecialPathFunction().fullUrlByDomainBeanSpecialPath(mainUrl, "uploadaudio"),
				audioFilePath, "audio", uploadFileAsyncHttpResponseListener);
	}

	/**
	 * requestVideoUpload.
	 *
	 * @param videoFilePath
	 * @param uploadFileAsyncHttpResponseListener
	 * @return
	 */
	public INetRequestHandle requestVideoUpload(final String videoFilePath,
			final IUploadFileAsyncHttpResponseListener uploadFileAsyncHttpResponseListener) {
		return requestFileUpload(EngineHelperSingleton.getInstance().spliceFullUrlByDomainBeanSpecialPathFunction().fullUrlByDomainBeanSpecialPath(mainUrl, "uploadvideo"),
				videoFilePath, "video", uploadFileAsyncHttpResponseListener);
	}

	/**
	 * 
	 * Note 上传音视频, 不做分片上传, 这个使用时候要注意.
	 *
	 * @param mediaType
	 * @param mediaFilePath
	 * @param uploadFileAsyncHttpResponseListener
	 * @return
	 */
	public INetRequestHandle requestRichMediaUpload(final GlobalConstant.RichMediaTypeEnum mediaType, final String mediaFilePath,
			final IUploadFileAsyncHttpResponseListener uploadFileAsyncHttpResponseListener) {
		// A null mediaType makes this switch throw NullPointerException. Image and GIF both go to
		// the image endpoint.
		switch (mediaType) {
		case Image:
		case GIF:
			return requestImageUpload(mediaFilePath, uploadFileAsyncHttpResponseListener);
		case Audio:
			return requestAudioUpload(mediaFilePath, uploadFileAsyncHttpResponseListener);
		case Video:
			return requestVideoUpload(mediaFilePath, uploadFileAsyncHttpResponseListener);

		}
		// Reached for any media type not handled above, so callers must expect a null handle.
		return null;
	}
	
	
	@Override
	public void clearCookie() {
		// Like the other forwarding methods, this needs init to have run first.
		networkEngine.clearCookie();
		
	}

	/**
	 * return Cookie.
	 */
	@Override
	public String getCookie() {
		return networkEngine.getCookie();
	}

}
