/*
 * Hosts a mobile web payment page and hands the payment deep link to an external app. initView
 * reads WxPayInfo from the webData extra and takes mwebUrl out of its orderInfo JSON. initData
 * then loads that url with a Referer header, and the inner client keeps sending the header on each
 * later navigation. On every resume after the first, the activity posts a pay status query, and
 * PayStatusCallback handles the reply by finishing the activity.
 */
package com.landatro.mobilemrb.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.lzy.okgo.OkGo;
import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.base.BaseAppActivity;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mociremrb.bean.WxPayInfo;
import com.landatro.mociremrb.config.AppSettings;
import com.belrirel.fsyy.R;
import com.lzy.okgo.cache.CacheMode;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class WXPlayWebViewActivity extends BaseAppActivity {
    @BindView(R.id.webView)
    WebView mWebView;
    /**
     * Package-visible so that PayStatusCallback can read the order info when it posts the success
     * event.
     */
    WxPayInfo payInfo;
    private String webUrl;
    private JSONObject orderInfo;
    /**
     * The Referer sent with every load, read from app settings once when the activity is created.
     */
    private String referer = AppSettings.get(R.string.wx_pay_referer);
    /**
     * Tells the first onResume, which follows creation, apart from resumes that happen after
     * returning from the payment app.
     */
    private boolean firstResume = true;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        // The webData extra must be present, because the next line dereferences it.
        payInfo = (WxPayInfo) getIntent().getSerializableExtra("webData");
        orderInfo = JSON.parseObject(payInfo.getOrderInfo());
        webUrl = orderInfo.getString("mwebUrl");
        Log.e("H5支付", "webUrl ===== " + webUrl);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new PayWebViewClient());
    }

    @Override
    public void initData() {
        loadUrlWithReferer(mWebView, webUrl);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_paly_web_view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 跳到微信支付后返回到App走查询接口
        if (!firstResume) {
            Log.e("H5支付", "onResume====");
            HashMap<String, Object> data = new HashMap<>();
            data.put("orderId", payInfo.getRequestOrderId());
            data.put("payOrderChannelId", payInfo.getPayOrderChannelId());
            // payStatus is always sent as "1" and receiveInfoApp as empty; only the order id and
            // channel id come from payInfo.
            data.put("payStatus", "1");
            data.put("receiveInfoApp", "");
            // The path and the api-version header come from the two entries of queryPayStatus.
            // NO_CACHE fetches fresh status on each return, and RequestBuilder.buildSecureRequest
            // builds the body.
            OkGo.<String>post(ApiEndpoints.buildUrl(ApiEndpoints.queryPayStatus[0])).headers("api-version", ApiEndpoints.queryPayStatus[1]).cacheKey("querypaystatus")
                    .cacheMode(CacheMode.NO_CACHE).upJson(RequestBuilder.buildSecureRequest(data)).execute(new PayStatusCallback(this));
        } else {
            // The first resume follows creation, so no query is sent then; each later resume
            // queries again.
            firstResume = false;
        }
    }

    /**
     * 带 referer 参数的 webView load 方法
     *
     * @param webView webView
     * @param url     url
     */
    private void loadUrlWithReferer(WebView webView, String url) {
        // A new header map is built on each call. The Referer goes only with this one load, so the
        // client below calls this method again for each navigation.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", referer);
        webView.loadUrl(url, extraHeaders);
    }

    private class PayWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("H5支付", "url ===== " + url);
            if (url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // If no app can handle the link, the error is only logged and the url is still
                    // reported as handled, so the web view stays on the current page.
                    Log.e("H5支付", "no activity for url: " + url, e);
                }
                return true;
            } else {
                // Other urls are loaded again through this method so that they carry the Referer
                // header.
                loadUrlWithReferer(view, url);
            }
            return true;
        }
    }
}
