/*
 * A modal dialog that downloads the latest app version and shows its progress. Each time its view
 * is created, it empties the new-version cache folder and starts a download to that folder's tmp
 * path. Progress updates the percent text and bar, success goes to the listener set with
 * setOnDownLoadApkSuccess, and failure shows a toast. When the view is destroyed, the download is
 * cancelled and the views are unbound.
 */
package com.renvodex.class_app.new_app_download;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.belriria.core.simple_network_engine.domain_net_layer.file.IFileAsyncHttpResponseListenerOnProgressDoInUIThread;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;
import cn.belriria.core.simple_network_engine.net_layer.NetRequestHandleNilObject;
import cn.belriria.core.utils.SimpleFileTools;
import cn.belriria.core_module.AppNewVersionTestSingleton;

import com.renvodex.R;

import core_lib.global_data_cache.LocalCacheDataPathConstantTools;
import core_lib.simple_network_engine.AppNetworkEngineSingleton;

import java.io.File;

public class AppDownloadDialogFragment  extends DialogFragment {

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.size_textView)
    TextView sizeTextView;
    @BindView(R.id.guanwang_textView)
    TextView guanwangTextView;


    private Unbinder unbinder;
    /**
     * Placeholder until the download starts, so the field holds an object before any request
     * exists.
     */
    private INetRequestHandle netRequestHandleForDownloadNewAppApk = new NetRequestHandleNilObject();
    /**
     * Not kept when the fragment is recreated; the host activity sets it again each time it shows
     * or finds this dialog.
     */
    private OnDownLoadApkSuccess onDownLoadApkSuccess;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = inflater.inflate(R.layout.dialogfragment_app_download, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Together with the key listener below, this stops the dialog from closing on an outside
        // touch or the back key.
        getDialog().setCanceledOnTouchOutside(false);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for every back-key event, down and up, consumes it; other keys
                // pass on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Clears the new-version folder before the new download writes into its tmp path.
        SimpleFileTools.deleteFolder(LocalCacheDataPathConstantTools.newVersionAppDirCachePathInSDCard(), false);
        String downloadPath = LocalCacheDataPathConstantTools.newVersionAppDirCachePathInSDCard() + "/tmp";
        netRequestHandleForDownloadNewAppApk = AppNetworkEngineSingleton.getInstance.requestFileDownload(AppNewVersionTestSingleton.getInstance.getAppLatestVersionInfo()
                .getDownloadUrl(), downloadPath, new IFileAsyncHttpResponseListenerOnProgressDoInUIThread() {

            @Override
            public void onSuccess(File file, String downloadUrl) {
                // If no listener is set, the finished file is only left at its download path.
                if (AppDownloadDialogFragment.this.onDownLoadApkSuccess!=null){
                    AppDownloadDialogFragment.this.onDownLoadApkSuccess.onSuccess(file,downloadUrl);
                }
            }

            @Override
            public void onFailure(ErrorBean errorBean) {
                // Skips the toast once the fragment is detached, since there is no context left to
                // show it.
                if (AppDownloadDialogFragment.this.getActivity()!=null) {
                    Toast.makeText(AppDownloadDialogFragment.this.getActivity(), "下载失败, 请跳转官网更新.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onProgressDoInUIThread(long downloadBytes, long downloadBytesMax) {
                // The views are null-checked because unbinding clears them when the view is
                // destroyed. Multiplying before dividing in long keeps the percent exact:
                // 3,000,000 of 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25.
                if (sizeTextView != null) {
                    sizeTextView.setText((downloadBytes * 100) / downloadBytesMax + "%");
                }
                if (progressBar != null) {
                    progressBar.setProgress((int) ((downloadBytes * 100) / downloadBytesMax));
                }
            }
        });
        guanwangTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // The download lives with this view: cancel it first, then clear the bound views.
        netRequestHandleForDownloadNewAppApk.cancel();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setOnDownLoadApkSuccess(OnDownLoadApkSuccess onDownLoadApkSuccess) {
        this.onDownLoadApkSuccess = onDownLoadApkSuccess;
    }

    /**
     * Receives the finished file and the URL it was downloaded from.
     */
    public interface OnDownLoadApkSuccess{
        void onSuccess(File file,String downloadUrl);
    }


}
