/*
 * Runs the avatar change flow from one shared enum instance. changeIcon stores the activity and
 * listener, shows a three-item menu and builds the OSS upload service. Each menu item starts
 * another activity under its own request code. The host must forward results to onActivityResult,
 * which decodes the chosen image, hands the bitmap to the listener and queues an upload under an
 * avatar/ key built from the user id and the current time. Upload callbacks from OssService go to
 * the listener while it is set. reset clears the activity, listener and temp file, after which
 * onActivityResult drops every result.
 */
package com.renvodex.class_app.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import cn.belriria.core.simple_network_engine.domain_net_layer.file.UploadFileInfoFromServer;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;
import cn.belriria.core.simple_network_engine.net_layer.NetRequestHandleNilObject;
import cn.belriria.core.utils.ApplicationSingleton;
import cn.belriria.core.utils.FastDoubleClickTestTools;
import cn.belriria.core.utils.ImageTools;
import cn.belriria.core.utils.SimpleCopyFileTools;
import cn.belriria.core.utils.SimpleStorageUtilTools;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renvodex.class_app.AppLayerConstant;
import com.renvodex.class_app.controls.ActionSheet;
import com.renvodex.class_app.hb_oss.oss.sample.customprovider.OssService;
import com.renvodex.class_app.hbx_bqmm.BQMMListActivity;
import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;

import core_lib.global_data_cache.LocalCacheDataPathConstantTools;
import core_lib.project_module.LoginManageSingleton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 更改用户头像逻辑的统一管理类
 */

public enum ChangeIconManage {

    /**
     * Sole enum constant, so all callers share the fields below; changeIcon, reset and
     * onActivityResult are synchronized on this instance.
     */
    getInstance;

    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them, so each
     * must stay distinct.
     */
    private static final int REQUEST_TO_CAMERA = 1;
    private static final int REQUEST_TO_PHOTOALBUM = 2;
    private static final int REQUEST_TO_PHOTOCUTED = 3;
    private static final int REQUEST_TO_BQMM = 4;

    /**
     * 本地暂存文件
     */
    private final File userIconTmp = new File(LocalCacheDataPathConstantTools.userIconTmpCachePathInSDCard() + "/tmp.jpg");

    /**
     * File URI of the image to read back; cutImage points it at small.jpg before starting the
     * crop, and the camera branch points it at tmp.jpg before reading.
     */
    private Uri uritempFile;

    /**
     * Rebuilt by initOSS on every changeIcon call; the upload branches use it, and they run only
     * once changeIcon has set activity.
     */
    private OssService ossService;

    /**
     * User id, a dash and the epoch milliseconds, e.g. user 42 at millisecond 1000 gives
     * "42-1000"; it forms the middle of the upload key.
     */
    private String headerIconFileName;


    /**
     * Starts as a NetRequestHandleNilObject so reset can call cancel without a null check; no
     * method here reassigns it.
     */
    private INetRequestHandle netRequestHandleForUploadImage = new NetRequestHandleNilObject();
    /**
     * Host activity for toasts, intents and OSS client contexts; while it is null onActivityResult
     * ignores results.
     */
    private Activity activity;
    /**
     * Receives the decoded bitmap and relayed upload events; the OSS callbacks check it for null
     * because reset may clear it while an upload runs.
     */
    private IChangeIconAsyncHttpResponseListener changeIconAsyncHttpResponseListener;

    /**
     * reset must run first to drop the previous listener and temp file. activity is assigned
     * before initOSS, which builds its client with it. initOSSClient uses ossService, so it must
     * follow initOSS. The menu only starts activities; results arrive later, after both OSS
     * setups.
     */
    public synchronized void changeIcon(final Activity activity,
                                        final IChangeIconAsyncHttpResponseListener changeIconAsyncHttpResponseListener) {
        reset();
        this.activity = activity;
        this.changeIconAsyncHttpResponseListener = changeIconAsyncHttpResponseListener;
        showChoosePhotoActionSheet(activity);
        initOSS();
        initOSSClient();
    }

    public synchronized void reset() {
        netRequestHandleForUploadImage.cancel();
        activity = null;
        changeIconAsyncHttpResponseListener = null;
        // File.delete returns false without throwing when tmp.jpg is absent, so reset can be
        // called at any time.
        userIconTmp.delete();
    }


