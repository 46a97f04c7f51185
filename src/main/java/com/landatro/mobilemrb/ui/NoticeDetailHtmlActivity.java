/*
 * Shows one notice. initData parses a NoticeBean from the JSON "data" extra, puts its title in the
 * title bar, and requests the notice's detail by id, handing the response to
 * NoticeDetailJsonCallback with this activity. initView must run first, since initData uses the
 * toolbar it creates. The WebView is set up like HtmlActivity's but with no script interface and
 * no WebViewClient.
 */
package com.landatro.mobilemrb.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.landatro.mobilemrb.base.BaseAppActivity;
import com.landatro.mobilemrb.dialog.net.NoticeFetcher;
import com.landatro.mociremrb.bean.NoticeBean;
import com.landatro.mociremrb.config.AppSettings;
import com.belrirel.fsyy.R;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.zhuxing.baseframe.utils.LogUtils;
import app.base.lib.common.ui.util.StatusBarUtil;
import app.base.lib.common.ui.util.TitleBar;

/**
 * @desc: 公告 html 详情页面
 */

public class NoticeDetailHtmlActivity extends BaseAppActivity {

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.status_bar)
    View mStatusBar;

    TitleBar toolbar;
    String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_html;
    }

    /**
     * 将HTML代码封装成HTML格式
     * @param htmlBody 返回的HTML元素
     * @return html
     */
    final String wrapHtml(String htmlBody) {
        // Not private, so other classes in this package can call it. Unlike HtmlActivity's
        // wrapper, it links no stylesheet, and the fragment goes in unescaped.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>html{padding:15px;} body{word-wrap:break-word;font-size:13px;padding:0px;margin:0px} p{padding:0px;margin:0px;font-size:13px;color:#222222;line-height:1.3;} img{padding:0px,margin:0px;max-width:100%; width:auto; height:auto;}</style>" +

                "</head><body>" + htmlBody + "</body></html>";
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
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        disableFileAccess(webSettings);
        clearDangerousInterfaces(mWebView);

        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.setWebChromeClient(new NoticeDetailChromeClient(this));
        String extraTag = getIntent().getStringExtra("specialTag");
        if (!TextUtils.isEmpty(extraTag)) {
            // Only tag 10024 replaces the title bar's back action, here with
            // NoticeDetailBackCallback.
            if ("10024".equals(extraTag)) {
                toolbar.setOnBackListener(new NoticeDetailBackCallback(this));
            }
        }
    }

    /**
     * One try covers all three removals, so a throw skips the rest and only a fixed log line is
     * written.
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

    @Override
    public void initData() {
        String data = getIntent().getStringExtra("data");
        // The extra must hold a NoticeBean as JSON; its title and id drive the rest of this
        // method.
        NoticeBean noticeBean = JSON.parseObject(data, NoticeBean.class);

        title = noticeBean.getTitle();
        toolbar.setTitle(title);
        // Long notice titles are shown at size 15, at most 15 ems wide, and cut with an ellipsis
        // at the end.
        toolbar.getTitleView().setTextSize(15);
        toolbar.getTitleView().setMaxEms(15);
        toolbar.getTitleView().setEllipsize(TextUtils.TruncateAt.END);
        // The detail address is the msa_host setting plus a fixed path ending in the notice id;
        // for example, id 42 ends the path with "/spider/42".
        String url = AppSettings.get(R.string.msa_host) + "/weobt/600012_1/spider/" + noticeBean.getId();
        // The request is set up as a GET to that address and executed with a callback that holds
        // this activity.
        NoticeFetcher.FetchRequest request = NoticeFetcher.create();
        request.url(url);
        request.get();
        request.build().execute(new NoticeDetailJsonCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
