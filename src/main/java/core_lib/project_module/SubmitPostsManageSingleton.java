/*
 * Runs one post submission at a time, either an image post (text plus optional images, also used
 * for feedback beans) or an audio post, and reports its stages to a caller-supplied listener.
 * submitPosts validates the request, stores the bean and listener, calls onBegin, and then starts
 * one of two paths. The image path compresses images into a temp cache in a background task,
 * uploads each one in turn, and then sends the post. The audio path uploads the audio file and
 * then sends the post. Both paths finish in submitPostsEnd, which clears isBusy and runs reset
 * only on success, so a failed attempt keeps uploaded image ids and cached files for a retry.
 */
package core_lib.project_module;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.IRespondBeanAsyncResponseListener;
import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.NetRequestResultEnum;
import cn.belriria.core.simple_network_engine.domain_net_layer.file.IUploadFileAsyncHttpResponseListener;
import cn.belriria.core.simple_network_engine.domain_net_layer.file.UploadFileInfoFromServer;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;
import cn.belriria.core.simple_network_engine.net_layer.NetRequestHandleNilObject;
import cn.belriria.core.utils.DebugLog;
import cn.belriria.core.utils.ImageTools;
import cn.belriria.core.utils.SimpleCopyFileTools;
import cn.belriria.core.utils.SimpleFileTools;
import cn.belriria.core.utils.SimpleMD5Tools;
import cn.belriria.core.utils.local_photo_query.LocalPhoto;

import core_lib.domainbean_model.Feedback.FeedbackNetRequestBean;
import core_lib.domainbean_model.SubmitPosts.SubmitPostsNetRequestBean;
import core_lib.domainbean_model.SubmitPosts.SubmitPostsNetRespondBean;
import core_lib.global_data_cache.GlobalConstant;
import core_lib.global_data_cache.LocalCacheDataPathConstantTools;
import core_lib.simple_network_engine.AppNetworkEngineSingleton;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * <p>
 * 提交帖子管理类,负责管理帖子的提交,包括图片帖子和语音帖子
 * 此管理类为单例, 也就是全局中同一时间只能有一个帖子正在提交, <br>
 * 如果正在提交中,则不能提交别的帖子, 需要等待本次提交流程结束
 * <br>
 * </P>
 */
public enum SubmitPostsManageSingleton {

    /**
     * The single enum constant is the singleton instance; all submission state lives in its
     * fields.
     */
    getInstance;

    /**
     * Log tag taken from the enum's simple class name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * 是否正忙,也就是当正在提交帖子时,则isBusy == true, 无论哪个发帖动作都会使它等于true, 直到本次提交流程结束或Reset后才重置为false
     */
    private boolean isBusy;

    /**
     * The request being sent, kept so the async callbacks can read and fill it; cleared by reset.
     */
    private SubmitPostsNetRequestBean submitPostsNetRequestBean;
    /**
     * Both handles start as nil objects so reset can call cancel without null checks, even before
     * any request has run.
     */
    private INetRequestHandle netRequestHandleForSubmitPosts = new NetRequestHandleNilObject();
    private INetRequestHandle netRequestHandleForUploadPostsAttachment = new NetRequestHandleNilObject();
    private SubmitNormalPostsAsyncTask submitNormalPostsAsyncTask;
    private SubmitPostsAsyncResponseListener submitPostsAsyncResponseListener;

    /**
     * Maps a temp cache image path to the file id the server returned for it. Failures do not
     * clear it, so a retry skips images already uploaded; only reset empties it.
     */
    private Map<String, String> sendSuccessImagesCacheMap = new HashMap<>();

    /**
     * FIFO of temp cache paths still to upload, rebuilt on each compression run and drained one
     * entry per upload by submitNormalPosts.
     */
    private Queue<String> currentImageList = new LinkedList<>();

