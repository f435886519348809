/*
 * Publishes a community post made of text, image and GIF items from a single enum singleton, one
 * submission at a time. A public submit call checks its inputs, stores them in shared fields and
 * starts an AsyncTask that copies GIFs, or compresses still images, into a cache folder and queues
 * each distinct file. When that task ends, the files are uploaded one at a time, each success
 * starting the next. The returned server file ids are then put into a JSON content list and sent
 * in a publish request. Every path ends in submitEnd, which reports to the listener and clears the
 * busy flag; reset clears all state and the cache folder.
 */
package com.renvodex.class_app.submit_rich_media;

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
import cn.belriria.core.utils.OtherTools;
import cn.belriria.core.utils.SimpleCopyFileTools;
import cn.belriria.core.utils.SimpleFileTools;
import cn.belriria.core.utils.SimpleMD5Tools;
import cn.belriria.core.utils.local_photo_query.LocalPhoto;

import com.google.gson.Gson;
import com.renvodex.class_app.submit_rich_media.interfaces.IRichMediaControl;
import com.renvodex.class_app.submit_rich_media.interfaces.IRichMediaControlOfImage;
import com.renvodex.class_app.submit_rich_media.interfaces.IRichMediaControlOfText;

import core_lib.domainbean_model.NewPostsList.NewPosts;
import core_lib.domainbean_model.PublishPostToCommunity.PublishPostToCommunityNetRequestBean;
import core_lib.domainbean_model.PublishPostToCommunity.PublishPostToCommunityNetRespondBean;
import core_lib.global_data_cache.GlobalConstant.CommunityPostsEnum;
import core_lib.global_data_cache.GlobalConstant.NewPostsTypeEnum;
import core_lib.global_data_cache.GlobalConstant.RichMediaTypeEnum;
import core_lib.global_data_cache.LocalCacheDataPathConstantTools;
import core_lib.simple_network_engine.AppNetworkEngineSingleton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * 提交含有富媒体的内容对象, 单例管理类
 */
public enum SubmitRichMediaContentManageSingletonEx {
    /**
     * The single enum constant makes this the one shared instance, so every caller shares the busy
     * flag, the stored inputs and the upload cache.
     */
    getInstance;

    /**
     * Log tag taken from the runtime class name, used when a submission is rejected.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * 以下是对外的接口
     */
    //<editor-fold desc="以下是对外的接口" defaultstate="collapsed" >

    /**
     * 发布心情帖子
     */
    public synchronized void submitMoodPosts(String channelId,
                                             List<IRichMediaControl>
                                                     contents,
                                             SubmitRichMediaContentAsyncResponseListener<NewPosts>
                                                     listener) {

        // A mood post needs no title or cover, so empty strings and a null cover are passed;
        // postsId is empty because it is only checked for comments.
        submit(SubmitTypeEnum.Posts,
                "",
                CommunityPostsEnum.Mood,
                channelId,
                "",
                null,
                contents,
                listener);
    }

    /**
     * An article post goes through the same path, but submit rejects it unless the title is
     * non-empty and the cover photo points to an existing file.
     */
    public synchronized void submitArticlePosts(String channelId,
                                                String title,
                                                LocalPhoto postsCoverImage,
                                                List<IRichMediaControl>
                                                        contents,
                                                SubmitRichMediaContentAsyncResponseListener<NewPosts>
                                                        listener) {

        // The cover photo is uploaded with the content images, and its server id becomes the
        // post's cover image id.
        submit(SubmitTypeEnum.Posts,
                "",
                CommunityPostsEnum.Article,
                channelId,
                title,
                postsCoverImage,
                contents,
                listener);
    }

    //</editor-fold>


    //<editor-fold desc="以下是内部处理逻辑">