    public synchronized void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // A cancelled activity ends the flow here for every request code, before the state check
        // below.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        // Results that arrive after reset, or before any changeIcon, are dropped.
        if (activity == null || changeIconAsyncHttpResponseListener == null) {
            return;
        }
        switch (requestCode) {
            // 如果是直接从相册获取
            case REQUEST_TO_PHOTOALBUM:
                try {
                    if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                        // Album picks go to the cropper first; the upload happens only when the
                        // crop result returns under REQUEST_TO_PHOTOCUTED.
                        cutImage(data.getData());
                    } else {
                        Toast.makeText(activity, "获取图片失败.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            // 取得裁剪后的图片
            case REQUEST_TO_PHOTOCUTED:
                try {
                    // break exits the switch from inside the try, so nothing is decoded or
                    // uploaded.
                    if (resultCode != Activity.RESULT_OK) {
                        Toast.makeText(activity, "剪切图片失败.", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Reads the cropped output from the small.jpg URI that cutImage set.
                    InputStream inputStream = activity.getContentResolver()
                            .openInputStream(uritempFile);
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();

                    // 将新的图片更新到UI上
                    changeIconAsyncHttpResponseListener.onChoosedComplete(bitmap);
                    // tmp.jpg is deleted, then ImageTools re-encodes the bitmap into it, so the
                    // uploaded file is that copy, not small.jpg.
                    userIconTmp.delete();
                    SimpleCopyFileTools.copyFileUseBufferedStream(ImageTools.bitmapToByteArray(bitmap, 80), userIconTmp.getPath());
                    headerIconFileName = LoginManageSingleton.getInstance.getUserId() + "-" + System.currentTimeMillis();
                    String fileName = userIconTmp.getName();
                    // Takes the text after the last dot of tmp.jpg, i.e. jpg, so for the example
                    // name the key becomes avatar/42-1000.jpg.
                    String extension = fileName.substring(fileName.lastIndexOf(".")+1);
                    String key = "avatar/" + headerIconFileName + "." + extension;
                    String path = userIconTmp.getPath();
                    // The upload runs asynchronously; its outcome reaches the listener through the
                    // OssService callbacks set up in initOSS.
                    ossService.asyncPutImage(key, path);

                } catch (Exception e) {
                    Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_TO_CAMERA:
                try {
                    if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_TO_CAMERA) {
                        // The picker started from menu item 0 returns its path in this extra; a
                        // missing extra gives null, new File then throws NullPointerException and
                        // the catch shows a toast.
                        String filePath = data.getStringExtra("file_path");
                        File pickedFile = new File(filePath);
                        // Moves the picked file onto tmp.jpg; renameTo reports failure through its
                        // boolean result instead of throwing.
                        pickedFile.renameTo(userIconTmp);

                        // Points uritempFile at tmp.jpg, the file just renamed, so it can be read
                        // through the content resolver.
                        uritempFile = Uri.parse("file:///" + LocalCacheDataPathConstantTools.userIconTmpCachePathInSDCard() + "/tmp.jpg");
                        InputStream inputStream = activity.getContentResolver().openInputStream(uritempFile);
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();

                        // 将新的图片更新到UI上
                        changeIconAsyncHttpResponseListener.onChoosedComplete(bitmap);

                        // Same key scheme as the crop branch, again ending in .jpg because the
                        // extension is taken from tmp.jpg.
                        headerIconFileName = LoginManageSingleton.getInstance.getUserId()+ "-" + System.currentTimeMillis();
                        String fileName = userIconTmp.getName();
                        String extension = fileName.substring(fileName.lastIndexOf(".")+1);
                        String key = "avatar/" + headerIconFileName + "." + extension;
                        String path = userIconTmp.getPath();
                        ossService.asyncPutImage(key, path);

                    }
                } catch (Exception e) {
                    Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_TO_BQMM:
                try {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        String filePath = data.getStringExtra("file_path");
                        // Glide resolves the path to a local File asynchronously; the callback
                        // below runs later, after this method has returned.
                        Glide.with(activity)
                                .asFile()
                                .load(filePath)
                                .into(new SimpleTarget<File>() {

                                    @Override
                                    public void onResourceReady(File file, Transition<? super File> transition) {
                                        try {
                                            // 将新的图片更新到UI上
                                            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                                            changeIconAsyncHttpResponseListener.onChoosedComplete(bitmap);

                                            headerIconFileName = LoginManageSingleton.getInstance.getUserId() + "-" + System.currentTimeMillis();
                                            // Fixed to gif whatever the file's name, so the key
                                            // reads avatar/42-1000.gif for the example name.
                                            String extension = "gif";
                                            String key = "avatar/" + headerIconFileName + "." + extension;
                                            // Uploads Glide's file directly, without copying it
                                            // into tmp.jpg.
                                            String path = file.getPath();
                                            ossService.asyncPutImage(key, path);
                                        } catch (Exception e) {
                                            // Errors here are only printed, since this callback
                                            // runs outside the outer try and its toast.
                                            e.printStackTrace();
                                        }
                                    }
                                });
                        // Reports success at once with an empty first value and the picked path,
                        // before the Glide load or the OSS upload finishes; the upload's own
                        // success arrives later through initOSS's callbacks.
                        if (changeIconAsyncHttpResponseListener != null) {
                            changeIconAsyncHttpResponseListener.onUploadSuccess(new UploadFileInfoFromServer("", filePath));
                        }
                    } else {
                        Toast.makeText(activity, "获取图片失败.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 调用照相
     */
    private synchronized void toCamera() {
        // Returns quietly once reset has cleared the activity.
        if (activity == null) {
            return;
        }
        if (SimpleStorageUtilTools.isExternalStoreWritable() == false) {
            Toast.makeText(activity, "SD卡不存在, 无法使用拍照功能.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The camera app writes into the URI from getUriForFile, which on API 24 and above names
        // tmp.jpg.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                getUriForFile(activity, userIconTmp));
        activity.startActivityForResult(intent, REQUEST_TO_CAMERA);
    }

    /**
     * 调用相册
     */
    private synchronized void toPhotoAlbum() {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        try {
            // If no app handles the pick intent, the exception is only printed and no result will
            // arrive.
            activity.startActivityForResult(intent, REQUEST_TO_PHOTOALBUM);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置更换头像菜单
     */
    private void showChoosePhotoActionSheet(final Context context) {
        ActionSheet actionSheet = new ActionSheet(context, 18);//18 为字体大小
        actionSheet.setCancelButtonTitle("取消");
        actionSheet.addItems("拍照", "从相册中选取", "从动图列表中选取");
        actionSheet.setItemClickListener(new ActionSheet.MenuItemClickListener() {
            @Override
            public void onItemClick(int itemPosition) {
                //防止连续点击
                if (FastDoubleClickTestTools.isFastDoubleClick()) {
                    return;
                }
                switch (itemPosition) {
                    case 0:
                        // The picker's result is handled by the camera branch, which reads the
                        // "file_path" extra.
                        PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
                        // The 720 by 720 size and the crop flags are set on the option, but only
                        // outputPath and the two sizes are read from it in the start call below.
                        option.titleResId = com.renvodex.R.string.set_head_image;
                        option.crop = true;
                        option.multiSelect = false;
                        option.cropOutputImageWidth = 720;
                        option.cropOutputImageHeight = 720;
                        // The cast holds because changeIcon, the only caller, passes an Activity.
                        PickImageActivity.start((Activity) context, REQUEST_TO_CAMERA,
                                2, option.outputPath,
                                false, 1, false, true, option.cropOutputImageWidth, option.cropOutputImageHeight);
                        break;
                    case 1:
                        toPhotoAlbum();
                        break;
                    case 2:
                        // Uses the activity field rather than context; when the menu comes from
                        // changeIcon both are the same object.
                        Intent intent = BQMMListActivity.newIntent(activity);
                        activity.startActivityForResult(intent, REQUEST_TO_BQMM);
                        break;
                    default:
                        break;
                }
            }
        });
        // Tapping outside the menu dismisses it without choosing an item.
        actionSheet.setCancelableOnTouchMenuOutside(true);
        actionSheet.showMenu();
    }

    /**
     * 剪切图片
     *
     * @param uri
     */
    private synchronized void cutImage(Uri uri) {
        if (activity == null) {
            return;
        }
        // Asks a crop activity for a square 1:1 JPEG of 250 by 250 pixels, written to small.jpg.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);    // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);  // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputY", 250);
        intent.putExtra("noFaceDetection", true); // 不进行人脸识别
        // Assigned before the intent starts, because the PHOTOCUTED branch reads this same field
        // when the result returns.
        uritempFile = Uri.parse("file:///" + LocalCacheDataPathConstantTools.userIconTmpCachePathInSDCard() + "/small.jpg");
        intent.putExtra("output", uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, REQUEST_TO_PHOTOCUTED);
    }


    /**
     * Callbacks for the flow; onChoosedComplete runs after each decoded pick, and the upload
     * methods are relayed from OssService or, for the animated choice, called directly; this class
     * never calls onUploadBegin or onUploadEnd.
     */
    public interface IChangeIconAsyncHttpResponseListener {

        /**
         * 用户选择了头像文件, 点击了确定, 这个函数会被调用
         *
         * @param headIconBitmap 加载到内存中的图片, 如果出错的话, 这里会是null
         */
        void onChoosedComplete(Bitmap headIconBitmap);

        void onUploadBegin();

        void onUploadSuccess(UploadFileInfoFromServer uploadFileInfoFromServer);

        /**
         * @param progress 0 -- 1, 也就是一个百分比
         */
        void onUploadProgress(float progress);

        void onUploadEnd();

        void onUploadFailure(ErrorBean errorBean);
    }


    /**
     * Description: 初始化OSS
     */
    public void initOSS() {
        //鉴权对象
        String stsServer = AppLayerConstant.getAppMainUrl() + "/tribe/user/getSTSToken";
        // Credentials are fetched from the app's STS token endpoint under the main URL.
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(stsServer);

        // Timeouts of 15,000 ms, at most 5 concurrent requests and 2 retries; initOSSClient
        // repeats these values, so keep both in step.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        //实例化OSSClient
        OSSClient oss = new OSSClient(activity, AppLayerConstant.getAppMainUrl(), credentialProvider, conf);

        // Enables SDK logging on each call.
        OSSLog.enableLog();

        // Each callback below checks the listener for null, since reset may clear it while an
        // upload is still in flight.
        ossService = new OssService(oss, "yigang",
                new OssService.IUploadFileAsyncHttpResponseListener() {
                    /**
                     * 上传成功的回调
                     *
                     * @param uploadFileInfoFromServer 服务器端返回的文件信息
                     */
                    @Override
                    public void onUploadSuccess(UploadFileInfoFromServer uploadFileInfoFromServer) {

                        if (changeIconAsyncHttpResponseListener != null) {
                            changeIconAsyncHttpResponseListener.onUploadSuccess(uploadFileInfoFromServer);
                        }
                    }

                    /**
                     * 上传失败的回调
                     *
                     * @param errorBean
                     */
                    @Override
                    public void onUploadFailure(ErrorBean errorBean) {
                        if (changeIconAsyncHttpResponseListener != null) {
                            changeIconAsyncHttpResponseListener.onUploadFailure(errorBean);
                        }
                    }

                    /**
                     * 上传进度的变化
                     *
                     * @param progress 上传进度，0-1
                     */
                    @Override
                    public void onUploadProgress(float progress) {
                        if (changeIconAsyncHttpResponseListener != null) {
                            changeIconAsyncHttpResponseListener.onUploadProgress(progress);
                        }
                    }

                    // Begin and end events are dropped here, so the listener's onUploadBegin and
                    // onUploadEnd are not forwarded.
                    @Override
                    public void onUploadBegin() {

                    }

                    @Override
                    public void onUploadEnd() {

                    }

                });

        // 设置回调地址
        ossService.setCallbackAddress(AppLayerConstant.getAppMainUrl());
    }

    /**
     * Description:请求OSSService
     */
    private void initOSSClient() {
        // Passes a second client, with the same credential source and limits, to ossService via
        // initOss after initOSS has created it.
        ossService.setBucketName("yigang");

        // Same token endpoint and limits as initOSS; the Host header set below is the only
        // difference in the configuration.
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(AppLayerConstant.getAppMainUrl() + "/tribe/user/getSTSToken");

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        conf.setIpWithHeader("yigang." + Uri.parse(AppLayerConstant.getAppMainUrl()).getHost()); // 以 IP 访问时, OSS 由 Host 头确定 bucket
        OSSClient oss = new OSSClient(activity, AppLayerConstant.getAppMainUrl(), credentialProvider, conf);
        ossService.initOss(oss);
    }

    /**
     * Description:读取文件的全部字节
     *
     * @param path
     * @return
     */
    private byte[] getBytes(String path) {
        // Reads in 1000-byte chunks into a growing buffer; returns null if the file is missing or
        // a read fails.
        File file = new File(path);
        FileInputStream fis;
        try {
            fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            return bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private Uri getUriForFile(Context context, File file) {
        // Throws before touching any file, so a null input never renames or deletes tmp.jpg.
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //判断tmp.jpg路径下是否已经存在了文件
            if (userIconTmp.exists()) {
                userIconTmp.delete();
            }
            //把当前的input file对象重命名为tmp.jpg文件
            file.renameTo(userIconTmp);
            uri = FileProvider.getUriForFile(ApplicationSingleton.getInstance.getApplication(),
                    AppLayerConstant.getProviderAuthority(),
                    userIconTmp);
        } else {
            // Below N the file's own path is used, without renaming it.
            uri = Uri.fromFile(file);
        }
        return uri;
    }

}
