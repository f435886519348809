/*
 * Keeps a single registry of APK download tasks. init restores tasks from the per-APK subfolders
 * of a cache root, each of which holds a serialized ApkInfo file, and addTask queues the write of
 * each new task's ApkInfo on one background thread. Each task lives in a subfolder named by its
 * ApkInfo id. Tasks call back into this singleton for their paths, the network engine, the
 * concurrency limit and the count of running downloads. When a task ends or stops,
 * activateNextTaskInWaitingStateWithIgnoreTask starts the first waiting task in list order, so
 * reorderApkTaskList decides which one runs next.
 */
package cn.belriria.apk_download_manage;

import android.content.Context;
import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_net_layer.SimpleNetworkEngine;
import cn.belriria.core.simple_network_engine.error_bean.SimpleIllegalArgumentException;
import cn.belriria.core.utils.DebugLog;
import cn.belriria.core.utils.SimpleFileTools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * APK下载管理类
 * <br> 1、内部维护有一个ArrayList<ApkDownloadTask>任务列表，
 * <br> 当一个下载任务结束时后，自动从等待队列中取出一份继续进行下载
 * <br> 2、初始化时从缓存目录中反序列化出上次保存的下载任务
 */
public enum ApkDownloadManage {
    /**
     * The sole constant makes the enum a process-wide singleton, which tasks reach as
     * ApkDownloadManage.getInstance.
     */
    getInstance;

    private final String TAG = "ApkDownloadManage";

