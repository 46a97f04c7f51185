/*
 * React Native view manager, registered as ReactWebview, that creates a Tencent SDK WebView for
 * each instance and maps props onto it. The url and dataString props load a page or inline HTML,
 * and boolean props set JavaScript, wide viewport, overview mode and zoom behaviour through the
 * view's settings. Because every setter only changes the view it receives, props are applied one
 * by one in React's delivery order.
 */
package com.landatro.mobilemrb.rn;

import android.text.TextUtils;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.tencent.smtt.sdk.WebView;

@SuppressWarnings("unused")
public class ReactWebview extends SimpleViewManager<WebView> {

    @Override
    public String getName() {
        // This name must equal the native component name used in JavaScript, or the view cannot be
        // found.
        return "ReactWebview";
    }

    @Override
    protected WebView createViewInstance(ThemedReactContext reactContext) {
        return new WebView(reactContext);
    }

////////////////////////////////////////////////////////底部用以交互/////////////////////////////////////////////////

    /** 加载RN传过来的url*/
    @ReactProp(name = "url")
    public void setLoadUrl(WebView webView, String url) {
        // Loading a url here replaces inline HTML set through dataString, and the reverse also
        // holds.
        webView.loadUrl(url);
    }

    /** 设置是否启用JavaScript*/
    @ReactProp(name = "js")
    public void setJavaScriptEnabled(WebView webView, boolean y) {
        webView.getSettings().setJavaScriptEnabled(y);
    }

    /** 设置是否使用宽视口*/
    @ReactProp(name = "viewPort")
    public void setUseWideViewPort(WebView webView, boolean y) {
        webView.getSettings().setUseWideViewPort(y);
    }

    /** 设置是否以概览模式加载页面*/
    @ReactProp(name = "viewMode")
    public void setLoadWithOverviewMode(WebView webView, boolean y) {
        webView.getSettings().setLoadWithOverviewMode(y);
    }

    /** 设置是否支持缩放*/
    @ReactProp(name = "SupportZoom")
    public void setSupportZoom(WebView webView, boolean y) {
        webView.getSettings().setSupportZoom(y);
    }

    /** 设置内置缩放控件*/
    @ReactProp(name = "ZoomControls")
    public void setBuiltInZoomControls(WebView webView, boolean y) {
        webView.getSettings().setBuiltInZoomControls(y);
    }

    /** 设置显示缩放控件*/
    @ReactProp(name = "DisplayZoomControls")
    public void setDisplayZoomControls(WebView webView, boolean y) {
        webView.getSettings().setDisplayZoomControls(y);
    }

    @ReactProp(name = "dataString")
    public void setLoadData(WebView webView, String string) {
        // An empty or null string returns early, so removing the prop does not clear the page.
        if (TextUtils.isEmpty(string)) return;
        // Relative links cannot resolve because no base URL is supplied. The content is parsed as
        // UTF-8 HTML.
        webView.loadDataWithBaseURL(null, string, "text/html", "utf-8", null);
    }


}
