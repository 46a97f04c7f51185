/*
 * Hosts an H5 page in a WebView and bridges it to native code. Pages call
 * ReactNativeWebView.postMessage with an action and a JSON parameters string. JsBridge parses that
 * on the WebView's bridge thread and posts navigation, picker and conversation work to the UI
 * thread through small Runnable classes. Replies go back as DOM MessageEvents built by
 * dispatchMessage, either through sendCallback with a callback id or through ImageListCallback
 * after image picking. Lifecycle notices are sent to the page on resume and on stop. Callback ids
 * for pending image and payment requests are kept in fields until their results arrive.
 */
package com.landatro.mocire.hybird;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.resources.string.ColorIds;
import app.resources.string.LayoutIds;
import app.resources.string.ViewIds;

import app.base.lib.common.ui.util.StatusBarUtil;
import app.base.lib.common.ui.util.TitleBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mocire.baserxmvp.app.base.BaseCmActivity;
import com.landatro.mocire.hybird.bean.DataBean;
import com.landatro.mocire.hybird.bean.MessageBean;
import com.landatro.mocire.hybird.bean.NoticeHtmlBean;
import com.landatro.mocire.hybird.picker.PhotoPickerPopup;
import com.landatro.mocire.hybird.pay.WechatPay;
import com.landatro.mociremrb.bean.eventbus.MessageEvent;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhuxing.baseframe.utils.LogUtils;
import com.zhuxing.baseframe.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebviewBridgeActivity extends BaseCmActivity {

    /**
     * Id from the latest chooseImage message; ImageListCallback reads it when the picked images
     * come back, so a newer request replaces an older one.
     */
    String chooseImageCallbackId;
    /**
     * Package-visible so ReloadClickListener can toggle it together with errorPageLayout;
     * onDestroy nulls it after destroying it.
     */
    WebView webView;
    ProgressBar progressBar;
    LinearLayout errorPageLayout;
    TextView reloadView;
    /**
     * Title from the intent's title extra; when it is non-empty it stays on the title bar and page
     * titles are ignored.
     */
    private String title;
    /**
     * Latest title reported by the page, which onReceivedHttpError checks to decide whether a 404
     * or 500 really replaced the page.
     */
    private String pageTitle;
    private TitleBar titleBar;
    /**
     * Status code of the last main-frame 404 or 500 that switched to the error page; it stays 0
     * until that happens.
     */
    private int errorStatusCode = 0;
    /**
     * Callback id of the latest Wechat payment request, answered when the hybirdWxPay event
     * arrives.
     */
    private String consultCallbackId;
    View statusBarView;
    /**
     * 创建空的jsmessage
     */
    private String createEmptyNoticeJson() {
        // Gson leaves null fields out by default, so the callback id and response data don't
        // appear in the output.
        NoticeHtmlBean noticeHtmlBean = new NoticeHtmlBean();
        DataBean data = new DataBean();
        data.setCallbackId(null);
        data.setResponseData(null);
        noticeHtmlBean.setData(data);
        Gson gson = new Gson();
        return gson.toJson(noticeHtmlBean);
    }

    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        // 开启 JavaScript 支持
        webSettings.setJavaScriptEnabled(true);
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 将图片调整到适合webview的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 支持缩放
        webSettings.setSupportZoom(true);
        //显示放大缩小
        webSettings.setBuiltInZoomControls(true);
        //使用宽视口
        webSettings.setUseWideViewPort(true);
        //设置多窗口
        webSettings.setSupportMultipleWindows(true);
        //开启DOM storage
        webSettings.setDomStorageEnabled(true);
        // 启用地理定位
        webSettings.setGeolocationEnabled(true);
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        // The app cache is capped at 8 MB (1024 * 1024 * 8 bytes) and kept in the app's cache
        // directory.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        webSettings.setAppCachePath(context.
                getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        String userAgent = webSettings.getUserAgentString();
        // Appends the JHAPP marker to the default agent string, so every request from this WebView
        // carries it.
        webView.getSettings().setUserAgentString(userAgent+" JHAPP");
        webSettings.setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, HTTP subresources on an HTTPS page are blocked.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Runs after the earlier setAllowFileAccess(true), so the final file access setting is
        // false; content access and file-URL access are turned off as well.
        disableFileAccess(webSettings);
        removeUnsafeJsInterfaces(webView);
        // Pages reach JsBridge as window.ReactNativeWebView, and only its @JavascriptInterface
        // methods can be called from script.
        webView.addJavascriptInterface(new JsBridge(), "ReactNativeWebView");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.setWebChromeClient(new WebChromeClientImpl());
        webView.setWebViewClient(new WebViewClientImpl());
    }

    class WebChromeClientImpl extends WebChromeClient {

        public void onProgressChanged(WebView view, int progress) {

            // At 100 the bar is hidden, and the progress value is still set on every call.
            if (progress == 100) {
                progressBar.setVisibility(View.GONE);//加载完网页进度条消失
            }
            progressBar.setProgress(progress);
        }

        //获取WebView标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            pageTitle = title;
            // An intent-supplied title takes priority, so page titles are shown only when none was
            // given. Titles starting with 404 or 500 are replaced by a fixed fallback title.
            if (TextUtils.isEmpty(WebviewBridgeActivity.this.title)) {
                if (!TextUtils.isEmpty(title) && (title.startsWith("404") || title.startsWith("500"))) {
                    //非空，并且是404、500页面
                    titleBar.setTitle("示例诊所");
                } else {
                    titleBar.setTitle(title);
                }
            }
        }

    }

    class WebViewClientImpl extends WebViewClient {

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }

        /**
         * This callback exists only from API 23, so on older devices HTTP errors never reach the
         * error page.
         */
        @TargetApi(23)
        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            // Example: a main-frame 404 whose page title is empty or starts with 404 swaps the
            // WebView for the error layout. A 404 on a page with another title, or on any
            // subresource, leaves the page as it is.
            int errorCode = webResourceResponse.getStatusCode();
            System.out.println("onReceivedHttpError code = " + errorCode);
            if ((404 == errorCode || 500 == errorCode) && webResourceRequest.isForMainFrame()) {
                if ((!TextUtils.isEmpty(pageTitle) && (pageTitle.startsWith("404") || pageTitle.startsWith("500"))) || TextUtils.isEmpty(pageTitle)) {
                    //标题为空，或者是404、500页面才跳转错误页面
                    webView.setVisibility(View.GONE);
                    errorPageLayout.setVisibility(View.VISIBLE);
                    titleBar.setTitle("示例诊所");
                    errorStatusCode = errorCode;
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation is loaded in this same WebView, and returning true stops the
            // default handling.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_webview_bridge;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        // Registered in WebActivityStack so PopPageRunnable can find and finish the top page.
        WebActivityStack.getInstance().push(this);
        progressBar = (ProgressBar) findViewById(ViewIds.progress_bar);
        webView = (WebView) findViewById(ViewIds.webView);
        statusBarView = findViewById(ViewIds.status_bar);
        errorPageLayout = findViewById(ViewIds.liner_error_page);
        reloadView = findViewById(ViewIds.tv_reload);
        StatusBarUtil.setStatusBarColor(this, statusBarView, ColorIds.white);
        titleBar = new TitleBar(this);
        // Pages opened with hideToolbar=true lose the title bar; by default it is shown.
        boolean hideToolbar = getIntent().getBooleanExtra("hideToolbar", false);
        if (hideToolbar) {
            titleBar.getTitleLayout().setVisibility(View.GONE);
        } else {
            titleBar.getTitleLayout().setVisibility(View.VISIBLE);
        }
        reloadView.setOnClickListener(new ReloadClickListener(this));
        // Must come before initData, which BaseCmActivity calls next and which loads the URL, so
        // the settings and clients are already in place.
        setupWebView();
        titleBar.setOnBackListener(new BackPressListener(this));
    }

    @Override
    public void initData() {
        // Also rerun by ReloadClickListener, so the intent's URL and title are read again on every
        // retry.
        String webUrl = getIntent().getStringExtra("webUrl");
        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        getIntent().getStringExtra("web_type");
        webView.loadUrl(webUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns here, so the page gets no callback for it.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
            case PictureConfig.REQUEST_CAMERA:
                List<String> imageList = new ArrayList<>();
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null&&selectList.size()>0) {
                    for (LocalMedia media : selectList) {
                        String compressPath = media.getCompressPath();
                        String cutPath = media.getCutPath();
                        String realPath = media.getPath();
                        String resultPath;
                        // Prefers the compressed file, then the cropped one, then the original.
                        // For example, an item with no compressed path but a cut path uses the cut
                        // path.
                        if (!TextUtils.isEmpty(compressPath)) {
                            resultPath = compressPath;
                        } else if (!TextUtils.isEmpty(cutPath)) {
                            resultPath = cutPath;
                        } else if (!TextUtils.isEmpty(realPath)) {
                            resultPath = realPath;
                        } else {
                            resultPath = null;
                        }
                        // Each image is sent with the JPEG data URI prefix.
                        imageList.add("data:image/jpeg;base64," + PhotoPickerPopup.encodeFileToBase64(resultPath));
                    }
                }
                // Also runs when nothing was selected, in which case the page receives an empty
                // list under the chooseImage callback id.
                runOnUiThread(new ImageListCallback(this, imageList));
                break;
        }

    }

    /**
     * 传递信息给H5
     */
    final void dispatchMessage(String json) {
        // json is inserted into the script as a literal object expression, so it must be valid
        // JSON. The page receives a MessageEvent of type message on document, built with
        // initMessageEvent where the constructor throws. Like every WebView call, this must run on
        // the UI thread.
        try {
            webView.evaluateJavascript("(function () {var event;var data = " + json + ";try {event = new MessageEvent('message', data);} catch (e) {event = document.createEvent('MessageEvent');event.initMessageEvent('message', true, true, data.data, data.origin, data.lastEventId, data.source);}document.dispatchEvent(event);})();", null);
        } catch (Exception e) {
            // Any exception from the evaluation call is rethrown unchecked and reaches the caller.
            throw new RuntimeException(e);
        }
    }

    /**
     * 向h5传递生命周期
     */
    private void dispatchEvent(String eventName, String json) {
        // Same script shape as dispatchMessage, but the constructed event takes eventName as its
        // type, for example viewWillAppear.
        webView.evaluateJavascript("(function () {var event;var data = " + json + ";try {event = new MessageEvent('" + eventName + "', data);} catch (e) {event = document.createEvent('MessageEvent');event.initMessageEvent('message', true, true, data.data, data.origin, data.lastEventId, data.source);}document.dispatchEvent(event);})();", null);
    }


    /**
     * 向H5提供的JS接口
     */
    public class JsBridge {
        /**
         * H5方法post消息
         */
        @JavascriptInterface
        public void postMessage(String message) {
            // json解析 js 消息
            MessageBean bean = JSON.parseObject(message, MessageBean.class);
            // This runs on the WebView's bridge thread, not the UI thread, which is why most
            // actions post Runnables through runOnUiThread. A null bean is ignored.
            if (bean != null) {
                String action = bean.getAction();
                String parameters = bean.getParameters();
                JSONObject jsonPmt = null;
                // parameters is itself a JSON string, for example {"url":"next.html"} for push,
                // and is parsed a second time. Without it, the actions that need a url are
                // skipped.
                if (!StringUtils.isEmpty(parameters)) {
                    jsonPmt = JSON.parseObject(parameters);
                }
                if (!StringUtils.isEmpty(action)) {
                    // Action names are matched exactly, and unknown actions are dropped without a
                    // reply.
                    switch (action) {
                        case "push": { //到达指定url对应的页面
                            if (jsonPmt != null) {
                                String url = jsonPmt.getString("url");
                                if (!StringUtils.isEmpty(url)) {
                                    runOnUiThread(new PushPageRunnable(WebviewBridgeActivity.this, url));
                                }
                            }
                            break;
                        }
                        case "pop": { //返回上个页面
                            runOnUiThread(new PopPageRunnable(WebviewBridgeActivity.this));
                            break;
                        }
                        case "replace": { //进入下个页面时，替换当前页面，返回时H5中不再返回当前页面
                            if (jsonPmt != null) {
                                String url = jsonPmt.getString("url");
                                if (!StringUtils.isEmpty(url)) {
                                    runOnUiThread(new ReplacePageRunnable(WebviewBridgeActivity.this, url));
                                }
                            }
                            break;
                        }
                        case "pushNative": { //到达指定原生页面
                            if (jsonPmt != null) {
                                String url = jsonPmt.getString("url");
                                if (!StringUtils.isEmpty(url)) {
                                    // Only two native targets are handled.
                                    // HSNetworkAppointmentController opens the conversation
                                    // activity and then the consultation screen, while
                                    // HealthConversationActivity opens only the latter; any other
                                    // url is ignored.
                                    switch (url) {
                                        case "HSNetworkAppointmentController":
                                            runOnUiThread(new OpenConversationRunnable(WebviewBridgeActivity.this));
                                            runOnUiThread(new WechatConsultRunnable(WebviewBridgeActivity.this, jsonPmt));
                                            break;
                                        case "HealthConversationActivity":
                                            runOnUiThread(new WechatConsultRunnable(WebviewBridgeActivity.this, jsonPmt));
                                            break;
                                    }
                                }
                            }
                            break;
                        }
                        case "Wechat": { //微信支付
                            if (jsonPmt != null) {
                                String data = jsonPmt.getString("data");
                                if (!StringUtils.isEmpty(data)) {
                                    // Kept so onEventChange can answer this request when the
                                    // hybirdWxPay event arrives; a newer Wechat request overwrites
                                    // it.
                                    consultCallbackId = bean.getCallbackId();
                                    WechatPay.pay(context, data);
                                }
                            }
                            break;
                        }
                        case "Alipay": {
                            // Uses a separate thread because AlipayFailRunnable sleeps about three
                            // seconds before replying with a failure message.
                            new Thread(new AlipayFailRunnable(WebviewBridgeActivity.this, bean)).start();
                            break;
                        }
                        case "chooseImage": { //选择图片
                            chooseImageCallbackId = bean.getCallbackId();
                            // Stays empty when no parameters were sent; if parameters lack a data
                            // key, getString returns null.
                            String cv = "";
                            if (jsonPmt != null) {
                                cv = jsonPmt.getString("data");
                            }
                            runOnUiThread(new ChooseImageRunnable(WebviewBridgeActivity.this, cv));
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps callbackId and data in a NoticeHtmlBean, serializes it with Gson and hands it to
     * dispatchMessage, so it must run on the UI thread; both callers, AlipayFailRunnable and
     * onEventChange, run it there.
     */
    public void sendCallback(String callbackId, String data) {
        NoticeHtmlBean noticeHtmlBean = new NoticeHtmlBean();
        DataBean dataBean = new DataBean();
        dataBean.setCallbackId(callbackId);
        dataBean.setResponseData(data);
        noticeHtmlBean.setData(dataBean);
        Gson gson = new Gson();
        dispatchMessage(gson.toJson(noticeHtmlBean));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate, which has already run initView and initData, so events
        // posted before this point aren't received.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        // Loading blank content, clearing history and detaching from the parent all happen before
        // destroy, which must be the last call on the WebView; the field is then nulled.
        if (webView != null) {
            // 先清空内容并从父布局移除，再销毁
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        // Unregistered before super.onDestroy, which then removes the activity from ActivityStack.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread, so it can evaluate script directly. Only the hybirdWxPay flag is
     * handled, and it answers the stored Wechat callback id with an empty string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChange(MessageEvent event) {
        if (!TextUtils.isEmpty(event.getEventFlag())) {
            String eventFlag = event.getEventFlag();
            switch (eventFlag) {
                case "hybirdWxPay":  //微信支付成功
                    sendCallback(consultCallbackId, "");
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells the page it is visible again, with an empty notice as the payload.
        dispatchEvent("viewWillAppear", createEmptyNoticeJson());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sent from onStop, after the activity is no longer visible, under the name
        // viewWillDisappear.
        dispatchEvent("viewWillDisappear", createEmptyNoticeJson());
    }

    /**
     * Removes three named script interfaces; an exception skips any removals still left and is
     * only logged.
     */
    private void removeUnsafeJsInterfaces(WebView webView) {
        try {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        } catch (Exception e) {
            LogUtils.log("WebViewSafeUtil");
        }
    }

    private void disableFileAccess(WebSettings webSettings) {
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
    }
}
