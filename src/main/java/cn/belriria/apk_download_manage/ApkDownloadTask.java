/*
 * Represents one APK download and its state, notifying Observers with StateChange on each
 * transition and Progress on each progress tick. startDownload checks the state, path containment,
 * storage writability and free space. It then either has the manager's network engine download
 * into a tmp file in the APK's folder or, when the concurrency limit is reached, toggles between
 * WaitForDownload and Pause. On success the tmp file is renamed to apkName and the task becomes
 * DownloadCompleted; on failure it returns to Pause. When the request ends, the manager is asked
 * to start the next waiting task.
 */
package cn.belriria.apk_download_manage;

import android.widget.Toast;

import cn.belriria.core.simple_network_engine.domain_net_layer.file.IFileAsyncHttpResponseListenerOnProgressDoInUIThread;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;
import cn.belriria.core.simple_network_engine.net_layer.NetRequestHandleNilObject;
import cn.belriria.core.utils.ApplicationSingleton;
import cn.belriria.core.utils.SimpleStorageUtilTools;

import java.io.File;
import java.io.IOException;
import java.util.Observable;

/**
 * APK下载任务实体, 一个实体代表一个apk下载任务
 * <br> 1、当调用stopDownload的时候，会调用activateNextTaskInWaitingStateWithIgnoreTask()
 * <br> 2、添加实体必须添加到ApkDownloadManage的taskList中
 * <br> 3、移除实体必须调用ApkDownloadManage的removeTask() 方法
 */
public class ApkDownloadTask extends Observable implements Cloneable {

    /**
     * Declaration order matters: reorderApkTaskList sorts by it in descending order, so
     * DownloadCompleted tasks come first and Pause tasks last.
     */
    public enum StateEnum {
        // 从缓存目录中反序列化还原出来的未完成任务处于这个状态
        Pause,
        WaitForDownload,
        Downloading,
        DownloadCompleted
    }

    /**
     * Passed as the notification argument, so observers can tell a progress tick from a state
     * change.
     */
    public enum ObserverEnum {
        Progress,
        StateChange
    }


    private final String TAG = getClass().getSimpleName();

    /**
     * 真正进行下载的网络请求句柄，可以进行取消操作
     */
    private INetRequestHandle netRequestHandleForDownloadApk = new NetRequestHandleNilObject();

    private StateEnum state = StateEnum.Pause;
    private final ApkInfo apkInfo;

    /**
     * 已经写入本地存储的字节数目
     */
    private long bytesWritten;

    public ApkDownloadTask(ApkInfo apkInfo) {
        // Set directly without notifying, since no observer can be attached to the task yet.
        state = StateEnum.WaitForDownload;
        this.apkInfo = apkInfo;

        // 当前已经下载了的字节数目
        File tempFile = getApkTmpFile();
        // Resumes from an existing partial file; its length seeds the progress and the
        // remaining-size check in startDownload.
        if (tempFile.exists()) {
            bytesWritten = tempFile.length();
        }
    }

    /**
     * 转换到新的state状态，并且通知观察者
     *
     * @param stateEnum
     */
    public void setState(StateEnum stateEnum) {
        // Same-state calls are ignored, so observers see each transition once.
        if (state != stateEnum) {
            state = stateEnum;

            // 记得设置 changed
            setChanged();
            // java.util.Observable calls each observer synchronously on the calling thread.
            notifyObservers(ObserverEnum.StateChange);
        }
    }

    public StateEnum getState() {
        return state;
    }

    /**
     * APK保存文件
     */
    public File getApkFile() {
        // The finished file sits beside tmp in the task's folder and is named by apkName.
        return new File(ApkDownloadManage.getInstance.getApkSaveRootPath(apkInfo) + "/" + apkInfo.getApkName());
    }

    /**
     * @return 存储缓存APK文件
     */
    private File getApkTmpFile() {
        return new File(ApkDownloadManage.getInstance.getApkSaveRootPath(apkInfo) + "/" + "tmp");
    }