    private void submit(SubmitTypeEnum submitTypeEnum,
                        String postsId,
                        CommunityPostsEnum postProperty,
                        String postsChannelId,
                        String postsTitle,
                        LocalPhoto postsCoverImage,
                        List<IRichMediaControl>
                                contents,
                        SubmitRichMediaContentAsyncResponseListener listener) {

        // The do/while(false) block lets each check break out early with its own message;
        // isConditionAllow is set only when no check failed.
        boolean isConditionAllow = false;
        String msg = "";
        do {
            // A second submission while one is in progress is refused, because all stored inputs
            // and progress counters are shared fields.
            if (isBusy) {
                msg = "有帖子正在发送中...";
                break;
            }
            File imagePath = getImageCachePath();
            // File.mkdir creates only the last folder of the path, so this fails if a parent
            // folder is missing.
            if (!imagePath.exists() && !imagePath.mkdir()) {
                msg = "创建图片缓存文件夹失败.";
                break;
            }
            // Only comments need a target post id; they skip the title and cover checks.
            if (submitTypeEnum == SubmitTypeEnum.Comment) {

                if (TextUtils.isEmpty(postsId)) {
                    msg = "入参 postsId 为空.";
                    break;
                }
            } else if (submitTypeEnum == SubmitTypeEnum.Posts) {

                // Every post kind except Mood needs a title and a cover image.
                if (postProperty != CommunityPostsEnum.Mood) {

                    if (TextUtils.isEmpty(postsTitle)) {
                        msg = "入参 postsTitle 为空.";
                        break;
                    }
                    // The cover is rejected if it is null, has an empty path, or its file is not
                    // on disk. A later missing file would make the upload constructor throw
                    // anyway.
                    if (postsCoverImage == null
                            || TextUtils.isEmpty(postsCoverImage
                            .getImage())
                            || !new File(postsCoverImage
                            .getImage())
                            .exists()
                            ) {
                        msg = "入参 postsCoverImage 非法.";
                        break;
                    }
                }
            }
            // An empty content list is refused, so a post always has at least one item to
            // serialise.
            if (contents == null || contents.size() <= 0) {
                msg = "入参 contents 为空.";
                break;
            }
            // Without a listener the result could not be reported; the failure is still logged.
            if (listener == null) {
                msg = "入参 asyncResponseListener 为空.";
                break;
            }

            isConditionAllow = true;
        } while (false);
        // Rejected calls get only onFailure with code -1 and the message. onBegin and onEnd are
        // not called, and the stored state is left untouched.
        if (!isConditionAllow) {

            DebugLog.e(TAG, "发送失败, 原因 = " + msg);

            // The listener may itself be the reason for rejection, so it is checked before use.
            if (listener != null) {
                listener.onFailure(new ErrorBean(-1, msg));
            }
            return;
        }

        this.submitTypeEnum = submitTypeEnum;

        this.postsId = postsId;
        this.postProperty = postProperty;
        this.postsChannelId = postsChannelId;
        this.postsTitle = postsTitle;
        if (postsCoverImage != null) {

            // The cover photo is wrapped as an image control so it shares the caching, upload and
            // cache-key logic used for content images. A GIF cover is copied unchanged, any other
            // cover is compressed to JPEG.
            postsCoverImageControl = new IRichMediaControlOfImage() {
                @Override
                public RichMediaTypeEnum getRichMediaType() {
                    return postsCoverImage.isGif() ? RichMediaTypeEnum.GIF : RichMediaTypeEnum.Image;
                }

                @Override
                public LocalPhoto getLocalPhoto() {
                    return postsCoverImage;
                }
            };
        }
        // The caller's items are copied into the field list, so later changes to the caller's list
        // do not change what is sent.
        this.contents.clear();
        this.contents.addAll(contents);

        this.asyncResponseListener = listener;
        // The flags are set before execute(), so the background work never sees an earlier
        // cancel. onBegin is called after execute(); the background work may already be running
        // when onBegin fires.
        isBusy = true;
        // The AsyncTask is kept in a field so cancel and reset can stop it.
        isCancelled = false;
        (createUploadingRichMediaFileListAsyncTask = new
                CreateUploadingRichMediaFileListAsyncTask()).execute();
        // Callers should not assume the copy step has not started when onBegin arrives.
        listener.onBegin();
    }