    /**
     * 下载的apk的存储根路径，所有正在下载或者是下载完成的apk都存在过这个目录下
     */
    private String apkDownloadCacheRootPath;
    /**
     * 网络引擎，进行下载请求的网络框架
     */
    private SimpleNetworkEngine networkEngine;
    /**
     * 可以允许同时并发的下载的任务个数
     */
    private int maxConcurrentNumber = 1;
    /**
     * 下载的任务队列
     */
    private final List<ApkDownloadTask> taskList = new ArrayList<ApkDownloadTask>();
    /**
     * One background thread runs every ApkInfo write, so the writes run in submission order and
     * never overlap.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    public String getApkDownloadCacheRootPath() {
        return apkDownloadCacheRootPath;
    }

    public SimpleNetworkEngine getNetworkEngine() {
        return networkEngine;
    }

    public int getMaxConcurrentNumber() {
        return maxConcurrentNumber;
    }

    /**
     * 初始化，在应用程序中调用一次
     *
     * @param context
     * @param apkDownloadCacheRootPath 把apkDownloadCacheRootPath作为apk的存储根路径
     * @param maxConcurrentNumber      最大同时下载任务数
     * @param networkEngine            网络引擎开发者自己已经配置好了配置信息。
     */
    public void init(Context context, String apkDownloadCacheRootPath, int maxConcurrentNumber, SimpleNetworkEngine networkEngine) throws SimpleIllegalArgumentException {
        // Rejects a null context, an empty root path, a null engine or a limit of zero or less;
        // the context is only checked, never stored.
        if (context == null || TextUtils.isEmpty(apkDownloadCacheRootPath) || networkEngine == null || maxConcurrentNumber <= 0) {
            throw new SimpleIllegalArgumentException("入参 context | apkDownloadCacheRootPath | networkEngine | maxConcurrentNumber 不能为空.");
        }

        DebugLog.e(TAG, "初始化 APK下载管理模块, \napkDownloadCacheRootPath = " + apkDownloadCacheRootPath + ", \nmaxConcurrentNumber = " + maxConcurrentNumber);

        this.apkDownloadCacheRootPath = apkDownloadCacheRootPath;
        this.networkEngine = networkEngine;
        this.maxConcurrentNumber = maxConcurrentNumber;

        // listFiles returns null when the root is missing or is not a directory, and in that case
        // nothing is restored; each entry is expected to be one APK's folder.
        File apkCacheRootDir = new File(apkDownloadCacheRootPath);
        if (null != apkCacheRootDir.listFiles()) {
            for (File apkDir : apkCacheRootDir.listFiles()) {
                // Stray files and empty folders under the root are deleted rather than restored.
                if (apkDir.isFile()) {
                    DebugLog.e(TAG, "在 apkDownloadCacheRootPath 文件夹下面, 不应该存在文件, 都应该是文件夹, 出错误的文件 = " + apkDir.getName());
                    apkDir.delete();
                } else if (apkDir.isDirectory() && (apkDir.listFiles() == null || apkDir.listFiles().length <= 0)) {
                    DebugLog.e(TAG, "在 apkDownloadCacheRootPath 文件夹下面有一个空文件夹 = " + apkDir.getName());
                    apkDir.delete();
                } else {
                    // A folder without its ApkInfo file cannot be rebuilt into a task, so the
                    // folder and everything in it are removed.
                    File apkInfoFile = new File(apkDir.getPath() + "/ApkInfo");
                    // 防止出错
                    if (!apkInfoFile.exists()) {
                        DebugLog.e(TAG, "apk(" + apkDir.getName() + ")缓存目录中丢失 ApkInfo 文件.");
                        SimpleFileTools.deleteFolder(apkDir, true);
                        continue;
                    }

                    FileInputStream fileIn = null;
                    ObjectInputStream in = null;
                    try {
                        fileIn = new FileInputStream(apkInfoFile);
                        in = new ObjectInputStream(fileIn);
                        // A read or cast failure lands in the catch below; the folder is then kept
                        // on disk, but no task is added for it.
                        ApkInfo apkInfo = (ApkInfo) in.readObject();

                        // The constructor reads the tmp file length into bytesWritten and sets
                        // WaitForDownload, which the setState call below overwrites.
                        ApkDownloadTask task = new ApkDownloadTask(apkInfo);
                        // 防止错乱
                        if (!getApkSaveRootPath(apkInfo).equals(apkDir.getPath())) {
                            // The folder name must equal the id recomputed from the stored name
                            // and URL; on a mismatch the folder does not belong to this ApkInfo,
                            // so it is deleted.
                            SimpleFileTools.deleteFolder(apkDir, true);
                            continue;
                        }

                        // A finished APK file in the folder marks the task completed; otherwise it
                        // comes back paused, so nothing resumes downloading on its own at startup.
                        task.setState(task.getApkFile().exists() ? ApkDownloadTask.StateEnum.DownloadCompleted : ApkDownloadTask.StateEnum.Pause);
                        taskList.add(task);

                        DebugLog.e(TAG, "检索到一个下载任务 = \n" + task.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (fileIn != null) {
                            try {
                                fileIn.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        // Sorts the restored tasks once, so the pick order for waiting tasks is set before any new
        // task is added.
        reorderApkTaskList();
    }

    /**
     * 下载任务队列排序
     */
    public void reorderApkTaskList() {
        // Different states sort by descending enum order (DownloadCompleted, Downloading,
        // WaitForDownload, Pause); equal states put the newest createTime first, e.g. two paused
        // tasks created at 100 and 200 come out 200 then 100.
        Collections.sort(taskList, (lhs, rhs) -> {
            if (lhs.getState() == rhs.getState()) {
                return rhs.getApkInfo().getCreateTime().compareTo(lhs.getApkInfo().getCreateTime());
            } else {
                return rhs.getState().compareTo(lhs.getState());
            }
        });
    }

    /**
     * 获取下载任务队列
     */
    public List<ApkDownloadTask> getTaskList() {
        // Returns the live list, so adding or removing through it skips persistence and folder
        // deletion.
        return taskList;
    }

    /**
     * 添加下载任务
     *
     * @param task
     * @return true (如果成功添加)
     */
    public boolean addTask(ApkDownloadTask task) {
        // Duplicates are judged by ApkDownloadTask.equals, which compares ApkInfo values, so a
        // second task for an equal ApkInfo is refused.
        if (null == task || taskList.contains(task)) {
            return false;
        }

        // Only queues the write, so the ApkInfo file may not exist yet when this method returns.
        serializeApkDownloadTask(task);
        taskList.add(task);

        // Below the limit the download starts now; otherwise the task keeps its current state,
        // WaitForDownload for a freshly built task, until a running one ends.
        if (getDownloadingTaskNumber() < maxConcurrentNumber) {
            task.startDownload();
        }

        return true;
    }

    /**
     * 移除一个下载任务, 停止下载并删除该apk的缓存目录
     *
     * @param task
     */
    public void removeTask(ApkDownloadTask task) {
        if (null == task) {
            return;
        }

        // Stopping cancels the request and may start another waiting task before this task's
        // folder is deleted.
        task.stopDownload();
        SimpleFileTools.deleteFolder(getApkSaveRootPath(task.getApkInfo()), false);

        // ArrayList.remove uses equals, so the first task with an equal ApkInfo is removed.
        taskList.remove(task);
    }

    /**
     * 当前正在下载的任务个数
     */
    public int getDownloadingTaskNumber() {
        // A task counts only once startDownload has called setState(Downloading) after issuing its
        // request.
        int number = 0;
        for (ApkDownloadTask task : taskList) {
            if (task.getState() == ApkDownloadTask.StateEnum.Downloading) {
                number++;
            }
        }
        return number;
    }

    /**
     * 把一个staus为wait for download的任务的激活并进行下载，一般情况下是一个任务结束后，
     * 然后查找一个等待下载的任务继续下载
     *
     * @param ignoreTask
     */
    public void activateNextTaskInWaitingStateWithIgnoreTask(ApkDownloadTask ignoreTask) {
        // Starts at most one task: the first WaitForDownload task in list order that is not
        // ignoreTask. startDownload rechecks the limit, and if the limit is full it moves that
        // task to Pause.
        for (ApkDownloadTask task : taskList) {
            if (!task.equals(ignoreTask) && ApkDownloadTask.StateEnum.WaitForDownload == task.getState()) {
                task.startDownload();
                break;
            }
        }
    }

    /**
     * 获取一个APK存储目录
     *
     * @param apkInfo
     */
    public String getApkSaveRootPath(ApkInfo apkInfo) {
        // E.g. root /sdcard/apks and id abc give /sdcard/apks/abc.
        return new File(apkDownloadCacheRootPath, apkInfo.getId()).getPath();
    }


    /**
     * 把下载任务的ApkInfo持久化到该apk的缓存目录中
     *
     * @param apkDownloadTask
     */
    private void serializeApkDownloadTask(ApkDownloadTask apkDownloadTask) {
        startSaveApkDownloadTaskThread(apkDownloadTask);
    }


    /**
     * 在线程池中把下载实体序列化到本地
     */
    private void startSaveApkDownloadTaskThread(ApkDownloadTask apkDownloadTask) {
        // The job reads apkDownloadCacheRootPath when it runs, not when it is queued.
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fileOut = null;
                ObjectOutputStream out = null;
                try {
                    // Builds the same folder path as getApkSaveRootPath; mkdir creates only the
                    // last level, so the root must already exist.
                    File apkCacheDir = new File(apkDownloadCacheRootPath + "/" + apkDownloadTask.getApkInfo().getId());
                    if (!apkCacheDir.exists()) {
                        apkCacheDir.mkdir();
                    }

                    File descFile = new File(apkCacheDir.getPath() + "/ApkInfo");
                    // Any older ApkInfo file is replaced whole rather than appended to.
                    if (descFile.exists()) {
                        descFile.delete();
                    }
                    descFile.createNewFile();

                    fileOut = new FileOutputStream(descFile);
                    out = new ObjectOutputStream(fileOut);
                    out.writeObject(apkDownloadTask.getApkInfo());
                } catch (Exception e) {
                    // Failures are only printed; without the ApkInfo file, init later deletes this
                    // folder instead of restoring the task.
                    e.printStackTrace();
                } finally {
                    // The object stream is closed before the file stream it wraps.
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (fileOut != null) {
                        try {
                            fileOut.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
}