    /**
     * (同步)发送帖子:
     * @param submitPostsNetRequestBean 提交帖发送的bean
     * @param asyncResponseListener 回调
     */
    synchronized public void submitPosts(SubmitPostsNetRequestBean submitPostsNetRequestBean, SubmitPostsAsyncResponseListener asyncResponseListener) {

        // Stays empty unless a check below fails, and emptiness is what allows dispatch at the
        // branch further down.
        String errorMessage = "";

        // Only one submission may be active; isBusy is cleared by submitPostsEnd or reset.
        if (isBusy) errorMessage = "有帖子正在发送中.";
        else if (submitPostsNetRequestBean == null) {
            errorMessage = "入参 submitPostsNetRequestBean 为空.";
        } else if (asyncResponseListener == null) {
            errorMessage = "入参 asyncResponseListener 为空.";
        } else if (!(submitPostsNetRequestBean instanceof FeedbackNetRequestBean)) {

            /*
            * 判断提交的是文字 或 图片 或 语音 三种中的哪种
            * */

            if (submitPostsNetRequestBean instanceof SubmitPostsNetRequestBean) {

                if (TextUtils.isEmpty(submitPostsNetRequestBean.getTopicId())) {
                    errorMessage = "topicId 不能为空.";
                } else if (submitPostsNetRequestBean.getTopicType() == GlobalConstant.TopicTypeEnum.Normal
                        || submitPostsNetRequestBean.getTopicType() == GlobalConstant.TopicTypeEnum.Activity) {

                    // A normal or activity post needs text, at least one image, or both.
                    if (TextUtils.isEmpty(submitPostsNetRequestBean.getText()) && submitPostsNetRequestBean.getImageList().size() <= 0) {
                        errorMessage = "text 和 imageList 不能为同时空.";
                    }
                } else if (submitPostsNetRequestBean.getTopicType() == GlobalConstant.TopicTypeEnum.Audio) {

                    // An audio post needs a file that exists on disk at call time.
                    if (submitPostsNetRequestBean.getAudioFile() == null || !(submitPostsNetRequestBean.getAudioFile().exists())) {
                        errorMessage = "audioFile 不能为空.";
                    }
                } else {
                    errorMessage = "topicType 不能非法.";
                }
            }
        }

        if (TextUtils.isEmpty(errorMessage)) {

            this.submitPostsNetRequestBean = submitPostsNetRequestBean;
            this.submitPostsAsyncResponseListener = asyncResponseListener;

            // onBegin fires before any work starts; on a validation failure the listener gets only
            // onFailure, with no onBegin or onEnd.
            this.submitPostsAsyncResponseListener.onBegin();

            if (submitPostsNetRequestBean instanceof FeedbackNetRequestBean) {
                submitNormalPostsAsyncTask = new SubmitNormalPostsAsyncTask();
                submitNormalPostsAsyncTask.execute();
            } else if (submitPostsNetRequestBean instanceof SubmitPostsNetRequestBean) {

                if (submitPostsNetRequestBean.getTopicType() == GlobalConstant.TopicTypeEnum.Normal
                        || submitPostsNetRequestBean.getTopicType() == GlobalConstant.TopicTypeEnum.Activity) {
                    submitNormalPostsAsyncTask = new SubmitNormalPostsAsyncTask();
                    submitNormalPostsAsyncTask.execute();
                } else if (submitPostsNetRequestBean.getTopicType() == GlobalConstant.TopicTypeEnum.Audio) {
                    submitAudioPosts();
                }
            }

            // Set after the chosen path has been started; it stays true until submitPostsEnd or
            // reset.
            isBusy = true;

        } else {
            DebugLog.e(TAG, "发送帖子失败, 原因 = " + errorMessage);
            // Guarded because the listener itself may be the null argument that failed validation.
            if (asyncResponseListener != null) {
                asyncResponseListener.onFailure(new ErrorBean(-1, errorMessage));
            }
        }
    }

    /**
     * 重置:<br>
     * 当图片/语音帖子全部成功后，调用此方法重置管理类数据。
     */
    synchronized public void reset() {

        // Cancels the compression task if it is still alive and drops the reference so a later
        // submission creates a new one.
        if (submitNormalPostsAsyncTask != null) {
            submitNormalPostsAsyncTask.cancel(true);
            submitNormalPostsAsyncTask = null;
        }

        // Stops any post request or attachment upload in flight; the nil-object defaults make this
        // harmless when nothing was started.
        netRequestHandleForSubmitPosts.cancel();
        netRequestHandleForUploadPostsAttachment.cancel();

        submitPostsNetRequestBean = null;
        submitPostsAsyncResponseListener = null;

        /*
        * 清空缓存文件
        * */
        sendSuccessImagesCacheMap.clear();
        // Removes the compressed image files along with the id map, so the next post starts with
        // no cached uploads.
        SimpleFileTools.deleteFolder(LocalCacheDataPathConstantTools.postsImageTmpCachePathInSDCard(), false);

        isBusy = false;
    }

    /*
    * 压缩帖子图片的异步任务, 完成后开始提交帖子
    * */
    private class SubmitNormalPostsAsyncTask extends AsyncTask<String, Integer, ErrorBean> {

