/*
 * Runs the new-version flow: an alert dialog, then a download dialog, then installing the
 * downloaded file. onCreate reuses whichever dialog the system restored, found by tag, and sets
 * its listeners again. After a download, the file is renamed to a versioned apk name in the cache
 * folder and passed to the installer. On API 26 and later without install permission, the settings
 * page is opened first, and onActivityResult repeats the same rename and install.
 */
package com.renvodex.class_app.new_app_download;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.belriria.core.utils.DebugLog;
import cn.belriria.core.utils.OtherTools;
import cn.belriria.core_module.AppNewVersionTestSingleton;

import com.renvodex.class_app.AppLayerConstant;

import core_lib.global_data_cache.LocalCacheDataPathConstantTools;

import java.io.File;

public class NewAppVersionAlertActivity extends FragmentActivity {

    private static final String TAG = "NewAppVersionAlertActivity";
    /**
     * The file handed over by the download dialog; onActivityResult renames this file, so it must
     * be set before the settings page returns.
     */
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.e(TAG, "onCreate");
        if(Build.VERSION.SDK_INT<26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Restores the path that onSaveInstanceState stored, so the file is known again after
        // recreation.
        if (savedInstanceState != null && savedInstanceState.containsKey("file")) {
            file = new File(savedInstanceState.getString("file"));
        }
        // 重建时系统已恢复了对话框: 正在下载就接着用下载对话框, 否则用提示对话框
        if (getFragmentManager().findFragmentByTag("downloadDialogFragment") != null) {
            showHZTAppDownloadDialog();
        } else {
            showNewAppVersionAlertDialog();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 从安装权限设置页回来时, 重建的界面还要用下载好的文件
        if (file != null) {
            outState.putString("file", file.getPath());
        }
    }

    /**
     * These lifecycle callbacks call super and then only log their own name.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        DebugLog.e(TAG, "onRestart");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DebugLog.e(TAG, "onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        DebugLog.e(TAG, "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        DebugLog.e(TAG, "onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        DebugLog.e(TAG, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        DebugLog.e(TAG, "onStop");
    }

    private void showNewAppVersionAlertDialog() {

        // 恢复的对话框只缺监听, 不再另加一个
        NewAppVersionAlertDialogFragment restored = (NewAppVersionAlertDialogFragment) this.getFragmentManager().findFragmentByTag("newAppVersionAlert");
        final NewAppVersionAlertDialogFragment dialogFragment = restored != null ? restored : new NewAppVersionAlertDialogFragment();
        if (restored == null) {
            dialogFragment.show(this.getFragmentManager(), "newAppVersionAlert");
        }
        // Upgrade closes this alert and switches to the download dialog; cancel finishes the
        // activity.
        dialogFragment.setOnUpgradeButtonClickListener(new NewAppVersionAlertDialogFragment.OnUpgradeButtonClickListener() {
            @Override
            public void onUpgradeButtonClick() {
                dialogFragment.dismiss();
                NewAppVersionAlertActivity.this.showHZTAppDownloadDialog();
            }
        });
        dialogFragment.setOnCancelButtonClickListener(new NewAppVersionAlertDialogFragment.OnCancelButtonClickListener() {
            @Override
            public void onCancelButtonClick() {
                NewAppVersionAlertActivity.this.finish();
            }
        });
    }

    private void showHZTAppDownloadDialog() {
        // A restored download dialog keeps its download; like the alert, it only needs its success
        // listener set again, since the listener is lost on recreation.
        AppDownloadDialogFragment restored = (AppDownloadDialogFragment) this.getFragmentManager().findFragmentByTag("downloadDialogFragment");
        final AppDownloadDialogFragment downloadDialogFragment = restored != null ? restored : new AppDownloadDialogFragment();
        if (restored == null) {
            downloadDialogFragment.show(NewAppVersionAlertActivity.this.getFragmentManager(), "downloadDialogFragment");
        }
        downloadDialogFragment.setOnDownLoadApkSuccess(new AppDownloadDialogFragment.OnDownLoadApkSuccess() {
            @Override
            public void onSuccess(File file,String downloadURL) {
                // Stored before the permission check, so onActivityResult can use it later.
                NewAppVersionAlertActivity.this.file=file;
                if(Build.VERSION.SDK_INT >= 26&&!getPackageManager().canRequestPackageInstalls())
                {
                    startInstallPermissionSettingActivity();
                    // the install continues in onActivityResult once the permission is granted
                    return ;
                }
                    // The target name is the latest version name plus _hzt.apk in the new-version
                    // folder, so version 2.1.0 gives 2.1.0_hzt.apk there; any existing file with
                    // that name is removed before the rename.
                    File apkFile = new File(LocalCacheDataPathConstantTools.newVersionAppDirCachePathInSDCard()+"/"+ AppNewVersionTestSingleton.getInstance.getAppLatestVersionInfo().getAppVersionName()+"_hzt.apk");
                    if(apkFile.exists())
                    {
                        apkFile.delete();
                    }
                    file.renameTo(apkFile);
                OtherTools.installApk(apkFile.getPath(), AppLayerConstant.getProviderAuthority());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Installs only when the settings page started with request code 1111 returns RESULT_OK;
        // any other result leaves the file as it is and the activity open.
        if(resultCode==RESULT_OK&&requestCode==1111)
        {
            File apkFile=new File(LocalCacheDataPathConstantTools.newVersionAppDirCachePathInSDCard()+"/"+ AppNewVersionTestSingleton.getInstance.getAppLatestVersionInfo().getAppVersionName()+"_hzt.apk");
            if(apkFile.exists())
            {
                apkFile.delete();
            }
            this.file.renameTo(apkFile);
            OtherTools.installApk(apkFile.getPath(), AppLayerConstant.getProviderAuthority());
        }
    }
    private void startInstallPermissionSettingActivity() {
        // 带上本应用的包名, 设置页才只显示本应用的开关, 并在允许后返回 RESULT_OK
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
        // 1111 is the request code that onActivityResult checks.
        startActivityForResult(intent, 1111);
    }
    /**
     * Left empty, so pressing back never leaves this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