    /**
     * @return APK保存文件是否位于该apk的存储根目录之内
     */
    private boolean isApkFileInsideSaveRootDir() {
        // Canonical paths resolve .. and links, so an apkName such as ../x fails the prefix test;
        // the added separator keeps a sibling folder such as abc2 from matching abc.
        try {
            String rootPath = new File(ApkDownloadManage.getInstance.getApkSaveRootPath(apkInfo)).getCanonicalPath();
            String apkPath = getApkFile().getCanonicalPath();
            return apkPath.startsWith(rootPath + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside the folder.
            return false;
        }
    }

    /**
     * 当前下载进度
     */
    public float getDownloadProgress() {
        // Returns a percentage, not a fraction: 25 MB written of 100 MB gives 25.0.
        return (getBytesWritten() * 100.0f / getTotalSize());
    }

    public ApkInfo getApkInfo() {
        return apkInfo;
    }

    public long getBytesWritten() {
        return bytesWritten;
    }

    /**
     * apk的总大小
     */
    public long getTotalSize() {
        return apkInfo.getApkSize();
    }

    /**
     * 开始下载，如果并发数未满则进行下载并返回 true，否则切换等待/暂停状态
     */
    public boolean startDownload() {
        // Only a Pause or WaitForDownload task whose current request handle reports idle may
        // start, so a request is not issued twice.
        if ((state != StateEnum.Pause && state != StateEnum.WaitForDownload) || !netRequestHandleForDownloadApk.isIdle()) {
            return false;
        }

        // APK保存文件必须位于该apk的存储根目录之内
        if (!isApkFileInsideSaveRootDir()) {
            return false;
        }

        // 判断目前存储卡是否可以写
        if (!SimpleStorageUtilTools.isExternalStoreWritable()) {
            Toast.makeText(ApplicationSingleton.getInstance.getApplication(), "SD卡不存在!", Toast.LENGTH_SHORT).show();
            return false;
        }

        // 判断存储卡是否有足够的空间
        if (SimpleStorageUtilTools.getSDCardFreeSize() + 10 * 1024 * 1024 < getTotalSize() - getBytesWritten()) {
            // Compares the free size plus 10 * 1024 * 1024 of slack against the bytes still to
            // fetch (total minus bytesWritten), so a resumed download needs room only for the
            // rest.
            Toast.makeText(ApplicationSingleton.getInstance.getApplication(), "SD卡空间不足!", Toast.LENGTH_SHORT).show();
            return false;
        }

        // 防止错乱的地方 ------> 创建apk存储根目录
        File apkSaveRootDir = new File(ApkDownloadManage.getInstance.getApkSaveRootPath(apkInfo));
        // mkdir creates only the last level, so the manager's root must already exist.
        if (!apkSaveRootDir.exists() && !apkSaveRootDir.mkdir()) {
            Toast.makeText(ApplicationSingleton.getInstance.getApplication(), "创建APK存储文件夹(在SD卡上)失败!", Toast.LENGTH_SHORT).show();
            return false;
        }


        // 能进行下载
        if (ApkDownloadManage.getInstance.getDownloadingTaskNumber() < ApkDownloadManage.getInstance.getMaxConcurrentNumber()) {
            // 真正进行下载的地方, 落盘的临时存储路径
            netRequestHandleForDownloadApk = ApkDownloadManage.getInstance.getNetworkEngine().requestFileDownload(apkInfo.getApkUrl(), null,
                    getApkTmpFile().getPath(), true, new IFileAsyncHttpResponseListenerOnProgressDoInUIThread() {

                        @Override
                        public void onBegin() {
                        }

                        @Override
                        public void onEnd() {
                            // Asks the manager to start the first waiting task other than this
                            // one.
                            ApkDownloadManage.getInstance.activateNextTaskInWaitingStateWithIgnoreTask(ApkDownloadTask.this);
                        }

                        @Override
                        public void onSuccess(File tmpFile, String url) {
                            // Moves tmp to the final name, which init checks at startup to restore
                            // the task as completed.
                            tmpFile.renameTo(getApkFile());
                            setState(StateEnum.DownloadCompleted);
                        }

                        @Override
                        public void onFailure(ErrorBean errorBean) {
                            // A failed download returns to Pause, so nothing retries it until
                            // startDownload is called again.
                            setState(StateEnum.Pause);
                        }

                        @Override
                        public void onProgressDoInUIThread(long current, long total) {
                            // bytesWritten updates even while paused, but observers hear about
                            // progress only outside Pause, so a late tick after stopDownload is
                            // not reported.
                            bytesWritten = current;

                            if (state != StateEnum.Pause) {
                                // 通知观察者下载进度
                                setChanged();
                                notifyObservers(ObserverEnum.Progress);
                            }
                        }
                    });

            // Set after the request is issued, so getDownloadingTaskNumber counts this task only
            // from here on.
            setState(StateEnum.Downloading);
            return true;
        } else {
            // 状态的恢复
            switch (state) {
                // At the limit, calling on a queued task pauses it and calling on a paused task
                // queues it for activateNextTaskInWaitingStateWithIgnoreTask.
                case WaitForDownload:
                    setState(StateEnum.Pause);
                    break;
                case Pause:
                    setState(StateEnum.WaitForDownload);
                    break;
                default:
                    setState(StateEnum.Pause);
                    break;
            }
        }

        return false;
    }

    /**
     * 停止当前任务（仅当处于Downloading或WaitForDownload状态）, 并激活一个等待下载的任务
     */
    public void stopDownload() {
        // 状态的检查
        if (state != StateEnum.Downloading && state != StateEnum.WaitForDownload) {
            // Only running or queued tasks stop; paused or completed ones are left as they are.
            return;
        }

        // 真正的cancle动作
        netRequestHandleForDownloadApk.cancel();
        // Pause frees a slot in getDownloadingTaskNumber before the next waiting task is tried
        // below.
        setState(StateEnum.Pause);

        // 激活在等待下载队列中的一个任务
        ApkDownloadManage.getInstance.activateNextTaskInWaitingStateWithIgnoreTask(this);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ApkDownloadTask task = (ApkDownloadTask) o;

        // Equality and hashCode follow only the ApkInfo, so state and progress do not matter to
        // contains and remove in the manager's list.
        return !(apkInfo != null ? !apkInfo.equals(task.apkInfo) : task.apkInfo != null);
    }

    @Override
    public int hashCode() {
        return apkInfo != null ? apkInfo.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ApkDownloadTask{" +
                "\n---> state=" + state +
                ", \n---> apkInfo=" + apkInfo +
                ", \n---> bytesWritten=" + bytesWritten +
                '}';
    }
}