    // 取消
    public void cancel() {

        // The flag is set first because the background task and the upload chain both check it
        // before their next step.
        isCancelled = true;

        // AsyncTask.cancel(true) may interrupt the background thread. A cancelled task gets
        // onCancelled instead of onPostExecute, so the end must be reported here.
        if (createUploadingRichMediaFileListAsyncTask != null) {
            createUploadingRichMediaFileListAsyncTask
                    .cancel(true);
        }
        // Both handles start as non-null objects, so they can be cancelled before any request has
        // been made.
        netRequestHandleForSubmitContent.cancel();
        netRequestHandleForUploadRichMediaFile.cancel();
        // submitEnd with CANCEL calls only onEnd and then drops the listener, so a later end
        // report for this submission reaches no one.
        submitEnd(NetRequestResultEnum.CANCEL, null, null);
    }

    // 复位
    public synchronized void reset() {
        // Unlike cancel, reset sends no callbacks: the listener is dropped, not notified.
        isCancelled = false;
        if (createUploadingRichMediaFileListAsyncTask != null) {
            createUploadingRichMediaFileListAsyncTask
                    .cancel(true);
            // The task reference is dropped so a later cancel does not cancel a finished task
            // again.
            createUploadingRichMediaFileListAsyncTask = null;
        }
        // 管理属性
        submitTypeEnum = null;
        asyncResponseListener = null;
        // 待发送的内容
        contents.clear();
        postsId = "";
        postProperty = null;
        postsTitle = "";
        postsChannelId = "";
        postsCoverImageControl = null;
        // 其它内部执行属性
        netRequestHandleForSubmitContent.cancel();
        netRequestHandleForUploadRichMediaFile
                .cancel();
        // Clearing this map forgets every uploaded file id, so the next submission uploads all its
        // files again instead of reusing earlier ids.
        uploadSuccessRichMediaFileCacheMap
                .clear();
        // Removes any files still queued from an interrupted submission.
        uploadingRichMediaFileList.clear();
        // 清除图片缓存
        SimpleFileTools
                .deleteFolder(getImageCachePath
                        (), false);
        // 标志置为否
        isBusy = false;
    }

    /**
     * @return 帖子发布过程图片临时缓存地址
     */
    private static File getImageCachePath() {
        // The same folder holds every cached copy. Cached file names come from the MD5 of the
        // source path, so reruns with the same photo find the earlier copy.
        return LocalCacheDataPathConstantTools
                .postsImageTmpCachePathInSDCard();
    }

    /**
     * Uploads the queued files one at a time: each success calls this method again, and the empty
     * queue leads on to the publish request.
     */
    private void uploadRichMediaFile() {

        // Checked before every file, so a cancel between uploads stops the chain without starting
        // another request.
        if (isCancelled) {
            submitEnd(NetRequestResultEnum.CANCEL, null, null);
            return;
        }

        // poll returns null on an empty queue, including when every file was already uploaded in
        // an earlier submission.
        final UploadRichMediaFile richMediaFile =
                uploadingRichMediaFileList.poll();

        if (richMediaFile == null) {
            requestSubmitRichMediaContent();
        } else {

            // The handle is replaced for each file, so cancel always reaches the request in
            // flight.
            netRequestHandleForUploadRichMediaFile =
                    AppNetworkEngineSingleton
                            .getInstance
                                    .requestRichMediaUpload(
                                            richMediaFile
                                                    .richMediaType,
                                            richMediaFile
                                                    .cachePath,
                                            new IUploadFileAsyncHttpResponseListener() {
                                                @Override
                                                public void onBegin() {
                                                }

                                                @Override
                                                public void onEnd() {
                                                }

                                                @Override
                                                public void onProgress(float progress) {

                                                    // The first 99 points are split evenly across the
                                                    // files, in integer steps. With 3 files, 99/3 = 33
                                                    // per file, so after one finished file and a
                                                    // progress of 30 the value is 33*1 + 30/3 = 43. With
                                                    // 4 files, 99/4 = 24, so uploads reach at most 96
                                                    // before the final 100 is sent on success.
                                                    completedProgress = (PROGRESS_TOTAL_SECTION - 1) /
                                                            uploadSection *
                                                            completedSection +
                                                            progress / uploadSection;
                                                    // The listener is null after the submission ended,
                                                    // so late progress from an ended upload is ignored.
                                                    if
                                                            (asyncResponseListener !=
                                                            null) {

                                                        asyncResponseListener
                                                                .onProgressUpdate(completedProgress);
                                                    }
                                                }

                                                @Override
                                                public void onSuccess(UploadFileInfoFromServer uploadFileInfoFromServer) {
                                                    // The server id is stored under the MD5 of the
                                                    // source path, the same key
                                                    // requestSubmitRichMediaContent uses to look it up.
                                                    // Content items sharing one photo therefore all get
                                                    // this id.
                                                    uploadSuccessRichMediaFileCacheMap
                                                            .put(
                                                                    getRichMediaFileCacheKey
                                                                            (richMediaFile.richMediaControl),
                                                                    uploadFileInfoFromServer
                                                                            .getFileId());
                                                    // Counted only after success, so the progress
                                                    // formula's base covers finished files only.
                                                    completedSection++;
                                                    // 递归
                                                    uploadRichMediaFile();
                                                }

                                                @Override
                                                public void onFailure(ErrorBean errorBean) {
                                                    // One failed file ends the whole submission; the
                                                    // files not yet sent stay in the queue until the
                                                    // next run clears it.
                                                    submitEnd(NetRequestResultEnum.FAILURE, null,
                                                            errorBean);
                                                }
                                            });
        }
    }

