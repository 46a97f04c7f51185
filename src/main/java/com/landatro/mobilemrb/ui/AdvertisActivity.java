/*
 * Shows a web page in a Tencent X5 WebView, taking its URL and title from the launching intent's
 * "targeturl" and "targetName" extras. onCreate binds the views, sets the title and calls
 * setupWebView, which configures the settings, loads the URL and attaches the page and chrome
 * clients. The page client cancels on SSL errors, turns tel: links into a call intent behind a
 * CALL_PHONE check, and loads every other link in place. The chrome client covers the page with
 * full-screen custom views such as video in the fl_video frame and forces landscape, then restores
 * portrait when they hide. The back key and the back bar step back through page history before
 * finishing.
 */
package com.landatro.mobilemrb.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belrirel.fsyy.R;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhuxing.baseframe.utils.LogUtils;
import com.zhuxing.baseframe.utils.PermissionUtils;

public class AdvertisActivity extends FragmentActivity {

    /**
     * Read from the "targeturl" extra in onCreate, so it is null when the extra is missing.
     */
    private String targetUrl;
    /**
     * Concatenated with "" for the title, so a missing extra shows the text "null".
     */
    private String targetName;
    @BindView(R.id.wb_advers)
    WebView wbAdvers;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.ll_go_back)
    LinearLayout llGoBack;
    @BindView(R.id.fl_video)
    FrameLayout mLayout;
    @BindView(R.id.con_top_layout)
    RelativeLayout conTopLayout;
    @BindView(R.id.fab_delete)
    FloatingActionButton fabDelete;

    /**
     * Holds the view passed to onShowCustomView while full-screen content is showing and is null
     * otherwise; that non-null check is what turns away a second custom view.
     */
    View customView;
    /**
     * Kept so that onHideCustomView can tell the engine the custom view has gone.
     */
    IX5WebChromeClient.CustomViewCallback customViewCallback;

    private void setupWebView(String mFindLinkUrls) {
        // Resizes the window when the soft keyboard opens and keeps the keyboard hidden when the
        // screen first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        WebSettings mWebSetting = wbAdvers.getSettings();

        /*! 启用允许使用javascript */
        mWebSetting.setJavaScriptEnabled(true);
        //设置自适应屏幕
        mWebSetting.setUseWideViewPort(true);                   //将图片调整到适合webview的大小
        mWebSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        //设置可以支持缩放
        mWebSetting.setSupportZoom(true);
        //设置出现缩放工具
        mWebSetting.setBuiltInZoomControls(true);

        //支持多窗口
        mWebSetting.setSupportMultipleWindows(true);

        //开启DOM存储
        mWebSetting.setDomStorageEnabled(true);

        //开启地理定位
        mWebSetting.setGeolocationEnabled(true);

        //开启应用程序缓存
        mWebSetting.setAppCacheEnabled(true);

        //不使用缓存
        mWebSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //任意文件访问
        mWebSetting.setAllowUniversalAccessFromFileURLs(true);
        //支持缩放
        mWebSetting.setSupportZoom(true);
        //设置使用内置缩放机制，必须与setSupportZoom(boolean)一同使用
        mWebSetting.setBuiltInZoomControls(true);
        //隐藏原始缩放控件
        mWebSetting.setDisplayZoomControls(false);
        //支持插件
        mWebSetting.setPluginsEnabled(true);
        //任意文件访问
        mWebSetting.setAllowUniversalAccessFromFileURLs(true);
        //允许文件访问
        mWebSetting.setAllowFileAccessFromFileURLs(true);
        mWebSetting.setAllowFileAccess(true);
        mWebSetting.setJavaScriptEnabled(true);

        //允许加载混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Passes the android.webkit constant as the mode value to the X5 settings.
            mWebSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // This runs after the true settings above, and the later call wins for each flag, so file,
        // content and file-URL access all end up false.
        disableFileAccess(mWebSetting);
        removeUnsafeJsInterfaces(wbAdvers);

        wbAdvers.loadUrl(mFindLinkUrls);
        wbAdvers.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebSetting.setPluginState(WebSettings.PluginState.ON);
        wbAdvers.setWebChromeClient(new AdvertWebChromeClient());
        wbAdvers.setWebViewClient(new AdvertWebViewClient());
        wbAdvers.setDrawingCacheEnabled(true);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs only when the system delivers the change to this activity instead of recreating it.
        // Landscape, entered from onShowCustomView, goes full screen, and portrait brings the
        // status bar back.
        switch (newConfig.orientation) {
            // 竖屏
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            // 横屏
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    class AdvertWebViewClient extends WebViewClient {

        final AdvertisActivity activity = AdvertisActivity.this;

        private AdvertWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            // Turns JavaScript on again after every page finishes loading.
            webView.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(webView, s);
        }

        @Override
        public void onReceivedSslError(WebView webView, com.tencent.smtt.export.external.interfaces.SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancelling stops the load of the resource that failed the certificate check, so such
            // pages never display.
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            if (s.startsWith("tel:")) {
                int index = s.lastIndexOf("/");
                String substring = s.substring(index + 1);
                final Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse(substring);
                intent.setData(data);
                // Without the permission, the intent goes to AdvertisStartCallback along with the
                // request and the link is consumed without placing a call. With the permission,
                // the call starts at once.
                if (ContextCompat.checkSelfPermission(AdvertisActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    //点击按钮时动态申请权限 CALL_PHONE
                    PermissionUtils.permissionDescriptions.clear();
                    PermissionUtils.permissionDescriptions.put(getString(R.string.call_permission), getString(R.string.call_permission_desc));
                    PermissionUtils.requestPermissions(AdvertisActivity.this, new String[]{Manifest.permission.CALL_PHONE}, new AdvertisStartCallback(this, intent));
                    return true;
                }
                startActivity(intent);
            } else {
                // Every non-tel link loads in this same WebView and returns true, so links never
                // hand off to another app or browser.
                webView.loadUrl(s);
                return true;
            }

            return true;
        }
    }

    private class AdvertWebChromeClient extends WebChromeClient {
        @Override
        @SuppressLint("RestrictedApi")
        public void onHideCustomView() {
            super.onHideCustomView();

            // If no custom view is showing there is nothing to undo, and orientation stays as it
            // is.
            if (customView == null) {
                return;
            }

            conTopLayout.setVisibility(View.VISIBLE);
            customView.setVisibility(View.GONE);
            mLayout.removeView(customView);
            fabDelete.setVisibility(View.GONE);
            customView = null;
            mLayout.setVisibility(View.GONE);
            // Any exception from the engine's callback is swallowed, so the switch back to
            // portrait still runs.
            try {
                customViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //恢复竖屏
        }

        @Override
        @SuppressLint("RestrictedApi")
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // if a view already exists then immediately terminate the new one
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }

            conTopLayout.setVisibility(View.GONE);
            fabDelete.setVisibility(View.GONE);
            customView = view;
            customView.setVisibility(View.VISIBLE);
            customViewCallback = callback;
            // 设置显示的View
            mLayout.addView(customView);
            mLayout.setVisibility(View.VISIBLE);
            // Raises the video frame above the WebView within their shared parent.
            mLayout.bringToFront();
            // Landscape leads to onConfigurationChanged's full-screen branch when that change
            // reaches the activity.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //横向
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advers);
        // Fills the @BindView fields through AdvertisActivity_ViewBinding, so it must run before
        // any of those fields are used.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        targetUrl = intent.getStringExtra("targeturl");
        targetName = intent.getStringExtra("targetName");
        //点击关闭
        fabDelete.setOnClickListener(new AdvertisCloseListener(this));
        //设置标题
        tvTopTitle.setText("" + targetName);
        // Both the show and hide paths of the chrome client also set this button to GONE, so the
        // shown code never makes it visible.
        fabDelete.setVisibility(View.GONE);
        //加载页面
        setupWebView(targetUrl);
    }

    @Override
    protected void onDestroy() {
        try {
            if (wbAdvers != null) {
                wbAdvers.stopLoading();
                wbAdvers.removeAllViewsInLayout();
                wbAdvers.removeAllViews();
                // Detaches the page client before destroy, so no page callbacks reach this
                // finishing activity.
                wbAdvers.setWebViewClient(null);
                CookieSyncManager.getInstance().stopSync(); // 离开时停止同步
                wbAdvers.destroy();
                wbAdvers = null;
            }

        } catch (Throwable e) {
            // A teardown failure is only printed, and the finally block still calls
            // super.onDestroy as Android requires.
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键：网页可后退则后退，否则关闭当前界面
        boolean handler = true;
        // Back with page history goes back one page and returns true, and back without history
        // finishes the activity. Other keys return false without calling super, which reports them
        // as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK && wbAdvers.canGoBack()) {
            wbAdvers.goBack();
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            handler = true;

        } else {
            //其他按键不处理
            handler = false;
        }
        return handler;
    }

    @OnClick(R.id.ll_go_back)
    public void onViewClicked(View view) {
        // Applies the same back-or-finish rule as the hardware back key, here for the on-screen
        // back bar.
        switch (view.getId()) {
            case R.id.ll_go_back:
                if (wbAdvers.canGoBack()) {
                    wbAdvers.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Removes three named JavaScript interfaces from the page's script scope; any exception is
     * only logged with a fixed tag.
     */
    private void removeUnsafeJsInterfaces(WebView webView) {
        try {
            // 移除 searchBoxJavaBridge_ 接口
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            // accessibility接口，远程代码执行漏洞利用接口
            webView.removeJavascriptInterface("accessibility");
            // accessibilityTraversal接口 使用时可以获取webview 内容
            webView.removeJavascriptInterface("accessibilityTraversal");
        } catch (Exception e) {
            LogUtils.log("WebViewSafeUtil");
        }

    }

    /**
     * 禁止Webview的文件访问权限
     *
     * @param webSettings
     */
    private void disableFileAccess(final WebSettings webSettings) {
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
    }
}
