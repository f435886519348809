/*
 * Hosts a web page in a full-screen WebView under a simple title bar. onCreate reads a title, a
 * url and a download-center flag from the launching intent and wires the back and close buttons.
 * Then initWebView builds the WebView in code, configures it and loads the url. The WebViewClient
 * drives the preloading view through page start, finish and error, the WebChromeClient replaces
 * the title with the page's own, and a JavaScript bridge named jsObj is exposed to pages. Back
 * presses walk the WebView history before leaving the activity, and onDestroy tears the WebView
 * down.
 */
package com.renvodex.class_app.browser_activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.utils.DebugLog;
import cn.belriria.core.utils.FastDoubleClickTestTools;

import com.renvodex.R;
import com.renvodex.class_app.app_router.postcard.BrowserActivityRouterPostcard;
import com.renvodex.class_app.controls.PreloadingView;

import core_lib.app_config.MyAppConfigManage;

/**
 * H5容器
 */
public class BrowserActivity extends AppCompatActivity {
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.title_textView)
    TextView titleTextView;
    @BindView(R.id.left_button)
    TextView leftButton;
    @BindView(R.id.close_button)
    TextView closeButton;
    @BindView(R.id.right_button)
    TextView rightButton;
    @BindView(R.id.titlebar_layout)
    RelativeLayout titlebarLayout;
    @BindView(R.id.web_view_container)
    FrameLayout webViewContainer;
    @BindView(R.id.preloadingView)
    PreloadingView preloadingView;
    /**
     * Created along with the activity on the main thread, so runnables posted to it run on the UI
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * Built in initWebView rather than taken from the layout; it stays null until that method
     * runs, which onDestroy checks for.
     */
    private WebView webView;
    private String title;
    private String url;
    private boolean isShowDownloadCenter;

    /**
     * 获取App版本号（以下划线分隔）
     */
    private String getAppVerName() {
        String appVersionName = MyAppConfigManage.getInstance.getAppConfig().getAppVersionName();
        // split takes a regex, hence the escaped dot; for example "1.2.3" splits into three parts
        // and is joined back as "1_2_3", while a name without dots comes back unchanged.
        String[] split = appVersionName.split("\\.");
        appVersionName = TextUtils.join("_", split);
        return appVersionName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_browser);
        ButterKnife.bind(this);

        // All three values come from the arguments the router postcard reads out of the intent;
        // the title here is only the initial text until the page reports its own.
        title = BrowserActivityRouterPostcard.getArguments(getIntent()).getTitle();
        url = BrowserActivityRouterPostcard.getArguments(getIntent()).getUrl();
        isShowDownloadCenter = BrowserActivityRouterPostcard.getArguments(getIntent()).isShowDownloadCenter();
        DebugLog.e(TAG, "入参 : title = " + title + ", url = " + url);

        titleTextView.setText(title);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastDoubleClickTestTools.isFastDoubleClick()) return;
                // Goes through onBackPressed, so this button first steps back in the web history,
                // while the close button below finishes the activity at once.
                onBackPressed();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastDoubleClickTestTools.isFastDoubleClick()) return;
                finish();
            }
        });


        initWebView(url);
    }

    /**
     * 初始化WebView
     */
    private void initWebView(String url) {
        // The WebView is created with this activity as its context and added to the container in
        // code so that it fills it.
        webView = new WebView(this);
        webViewContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //基本设置
        WebSettings webSettings = webView.getSettings();
        // 设置不使用缓存，只从网络获取数据
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 开启JavaScript解析
        webSettings.setJavaScriptEnabled(true);

        //设置js调用android方法(本地方法)
        webView.addJavascriptInterface(new JsInterface(), "jsObj");

        //开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);

        //设置H5可以自动播放
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // 设置WebView客户端
        webView.setWebViewClient(new WebViewClient() {

            /**
             * 微信支付链接交给外部应用打开，其余链接在当前WebView中加载。
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DebugLog.e(TAG, "shouldOverrideUrlLoading=" + url);

                // 通过intent启动另一个activity
                if (url.startsWith("weixin://wap/pay?")) {
                    // An ACTION_VIEW intent hands the payment link to whichever installed app
                    // handles its scheme; if none does, startActivity throws
                    // ActivityNotFoundException and a toast asks the user to install the app.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(BrowserActivity.this, "请安装微信最新版！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Any other link is loaded explicitly into this same WebView.
                    view.loadUrl(url);
                }

                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                DebugLog.e(TAG, "onPageStarted = " + url);
                // Each page start shows the loading overlay, and onPageFinished hides it again.
                preloadingView.showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                DebugLog.e(TAG, "onPageFinished = " + url);
                preloadingView.hide();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                DebugLog.e(TAG, "onReceivedError = [errorCode = " + errorCode + "]," +
                        "[description = " + description + "],[failingUrl = " + failingUrl);
                view.loadUrl("");
                // The error state takes the place of the loading overlay for the failed page.
                preloadingView.showError("网页加载失败.");
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                DebugLog.e(TAG, "onProgressChanged : progress = " + progress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title overrides the title passed in the intent.
                titleTextView.setText(title);
            }
        });
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
            }
        });
        // Loading starts only after the settings, clients and bridge are in place, so the first
        // page already has all of them.
        webView.loadUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private class JsInterface {
        @JavascriptInterface
        public void jsShare(final String data) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                }
            });
        }

        @JavascriptInterface
        public void jsApkDownload(final String data) {
            // Returns early, before anything is posted, when a fast double click is reported.
            if (FastDoubleClickTestTools.isFastDoubleClick()) return;

            handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @JavascriptInterface
        public void openLiveWindow(final String data) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Builds one line of title and url for each back/forward entry, for the log written in
     * onBackPressed.
     */
    private String getHistory() {
        StringBuffer history = new StringBuffer();
        // copyBackForwardList returns a snapshot, so navigation happening during the loop does not
        // change what is iterated.
        WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
        for (int i = 0; i < mWebBackForwardList.getSize(); i++) {
            WebHistoryItem item = mWebBackForwardList.getItemAtIndex(i);
            history.append("\n title = " + item.getTitle() + ", url = " + item.getUrl() + " \n");
        }
        return history.toString();
    }

    //WebView可回退时先回退页面
    @Override
    public void onBackPressed() {
        DebugLog.e(TAG, "历史记录 = " + getHistory());

        // Steps back through the WebView history while any is left; only when none remains does
        // the activity's own back handling run.
        if (webView.canGoBack()) {
            DebugLog.e(TAG, "onBackPressed --> 回退上一个页面");
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        DebugLog.e(TAG, "onDestroy");

        if (webView != null) {
            // The WebView is released before super.onDestroy; the null check covers the case where
            // initWebView never assigned it.
            webView.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        DebugLog.e(TAG, "onRestart");
        super.onRestart();
    }

    @Override
    protected void onStart() {
        DebugLog.e(TAG, "onStart");
        super.onStart();
    }

    @Override
    protected void onStop() {
        DebugLog.e(TAG, "onStop");
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs the request and result codes; no result is acted on.
        DebugLog.e(TAG, "onActivityResult, requestCode:" + requestCode + ",resultCode:" + resultCode);
    }
}