    /**
     * Builds the post body from the content items in order and sends it. Any exception here ends
     * the submission as a failure.
     */
    private void requestSubmitRichMediaContent() {
        try {

            // Defaults to an image-and-text post; an Audio or Video item changes the post type,
            // and the last one found wins.
            NewPostsTypeEnum newPostsTypeEnum = NewPostsTypeEnum.ImageText;

            List<Map<String, String>> items =
                    new ArrayList<>();

            for (int i = 0; i < contents.size(); i++) {
                IRichMediaControl
                        richMediaControl =
                        contents.get(i);
                RichMediaTypeEnum type =
                        richMediaControl
                                .getRichMediaType();
                // A Text item becomes a mediaType/text map, Image and GIF items become mediaType
                // plus imageId or gifId. Audio and Video add no item, they only set the post type.
                switch (type) {
                    case Text:

                        // The cast throws ClassCastException if a Text item is not a text control,
                        // which the catch turns into a failure.
                        String text =
                                ((IRichMediaControlOfText)
                                        richMediaControl)
                                        .getTextString();

                        // 当内容中的文本正好位于末尾, 则去除末尾空白
                        if (i + 1 == contents.size()) {
                            text = OtherTools
                                    .trimEndEnterAndSpace(
                                            text);
                        }

                        // An item left empty, for example a trailing text of only newlines or
                        // spaces, is not sent.
                        if (!TextUtils.isEmpty(text)) {

                            Map<String, String>
                                    item =
                                    new HashMap<>();

                            // Codes are stored as strings because every item is a String-to-String
                            // map.
                            item.put("mediaType", "" + RichMediaTypeEnum
                                    .Text.getCode());

                            item.put("text", text);
                            items.add(item);
                        }

                        break;

                    case Image:

                        Map<String, String> item =
                                new HashMap<>();

                        item.put("mediaType", "" +
                                RichMediaTypeEnum.Image
                                        .getCode());

                        // The id comes from the upload map. A key with no entry, for example a
                        // non-image control, gives null here.
                        item.put("imageId",
                                uploadSuccessRichMediaFileCacheMap
                                        .get(
                                                getRichMediaFileCacheKey
                                                        (richMediaControl)));

                        items.add(item);

                        break;

                    case GIF:

                        item =
                                new HashMap<>();

                        item.put("mediaType", "" +
                                RichMediaTypeEnum.GIF
                                        .getCode());

                        item.put("gifId",
                                uploadSuccessRichMediaFileCacheMap
                                        .get(
                                                getRichMediaFileCacheKey
                                                        (richMediaControl)));

                        items.add(item);

                        break;

                    case Audio:

                        newPostsTypeEnum =
                                NewPostsTypeEnum
                                        .Audio;

                        break;

                    case Video:

                        newPostsTypeEnum =
                                NewPostsTypeEnum
                                        .Video;

                        break;

                    default:
                        break;
                }
            }
            // Gson turns the list into a JSON array of objects, one per item, in the order of the
            // content list.
            String content = new Gson().toJson(items);

            // Only posts build a request; for other types nothing is sent from here.
            if (submitTypeEnum ==
                    SubmitTypeEnum.Posts) {

                PublishPostToCommunityNetRequestBean
                        netRequestBean =
                        new
                                PublishPostToCommunityNetRequestBean(
                                postProperty, content, newPostsTypeEnum);

                netRequestBean.setChannelId(postsChannelId);
                // Mood posts carry no cover or title, matching the validation in submit.
                if (postProperty != CommunityPostsEnum.Mood) {

                    // The cover was queued first by the background task, so its id is in the map
                    // once the chain reaches here.
                    netRequestBean
                            .setCoverImageId(uploadSuccessRichMediaFileCacheMap
                                    .get(
                                            getRichMediaFileCacheKey
                                                    (postsCoverImageControl)));
                    netRequestBean.setTitle(postsTitle);
                }

                // Kept so cancel and reset can abort the publish request.
                netRequestHandleForSubmitContent =
                        AppNetworkEngineSingleton
                                .getInstance
                                .requestDomainBean(netRequestBean, new
                                        IRespondBeanAsyncResponseListener<PublishPostToCommunityNetRespondBean>() {
                                            @Override
                                            public void onEnd(NetRequestResultEnum resultEnum,
                                                              PublishPostToCommunityNetRespondBean
                                                                      respondBean,
                                                              ErrorBean errorBean) {

                                                // respondBean is read only on SUCCESS, because on
                                                // other results it may be null.
                                                submitEnd(resultEnum,
                                                        resultEnum ==
                                                                NetRequestResultEnum
                                                                        .SUCCESS ?
                                                                respondBean.getPost() : null,
                                                        errorBean);
                                            }
                                        });
            }
        } catch (Exception ex) {

            // getLocalizedMessage may be null; the message is passed on as it is.
            submitEnd(NetRequestResultEnum.FAILURE, null, new ErrorBean(-1, ex
                    .getLocalizedMessage()));
        }
    }