        /**
         * 异步任务1：压缩图片
         */
        @Override
        protected ErrorBean doInBackground(String... strings) {

            /*
            * 创建图片缓存文件目录
            * */
            File folder = LocalCacheDataPathConstantTools.postsImageTmpCachePathInSDCard();
            // Only the final folder level is created; failure stops the run before any image is
            // handled.
            if (!folder.exists() && !folder.mkdir()) {
                return new ErrorBean(-1, "创建帖子图片缓存文件夹失败.");
            }

            // Rebuilt on every run, so a retry queues only the images whose ids are still missing
            // from sendSuccessImagesCacheMap.
            currentImageList.clear();

            for (LocalPhoto localPhoto : submitPostsNetRequestBean.getImageList()) {

                String tempCachePath = localPhotoOriginalPathToPostsImageTmpCachePath(localPhoto.getImage());
                /*
                * 向待上传图片队列中添加图片
                * */
                if (!sendSuccessImagesCacheMap.containsKey(tempCachePath)) {
                    // Enqueued before the existence check, so an image compressed on an earlier
                    // attempt but never uploaded is still queued for upload.
                    currentImageList.add(tempCachePath);
                }

                // A cached file from an earlier attempt is reused rather than compressed again.
                if (new File(tempCachePath).exists()) continue;

                try {
                    /*
                    * 压缩图片
                    * */
                    byte[] imgData = ImageTools.compressedImage(localPhoto.getImage(), 1280);

                    // A null or zero-length result counts as a compression failure.
                    if (imgData != null && imgData.length > 0) {

                        /*
                        * 将压缩后的图片写入缓存目录
                        * */
                        if (!SimpleCopyFileTools.copyFileUseBufferedStream(imgData, tempCachePath)) {
                            throw new Exception("将压缩后的图片写入临时缓存区失败.");
                        }
                    } else {
                        throw new Exception("压缩图片失败.");
                    }

                } catch (Exception e) {
                    DebugLog.e(TAG, "压缩图片失败, 原因 = " + e.getLocalizedMessage());
                    // The first failing image ends the whole run; images compressed before it stay
                    // in the cache folder.
                    return new ErrorBean(-1, e.getLocalizedMessage());
                }
            }

            // Null signals success to onPostExecute.
            return null;
        }

        @Override
        protected void onPreExecute() {

        }

        /**
         * 异步任务1结束时,开启异步任务2：依次上传图片
         */
        @Override
        protected void onPostExecute(ErrorBean errorBean) {
            // Runs on the main thread; a non-null result means compression failed, so the upload
            // chain never starts.
            if (errorBean != null) {

                // The listener can be null here if reset ran while compression was in progress.
                if (submitPostsAsyncResponseListener != null) {
                    submitPostsAsyncResponseListener.onFailure(errorBean);
                    submitPostsEnd(NetRequestResultEnum.FAILURE, errorBean);
                }

            } else {
                // Starts the sequential upload chain with the queue filled in doInBackground.
                submitNormalPosts();
            }
        }

