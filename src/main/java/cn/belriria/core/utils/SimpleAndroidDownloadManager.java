/*
 * Enum singleton that queues APK downloads through the system DownloadManager and opens the
 * package installer when one of them finishes. init stores the context, gets the DownloadManager
 * and registers a completion receiver. downloadAPK enqueues a request and records its id in
 * downloadIdCache. The receiver checks finished ids against that set and passes the file URI to
 * installAPK. init must run before downloadAPK, and clear unregisters the receiver.
 */
package cn.belriria.core.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 下载并安装APK
 */
public enum SimpleAndroidDownloadManager {
    getInstance;
    private Context context;
    private DownloadManager downloadManager;
    private BroadcastReceiver receiverForDownloadComplete;

    /**
     * Ids enqueued by downloadAPK that have not finished yet; completion broadcasts for any other
     * download are ignored.
     */
    private Set<Long> downloadIdCache;

    SimpleAndroidDownloadManager() {
        downloadIdCache = new HashSet<>();
    }

    public void init(Context context) {
        this.context = context;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        receiverForDownloadComplete = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                    if (downloadIdCache.contains(downId)) {
                        // 只处理由本类发起的下载
                        Uri downloadUri = downloadManager.getUriForDownloadedFile(downId);
                        // 下载失败时没有文件, downloadUri 为 null
                        if (downloadUri != null) {
                            installAPK(downloadUri);
                        }
                        // The id is dropped whether or not a file was produced, so a repeated
                        // broadcast for it does nothing.
                        downloadIdCache.remove(downId);
                    }
                }
            }
        };
        context.registerReceiver(receiverForDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * 清理自身
     */
    public void clear() {
        // The null check makes a second call, or a call when init never ran, do nothing.
        if (receiverForDownloadComplete != null) {
            context.unregisterReceiver(receiverForDownloadComplete);
            receiverForDownloadComplete = null;
        }
    }

    /**
     * 下载APK
     *
     * @param apkUrl
     */
    public void downloadAPK(String apkUrl, String fileName) {
        // A null or empty URL queues nothing and records no id.
        if (TextUtils.isEmpty(apkUrl)) {
            return;
        }
        Uri resource = Uri.parse(apkUrl);
        DownloadManager.Request request = new DownloadManager.Request(resource);
        // The file goes into a subfolder named download of public external storage, under
        // fileName.
        request.setDestinationInExternalPublicDir("download", fileName);
        request.setDescription("软件新版本下载");
        request.setMimeType("application/vnd.android.package-archive");
        // 允许移动网络和WIFI下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        // 设置为可见和可管理
        request.setVisibleInDownloadsUi(true);
        // 获取下载任务ID
        long downID = downloadManager.enqueue(request);
        downloadIdCache.add(downID);
    }

    /**
     * 安装apk
     */
    private void installAPK(Uri apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the stored context may not be an Activity, for example the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(apk, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }


}