    /**
     * The single end point of a started submission. It sends the result-specific callback, then
     * onEnd, drops the listener and clears the busy flag.
     */
    private void submitEnd(NetRequestResultEnum resultEnum,
                           Object
                                   respondBean,
                           ErrorBean errorBean) {

        // A null listener means the submission already ended or was reset, so the result goes
        // nowhere but the busy flag is still cleared.
        if (asyncResponseListener != null) {

            // CANCEL gets no result callback of its own, only the onEnd below.
            switch (resultEnum) {
                case CANCEL:
                    break;
                case FAILURE:
                    asyncResponseListener.onFailure(errorBean);
                    break;
                case SUCCESS:

                    // Progress is pushed to the full 100 before success, because the upload
                    // formula stops at 99 or below.
                    asyncResponseListener
                            .onProgressUpdate(PROGRESS_TOTAL_SECTION);
                    asyncResponseListener.onSuccess(respondBean);
                    break;
            }
            asyncResponseListener.onEnd(resultEnum, respondBean, errorBean);
            // Clearing the listener turns any second end report for the same submission into a
            // no-op for the caller.
            asyncResponseListener = null;
        }
        isBusy = false;
    }

    /**
     * 若content为文件类型, 则将文件拷贝到缓存区域, 若是图片类型, 则压缩后拷贝
     * <p/>
     */
    private class CreateUploadingRichMediaFileListAsyncTask extends AsyncTask<Void, Integer,
            /**
             * Returns null on success, or an error bean from any exception thrown while caching
             * files.
             */
            ErrorBean> {
        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the thread that called execute, before the background work, so
            // the queue and counters are cleared before they are filled.
            uploadingRichMediaFileList.clear();
            uploadSection = 0;
            completedSection = 0;
            completedProgress = 0;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            if (asyncResponseListener != null) {

                asyncResponseListener.onProgressUpdate(values[0]);
            }
        }

