/*
 * Shows one web page in a WebView: either a URL from the intent or an HTML fragment wrapped into a
 * full page. initView sets up the WebView and registers JsInterface as "jsObject". initData then
 * chooses what to load, preferring webUrl over a body from the intent or from the static htmlBody.
 * Page script calls back to post EventBus messages, emit React Native events, set a result and
 * finish the screen. For service codes 10090 and 10092, leaving while this is the task's only
 * activity starts the launcher screen of a fixed package.
 */
package com.landatro.mobilemrb.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.base.BaseAppActivity;
import com.landatro.mobilemrb.rn.MocireApp;
import com.landatro.mociremrb.bean.eventbus.MessageEvent;
import com.landatro.mociremrb.config.AppSettings;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.belrirel.fsyy.R;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.zhuxing.baseframe.BaseApplication;
import com.zhuxing.baseframe.utils.StringUtils;
import com.zhuxing.baseframe.utils.LogUtils;
import app.base.lib.common.ui.util.StatusBarUtil;
import app.base.lib.common.ui.util.TitleBar;

public class HtmlActivity extends BaseAppActivity{

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.liner_error_page)
    LinearLayout liner_error_page;
    @BindView(R.id.tv_reload)
    TextView tv_reload;

    TitleBar toolbar;
    String title;
    String extraTag;

    /**
     * Filled by a caller before this screen starts; initData reads it only when the intent has no
     * "htmlBody" extra, and onDestroy may clear it.
     */
    public static String htmlBody;
    /** The body this page took from htmlBody, if any. */
    private String staticBody;

    @Override
    public int getLayoutId() {
        return R.layout.activity_html;
    }

    int lastHttpErrorCode;

    /**
     * 将HTML代码封装成HTML格式
     * @param htmlBody 返回的HTML元素
     * @return html
     */
    private String wrapHtml(String htmlBody) {
        // The fragment goes in unescaped, under a device-width viewport, inline text styles,
        // images capped at the page width, and a stylesheet link built from the static_host
        // setting plus a fixed path.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>html{padding:15px;} body{word-wrap:break-word;font-size:13px;padding:0px;margin:0px} p{padding:0px;margin:0px;font-size:13px;color:#222222;line-height:1.3;} img{padding:0px,margin:0px;max-width:100%; width:auto; height:auto;}</style>" +
                "<link type='text/css' href='" + AppSettings.get(R.string.static_host) + "/fs/static/vue-quill-editor.css' rel='Stylesheet'>" +
                "</head><body>" + htmlBody + "</body></html>";
    }


    /**
     * Looks only at the most recent task and returns true when it holds two or more activities.
     * Both callers run it inside a catch-all, so if the lookup throws, nothing is launched, and in
     * followUpBackNative the screen also stays open.
     */
    public static boolean hasStackedActivities() {
        final ActivityManager activityManager = (ActivityManager) BaseApplication.instance.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        ActivityManager.RunningTaskInfo runningTaskInfo = tasks.get(0);
        String topActivityPackageName = runningTaskInfo.topActivity.getPackageName();
        String topActivityClassName = runningTaskInfo.topActivity.getClassName();
        String baseActivityClassName = runningTaskInfo.baseActivity.getClassName();
        return runningTaskInfo.numActivities > 1;
    }

    /**
     * 调用前端接口
     */
    private void goBackInPage() {
        // Asks the loaded page to run its btnback() function: evaluateJavascript from KitKat on, a
        // javascript: URL before that. The result is ignored, so what follows is up to the page,
        // which may call backNative to close the screen.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript("javascript:btnback()", null);
        } else {
            mWebView.loadUrl("javascript:btnback()");
        }

    }

    /**
     * 供前端页面调用的js接口
     */
    public class JsInterface {
        /**
         * Page script reaches these methods as jsObject.<name>. backNative always finishes the
         * screen. Before that, success with serviceCode 10075 posts REFRESH_FOLLOW_UP. Success
         * with specialTag reportVote notifies React Native and posts updateEvaluateStatus.
         * specialTag 10022 sets RESULT_OK whether or not the page reported success.
         */
        @JavascriptInterface
        public void backNative(boolean isSuccess) {
            //serviceCode为10075且成功时，执行关注列表刷新

            String serviceCode = getIntent().getStringExtra("serviceCode");
            if (!TextUtils.isEmpty(serviceCode) && "10075".equals(serviceCode) && isSuccess) {
                EventBus.getDefault().post(new MessageEvent("REFRESH_FOLLOW_UP", ""));
            }

            // This local re-reads the intent and hides the activity's extraTag field.
            String extraTag = getIntent().getStringExtra("specialTag");
            //specialTag为reportVote且成功时，执行评价列表刷新
            if (isSuccess && !TextUtils.isEmpty(extraTag) && "reportVote".equals(extraTag)) {
                emitVoteSuccess();
                EventBus.getDefault().post(new MessageEvent("updateEvaluateStatus", ""));
            }
            //specialTag为10022时返回RESULT_OK
            if (!TextUtils.isEmpty(extraTag) && extraTag.equals("10022")) {
                setResult(Activity.RESULT_OK);
            }
            finish();
        }

        @JavascriptInterface
        public void followUpBackNative(String isSuccess) {
            try {
                String serviceCode = getIntent().getStringExtra("serviceCode");
                // The argument is a JSON string. For example, {"errCode":"0"} with serviceCode
                // 10092 emits reportFollowUpSuccess, posts updateEvaluateStatus, may start the
                // app, and finishes. A non-zero or missing errCode leaves the screen open, and any
                // exception silently stops the remaining steps.
                JSONObject jsonObject = JSON.parseObject(isSuccess);
                //判断errCode是否为0代表成功
                if (jsonObject != null) {
                    String errCode = jsonObject.getString("errCode");

                    if (!StringUtils.isEmpty(errCode) && "0".equals(errCode)) {
                        if ("10090".equals(serviceCode)) {
                            //执行关注列表刷新
                            EventBus.getDefault().post(new MessageEvent("REFRESH_FOLLOW_UP", ""));
                        }
                        else if ("10092".equals(serviceCode)) {
                            //向RN端发出通知，提交关注成功
                            emitFollowUpSuccess();
                            //执行评价列表刷新
                            EventBus.getDefault().post(new MessageEvent("updateEvaluateStatus", ""));
                        }

                        //判断当前栈内activity个数，如果大于１代表还有显示中的activity，不唤醒app
                        if (!hasStackedActivities()) {
                            launchPackage(context, "com.belrirel.fsyy");
                        }

                        finish();
                    }
                }
            } catch (Exception e) {

            }

        }

        /**
         * Only tool_back equal to 3 closes the screen; a missing key counts as 0, so {} or
         * {"tool_back":1} leaves it open.
         */
        @JavascriptInterface
        public void getMessage(String message) {
            //解析json
            JSONObject jsonObject = JSON.parseObject(message);
            //当前页面是否需要返回
            int back = 0;
            if (jsonObject != null && jsonObject.containsKey("tool_back")) {
                back = jsonObject.getIntValue("tool_back");
            }

            if (back == 3) {
                finish();
            }
        }
    }

    /**
     * 向RN端发出提交关注成功通知
     */
    private void emitFollowUpSuccess() {
        // The event carries an empty map; when getReactContext returns null, the event is dropped
        // rather than queued.
        WritableMap event = Arguments.createMap();

        ReactContext reactContext = MocireApp.getReactContext();
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("reportFollowUpSuccess", event);
        }
    }

    /**
     * 向RN端发出提交关怀评分成功通知
     */
    private void emitVoteSuccess() {
        // Same empty payload as emitFollowUpSuccess, so listeners tell the two apart only by event
        // name.
        WritableMap event = Arguments.createMap();

        ReactContext reactContext = MocireApp.getReactContext();
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("reportVoteSuccess", event);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, mStatusBar, R.color.white);
        toolbar = new TitleBar(this);

        Boolean isHide = getIntent().getBooleanExtra("hideToolbar", false);
        if (isHide) {
            toolbar.getTitleLayout().setVisibility(View.GONE);
        }
        else {
            toolbar.getTitleLayout().setVisibility(View.VISIBLE);
        }

        // Taps on the error page's reload text go to HtmlErrorRetryListener, which is given this
        // activity.
        tv_reload.setOnClickListener(new HtmlErrorRetryListener(this));
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes each load go to the network, even with app cache switched on above.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 兼容模式: 不允许加载非安全脚本
            mWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // File and content access is switched off here, before initData loads anything.
        disableFileAccess(webSettings);
        clearDangerousInterfaces(mWebView);

        //前端交互添加js接口类
        mWebView.addJavascriptInterface(new JsInterface(), "jsObject");

        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.setWebChromeClient(new HtmlChromeClient(this));
        mWebView.setWebViewClient(new HtmlWebViewClient(this));
        // Only tags 10024, 10051 and 10063 get HtmlBackCallback on the title bar. handleBack tests
        // the same three, so the set must change in both places together.
        String extraTag = getIntent().getStringExtra("specialTag");
        if (!TextUtils.isEmpty(extraTag)) {
            if ("10024".equals(extraTag) ||
                    "10051".equals(extraTag) ||
                    "10063".equals(extraTag)) {
                toolbar.setOnBackListener(new HtmlBackCallback(this, extraTag));
            }
        }
    }

    /**
     * All three removals share one try, so if one throws, the later names stay and only a fixed
     * log line is written.
     */
    private void clearDangerousInterfaces(WebView webView) {
        try {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }catch (Exception e) {
            LogUtils.log("WebViewSafeUtil");
        }
    }

    private void disableFileAccess(WebSettings settings) {
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
    }

    /**
     * 唤起app
     */
    public void launchAppIfNeeded() {
        // Only serviceCode 10090 or 10092 can start the app. The check runs on the back key while
        // this activity is still in the task, so a count of one means it is the only screen.
        try {
            String extraTag = getIntent().getStringExtra("serviceCode");
            if (extraTag != null && !"".equals(extraTag) && ("10090".equals(extraTag) || "10092".equals(extraTag))) {
                //判断当前栈内activity个数，如果大于１代表还有显示中的activity，不唤醒app
                if (!hasStackedActivities()) {
                    launchPackage(context, "com.belrirel.fsyy");
                }
            }
        } catch (Exception e) {

        }


    }

    public static void launchPackage(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        String webUrl = getIntent().getStringExtra("webUrl");
        // A follow-up questionnaire names its record (param) and the patient: the page reads both
        // from its query.
        String param = getIntent().getStringExtra("param");
        // For webUrl "/form", param "7" and patientId "3", the builder gives
        // "/form?param=7&patientId=3". patientId is added only together with param, and both
        // values are URL-encoded.
        if (!TextUtils.isEmpty(webUrl) && !TextUtils.isEmpty(param)) {
            Uri.Builder query = Uri.parse(webUrl).buildUpon().appendQueryParameter("param", param);
            String patientId = getIntent().getStringExtra("patientId");
            if (!TextUtils.isEmpty(patientId)) {
                query.appendQueryParameter("patientId", patientId);
            }
            webUrl = query.build().toString();
        }
        // The intent's body wins. Only when it is missing or empty is the static htmlBody used,
        // and staticBody is assigned then even if htmlBody is null.
        String body = getIntent().getStringExtra("htmlBody");
        if (StringUtils.isEmpty(body)) {
            body = staticBody = htmlBody;
        }
        Boolean isScroll = getIntent().getBooleanExtra("isScroll", false);
        title = getIntent().getStringExtra("title");

        //来自CheckForm时调整标题样式
        String checkForm = getIntent().getStringExtra("from");
        // From CheckForm, the title is shown at size 15, at most 15 ems wide, and cut with an
        // ellipsis at the end.
        if (!StringUtils.isEmpty(checkForm)) {
            if ("CheckForm".equals(checkForm)) {
                toolbar.getTitleView().setTextSize(15);
                toolbar.getTitleView().setMaxEms(15);
                toolbar.getTitleView().setEllipsize(TextUtils.TruncateAt.END);
            }
        }

        if (!TextUtils.isEmpty(title)) {
            // isScroll selects the title bar's scrolling title; a missing or empty title leaves
            // the title bar text untouched.
            if (isScroll) {
                toolbar.setScrollTitle(title);
            }
            else {
                toolbar.setTitle(title);
            }
        }

        // If both webUrl and body are empty, nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(webUrl)) {
            mWebView.loadUrl(webUrl);
        }
        else if (!TextUtils.isEmpty(body)) {
            mWebView.loadData(wrapHtml(body), "text/html;charset=utf-8", "utf-8");
        }

    }

    @Override
    protected void onDestroy() {
        // The body was for this page only: it stays while the page is recreated, or when another
        // page has set its own since.
        if (htmlBody == staticBody && !isChangingConfigurations()) {
            htmlBody = null;
        }
        // The WebView is emptied and its history cleared, then taken out of its parent before
        // destroy(), and the field is nulled.
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key with WebView history is consumed and never closes the screen. Only when the
        // page cannot go back does the key fall through to launchAppIfNeeded and the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            handleBack(getIntent().getStringExtra("specialTag"));
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) launchAppIfNeeded();

        return super.onKeyDown(keyCode, event);
    }


    /**
     * 回退点击方法
     * @param specialTag 特殊标志位
     */
    final void handleBack(String specialTag) {
        // For the three tags, the page decides through btnback(); for any other tag, or none, the
        // WebView steps back one history entry.
        if (!TextUtils.isEmpty(specialTag) && ("10024".equals(specialTag) ||
                "10051".equals(specialTag) ||
                "10063".equals(specialTag))) {
            goBackInPage();
        }
        else {
            mWebView.goBack();
        }
    }


}