        @Override
        protected void onCancelled() {

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

    /**
     * Description:依次提交图片：递归方式按顺序上传帖子的图片来获取图片Id，再提交文字帖子
     */
    private void submitNormalPosts() {

        // Takes the next pending image; null means every queued image has been uploaded.
        final String imagePath = currentImageList.poll();

        // Example: with 3 images, 1 already uploaded earlier, the queue holds 2; two uploads each
        // re-enter this method, and the third call finds the queue empty and reaches this branch.
        if (imagePath == null) {

            /*
            * 统一赋予帖子图片的Id
            * */
            for (LocalPhoto localPhoto : submitPostsNetRequestBean.getImageList()) {
                // Ids are looked up by the same MD5-based temp path that served as the map key
                // when each upload finished, so every photo, including those uploaded on earlier
                // attempts, gets its id.
                String postsImageTmpCachePath = localPhotoOriginalPathToPostsImageTmpCachePath(localPhoto.getImage());
                localPhoto.setPhotoIdFromServer(sendSuccessImagesCacheMap.get(postsImageTmpCachePath));
            }

            /*
            * 发送帖子
            * */
            netRequestHandleForSubmitPosts = AppNetworkEngineSingleton.getInstance.requestDomainBean(submitPostsNetRequestBean, new IRespondBeanAsyncResponseListener<SubmitPostsNetRespondBean>() {
                @Override
                public void onSuccess(SubmitPostsNetRespondBean netRespondBean) {
                    submitPostsAsyncResponseListener.onSuccess(netRespondBean);
                }

                @Override
                public void onFailure(ErrorBean errorBean) {
                    submitPostsAsyncResponseListener.onFailure(errorBean);
                }

                @Override
                public void onEnd(NetRequestResultEnum netRequestResultEnum, SubmitPostsNetRespondBean infoFromServer, ErrorBean errorBean) {
                    // Here the failure path also ends through onEnd, so onFailure does not call
                    // submitPostsEnd itself.
                    submitPostsEnd(netRequestResultEnum, errorBean);
                }
            });

        } else {

            // Only one image upload is in flight at a time; the next starts only from this
            // upload's onSuccess.
            netRequestHandleForUploadPostsAttachment = AppNetworkEngineSingleton.getInstance.requestImageUpload(imagePath, new IUploadFileAsyncHttpResponseListener() {
                @Override
                public void onBegin() {
                }

                @Override
                public void onProgress(float progress) {
                }

                @Override
                public void onSuccess(UploadFileInfoFromServer infoFromServer) {

                    // The id is recorded before recursing, so a later failure still leaves this
                    // image marked as uploaded.
                    sendSuccessImagesCacheMap.put(imagePath, infoFromServer.getFileId());
                    submitNormalPosts();
                }

                @Override
                public void onFailure(ErrorBean errorBean) {
                    // The upload listener's onEnd is empty, so failure must end the submission
                    // here.
                    submitPostsAsyncResponseListener.onFailure(errorBean);
                    submitPostsEnd(NetRequestResultEnum.FAILURE, errorBean);
                }

                @Override
                public void onEnd() {

                }
            });
        }
    }

    /**
     * 提交语音帖子
     */
    private void submitAudioPosts() {

        // The audio is uploaded straight from its original path; no compression or cache step is
        // used.
        netRequestHandleForUploadPostsAttachment = AppNetworkEngineSingleton.getInstance.requestAudioUpload(submitPostsNetRequestBean.getAudioFile().getPath(), new IUploadFileAsyncHttpResponseListener() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onSuccess(UploadFileInfoFromServer infoFromServer) {

                // The post can be sent only after the server id of the audio is stored on the
                // bean.
                submitPostsNetRequestBean.setAudioIdFromServer(infoFromServer.getFileId());

                netRequestHandleForSubmitPosts = AppNetworkEngineSingleton.getInstance.requestDomainBean(submitPostsNetRequestBean, new IRespondBeanAsyncResponseListener<SubmitPostsNetRespondBean>() {
                    @Override
                    public void onSuccess(SubmitPostsNetRespondBean netRespondBean) {
                        submitPostsAsyncResponseListener.onSuccess(netRespondBean);
                    }

                    @Override
                    public void onFailure(ErrorBean errorBean) {
                        submitPostsAsyncResponseListener.onFailure(errorBean);
                    }

                    @Override
                    public void onEnd(NetRequestResultEnum netRequestResultEnum, SubmitPostsNetRespondBean infoFromServer, ErrorBean errorBean) {
                        submitPostsEnd(netRequestResultEnum, errorBean);
                    }
                });
            }

            @Override
            public void onFailure(ErrorBean errorBean) {
                // Audio upload failure ends the submission directly, because this listener's onEnd
                // does nothing.
                submitPostsAsyncResponseListener.onFailure(errorBean);
                submitPostsEnd(NetRequestResultEnum.FAILURE, errorBean);
            }

            @Override
            public void onEnd() {

            }
        });
    }

    /**
     * Shared finish for both paths: it reports onEnd, frees the manager for the next submitPosts
     * call, and clears state only on success. After a failure, bean, listener, id map and cached
     * files remain until the next submission or an explicit reset.
     */
    private void submitPostsEnd(NetRequestResultEnum netRequestResultEnum, ErrorBean errorBean) {

        submitPostsAsyncResponseListener.onEnd(netRequestResultEnum, errorBean);
        isBusy = false;

        /*
        * 发贴成功, 则重置
        * */
        if (netRequestResultEnum == NetRequestResultEnum.SUCCESS) reset();
    }

    /**
     * 将用户相册中选的图片路径转换为帖子缓存图片路径
     * @param localPhotoOriginalPath 相册中图片的原始路径
     * @return 帖子缓存图片路径
     */
    private String localPhotoOriginalPathToPostsImageTmpCachePath(String localPhotoOriginalPath) {
        // The same original path always gives the same file name, which lets cached files and
        // recorded upload ids carry over between attempts.
        String tempName = SimpleMD5Tools.getMd5(localPhotoOriginalPath) + ".jpg";
        return LocalCacheDataPathConstantTools.postsImageTmpCachePathInSDCard() + "/" + tempName;
    }

    /**
     * For a valid submission the order is onBegin, then onSuccess or onFailure, then onEnd.
     */
    public interface SubmitPostsAsyncResponseListener<NetRespondBean> {

        void onBegin();

        void onSuccess(NetRespondBean netRespondBean);

        void onFailure(ErrorBean errorBean);

        void onEnd(NetRequestResultEnum netRequestResultEnum, ErrorBean errorBean);
    }
}