        @Override
        protected ErrorBean doInBackground(Void...
                                                   params) {
            try {
                // Cancellation is checked before the cover, between the cover and the content, and
                // before each content file. This keeps a cancelled submission from copying or
                // compressing more files. cancel() itself reports the end, on its own thread.
                if (isCancelled) {
                    return null;
                }
                UploadRichMediaFile
                        richMediaFile;
                // The cover is handled before the content, so it is first in the queue. It is
                // skipped if its id is already in the upload map from an earlier submission.
                if (postsCoverImageControl != null && !uploadSuccessRichMediaFileCacheMap
                        .containsKey
                                (getRichMediaFileCacheKey(postsCoverImageControl))) {
                    richMediaFile = new
                            UploadRichMediaFile(
                            postsCoverImageControl);

                    // The file is cached before the duplicate check, so a repeated photo reuses
                    // the existing cache file rather than writing it again.
                    richMediaFile.cacheFile();
                    // Equality compares only the source path, so the same photo used twice is
                    // uploaded once.
                    if (!uploadingRichMediaFileList
                            .contains(richMediaFile)) {
                        uploadingRichMediaFileList.add(
                                richMediaFile);
                    }
                }
                if (isCancelled) {
                    return null;
                }
                for (IRichMediaControl richMediaControl : contents) {
                    if (isCancelled) {
                        return null;
                    }
                    RichMediaTypeEnum type =
                            richMediaControl
                                    .getRichMediaType();
                    // Only file items with no stored id are queued; text items and files already
                    // uploaded are skipped.
                    if
                            (type.isFile
                                    () &&
                            !uploadSuccessRichMediaFileCacheMap
                                    .containsKey
                                            (
                                                    getRichMediaFileCacheKey
                                                            (richMediaControl)
                                            )
                            ) {

                        // 将源文件拷贝到缓存区域
                        richMediaFile =
                                new
                                        UploadRichMediaFile(richMediaControl);

                        richMediaFile.cacheFile();
                        if (!uploadingRichMediaFileList
                                .contains
                                        (
                                                richMediaFile
                                        )
                                ) {

                            uploadingRichMediaFileList
                                    .add
                                            (
                                                    richMediaFile
                                            );
                        }
                    }
                }
                // Set to the queue size after it is filled; the progress formula divides by it. It
                // is at least 1 whenever an upload runs.
                uploadSection =
                        uploadingRichMediaFileList.size();

                return null;
            } catch (Exception ex) {

                // The stack trace is printed and the message is turned into an error bean with
                // code -1, which onPostExecute reports as a failure.
                ex.printStackTrace();
                return new ErrorBean(-1, ex.getLocalizedMessage());
            }
        }

        @Override
        protected void onPostExecute(ErrorBean
                                             errorBean) {
            // onPostExecute runs on the main thread. A cancel that came after the background work
            // finished is caught here before uploads start.
            if (isCancelled) {
                submitEnd(NetRequestResultEnum.CANCEL, null, null);
                return;
            }
            if (errorBean != null) {

                submitEnd(NetRequestResultEnum.FAILURE, null, errorBean);
            } else {

                // Starts the upload chain on the main thread; an empty queue goes straight to the
                // publish request.
                uploadRichMediaFile();
            }
        }

        /**
         * Left empty because cancel already reported the end.
         */
        @Override
        protected void onCancelled() {
        }
    }

    /**
     * 待上传的富媒体文件, 记录原文件路径和缓存文件路径
     * <p/>
     */
    private static class UploadRichMediaFile {

        /**
         * The control is kept so the upload success handler can compute its cache key.
         */
        private final IRichMediaControl
                richMediaControl;
        private final RichMediaTypeEnum
                richMediaType;
        private final String
                originalPath;
        private final String
                cachePath;
        /**
         * Read from the photo but not used by this class's methods.
         */
        private final long
                originalSize;

        /**
         * 此构造方法将检测入参和原文件的合法性, 非法的immutable属性将
         * 导致异常
         */
        public UploadRichMediaFile(IRichMediaControl richMediaControl) throws Exception {

            // Non-file or untyped controls are refused; the background task catches the exception
            // and reports it as a failure.
            if (richMediaControl == null ||
                    richMediaControl.getRichMediaType() == null ||
                    !richMediaControl.getRichMediaType().isFile()) {

                throw new Exception("入参 richMediaControl 非法.");
            }

            this.richMediaControl = richMediaControl;
            richMediaType = richMediaControl.getRichMediaType();

            if (richMediaType == RichMediaTypeEnum.GIF ||
                    richMediaType == RichMediaTypeEnum.Image) {

                // GIFs keep their data and extension. Other images are compressed and always
                // stored with a jpg extension.
                String postfix =
                        richMediaType ==
                                RichMediaTypeEnum.GIF ?
                                "gif" : "jpg";

                originalPath =
                        ((IRichMediaControlOfImage)
                                richMediaControl)
                                .getLocalPhoto()
                                .getImage();
                originalSize =
                        ((IRichMediaControlOfImage)
                                richMediaControl)
                                .getLocalPhoto()
                                .getSize();

                // The file name is the MD5 of the source path plus the extension, so the same
                // source always maps to the same cache file, e.g. <cache folder>/<md5>.jpg.
                cachePath =
                        getImageCachePath()
                                .getPath() + "/" + SimpleMD5Tools
                                .getMd5
                                        (originalPath) + "." +
                                postfix;
            } else {

                // Any other file type gets an empty source path, so the existence check that
                // follows throws for it.
                originalPath = "";
                originalSize = 0;
                cachePath = "";
            }

            // Missing source files are refused here, before any copy is tried.
            if (!isOriginalFileExists()) {

                throw new Exception("源文件不存在.");
            }
        }


        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            UploadRichMediaFile
                    that =
                    (UploadRichMediaFile)
                            o;

            // Two entries are equal when their source paths are equal or both are null; hashCode
            // uses the same field to stay consistent.
            return !(originalPath != null ? !originalPath
                    .equals(that
                            .originalPath) :
                    that.originalPath != null);
        }

        @Override
        public int hashCode() {
            return originalPath != null ? originalPath.hashCode() : 0;
        }


        /**
         * 判断原文件是否存在
         */
        private boolean isOriginalFileExists() {
            return !TextUtils.isEmpty(
                    originalPath) && new File(
                    originalPath).exists();
        }

        /**
         * 判断缓存文件是否存在
         */
        private boolean isCacheFileExists() {
            return !TextUtils.isEmpty(cachePath) && new
                    File(cachePath)
                    .exists();
        }

        /**
         * 缓存原文件
         */
        public void cacheFile() throws Exception {
            if (richMediaType ==
                    RichMediaTypeEnum
                            .GIF ||
                    richMediaType ==
                            RichMediaTypeEnum
                                    .Image) {

                // An existing cache file from an earlier run with the same source is reused
                // without copying or compressing again.
                if (!isCacheFileExists()) {

                    if (richMediaType ==
                            RichMediaTypeEnum
                                    .GIF) {

                        // 仅拷贝
                        if (!SimpleCopyFileTools
                                .copyFileUseBufferedStream
                                        (originalPath,
                                                cachePath)) {

                            // The partial file is removed, or the existence check above would skip
                            // it as a finished copy next time.
                            new File(cachePath).delete();
                            throw new Exception("拷贝gif到缓存区失败.");
                        }
                    } else {

                        // 压缩并拷贝
                        byte[] jpgFileData =
                                ImageTools
                                        .compressedImage(
                                                originalPath,
                                                1280);
                        // A null or empty result from compression is treated as failure before
                        // anything is written.
                        if (jpgFileData == null
                                || jpgFileData.length <=
                                0) {

                            throw new Exception("压缩静态图片失败.");
                        } else {

                            if (!SimpleCopyFileTools
                                    .copyFileUseBufferedStream
                                            (jpgFileData,
                                                    cachePath)) {

                                // As with GIFs, a failed write is deleted so it is not reused
                                // later.
                                new File(cachePath).delete();
                                throw new Exception("将压缩后的静态图片拷贝到缓存区失败.");
                            }
                        }
                    }
                }
            } else if (richMediaType ==
                    RichMediaTypeEnum
                            .Audio ||
                    richMediaType ==
                            RichMediaTypeEnum
                                    .Video) {

                // 未处理
            }
        }
    }
    //</editor-fold>


    /**
     * 以下是对象属性
     */
    //<editor-fold desc="以下是对象属性">

    /**
     * 富媒体文件上传的总进度
     */
    private static final int PROGRESS_TOTAL_SECTION = 100;
    /**
     * 按可供独立上传的总富媒体文件总分块
     */
    private int uploadSection;
    /**
     * 已完成的分块
     */
    private int completedSection;
    /**
     * 总进度 0-100
     */
    private float completedProgress;


    /**
     * 待上传富媒体文件的总大小
     */
    private long totalFileSize;


    // busy标志
    private boolean isBusy;

    /**
     * volatile because the background thread reads it while cancel writes it from the caller's
     * thread.
     */
    private volatile boolean isCancelled;

    // 上传的内容
    private SubmitTypeEnum submitTypeEnum;
    /**
     * Set by submit and cleared by submitEnd or reset; a null value means no submission is
     * listening.
     */
    private SubmitRichMediaContentAsyncResponseListener asyncResponseListener;
    private final List<IRichMediaControl> contents = new
            ArrayList<>();
    /**
     * Read only for the Comment type's validation.
     */
    private String postsId = "";
    private CommunityPostsEnum postProperty;
    private String postsTitle = "";
    private String postsChannelId = "";

    /**
     * Cover image wrapped as an image control, used both for queueing and for the cover id lookup.
     */
    private IRichMediaControlOfImage postsCoverImageControl;


    // 其它内部执行属性
    private CreateUploadingRichMediaFileListAsyncTask createUploadingRichMediaFileListAsyncTask;
    /**
     * Both handles start as non-null objects and are replaced by the handles of real requests.
     */
    private INetRequestHandle
            netRequestHandleForSubmitContent = new
            NetRequestHandleNilObject();
    private INetRequestHandle
            netRequestHandleForUploadRichMediaFile = new
            NetRequestHandleNilObject();
    /**
     * Maps the cache key (MD5 of the source path) to the server file id. It is kept across
     * submissions until reset, so files uploaded before are not uploaded again.
     */
    private final Map<String, String> uploadSuccessRichMediaFileCacheMap = new HashMap<>();
    /**
     * A FIFO queue: files are uploaded in the order they were added, cover first.
     */
    private final
    Queue<UploadRichMediaFile> uploadingRichMediaFileList = new
            LinkedList<>();

    /**
     * 获得指定富媒体内容在上传成功缓存中的key
     * 仅当content的contentType是图片/gif类型的时候, 才得到有效的key, 其它类型均返回空字符串
     */
    private static String getRichMediaFileCacheKey(IRichMediaControl richMediaControl) {
        // Both the upload map and the cache file name use the MD5 of the source path, so the same
        // photo gives the same key and file.
        String result = "";
        if (richMediaControl != null &&
                richMediaControl.getRichMediaType() != null &&
                richMediaControl.getRichMediaType().isFile()) {

            // Only Image and GIF controls can be cast to the image interface, so other file types
            // keep the empty key.
            if (richMediaControl.getRichMediaType() ==
                    RichMediaTypeEnum.GIF
                    ||
                    richMediaControl.getRichMediaType
                            () ==
                            RichMediaTypeEnum.Image) {

                result =
                        SimpleMD5Tools.getMd5(
                                (
                                        (IRichMediaControlOfImage)
                                                richMediaControl
                                )
                                        .getLocalPhoto()
                                        .getImage());
            }
        }
        // The empty key is shared by all non-image items, so such items would all look up the same
        // map entry.
        return result;
    }

    //</editor-fold>


    //<editor-fold desc="以下是静态内部类">

    public interface SubmitRichMediaContentAsyncResponseListener<NetRespondBean> {

        /**
         * Called once per accepted submission, after the background copy task has been started.
         */
        void onBegin();

        /**
         * For posts this gets the NewPosts from the publish response, after progress is set to
         * 100.
         */
        void onSuccess(NetRespondBean r);

        /**
         * Called alone when submit rejects its inputs; after a started submission fails, it comes
         * just before onEnd.
         */
        void onFailure(ErrorBean e);

        /**
         * Takes values from 0 to 100; during uploads it follows the per-file formula in
         * uploadRichMediaFile.
         */
        void onProgressUpdate(float progress);

        /**
         * Sent once per ended submission, after onSuccess or onFailure, or alone on cancel;
         * respondBean is non-null only on success.
         */
        void onEnd(NetRequestResultEnum resultEnum, NetRespondBean r, ErrorBean e);
    }

    //</editor-fold>


    private enum SubmitTypeEnum {
        /**
         * Comment submissions need a non-empty postsId; Posts need a title and cover unless the
         * post is a mood post.
         */
        Comment, Posts
    }
}
