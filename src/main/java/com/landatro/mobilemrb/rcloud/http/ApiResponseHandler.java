/*
 * Parses every response body as a BaseEntry and acts on its error code. Code 3 starts a single
 * token refresh through /app/token, reusing this same handler. When that refresh comes back with
 * code 0, the new token is stored, swapped into the saved URL, and the original request is resent
 * by its recorded method. Other codes show toasts or post an EventBus message, and normal code-0
 * results go to handleError. HttpRequests fills url, method, params, entity, context and
 * contentType through the setters before sending, and the resend depends on that saved state.
 */
package com.landatro.mobilemrb.rcloud.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.landatro.mobilemrb.chat.NotificationHelper;
import com.landatro.mobilemrb.rcloud.message.EventBusMessage;
import com.landatro.mobilemrb.rcloud.model.TokenVo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.orhanobut.logger.Logger;
import com.zhuxing.baseframe.utils.ToastUtils;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;

import org.greenrobot.eventbus.EventBus;

public class ApiResponseHandler extends BaseJsonHttpResponseHandler<BaseEntry> {
    /**
     * retryCount is only ever incremented, so one handler instance makes at most one token
     * refresh.
     */
    private String tag = "";
    private int retryCount = 0;
    private String url;
    private String method;
    /**
     * True while the pending request is the token refresh, so the next code-0 response is read as
     * a TokenVo and not as ordinary data.
     */
    private boolean retrying = false;

    public ApiResponseHandler() {
    }

    public ApiResponseHandler(String encoding) {
        super(encoding);
    }

    private void saveToken(String token) {
        NotificationHelper.setToken(token);
    }

    public void setEntity(HttpEntity entity) {
        this.entity = entity;
    }

    private HttpEntity entity;

    public void setMethod(String method) {
        this.method = method;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    private String contentType;

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          String rawJson, BaseEntry entry) {
        Logger.d("onSuccess:" + "<errCode>" + entry.getErrCode() + "<errMsg>" + entry.getErrMsg() + "<data>" + entry.getData());
        if (entry.getErrCode() != 0) {
            Logger.d(entry.getErrCode() + " 接口请求错误: " + url);
        }
        // Codes are checked only after the HTTP call succeeded; transport failures go to onFailure
        // instead.
        switch (entry.getErrCode()) {
            case 0: {
                // The resend reuses this handler, so its later response also comes back through
                // onSuccess with retrying already cleared.
                if (retrying) {
                    retrying = false;
                    // The data field of the refresh response is itself a JSON string holding the
                    // token.
                    TokenVo tv = JSON.parseObject(entry.getData(), TokenVo.class);
                    saveToken(tv.getToken());
                    // The saved url still contains any ##version## marker, because HttpRequests
                    // stores it before splitting. The resend therefore re-derives the api-version
                    // header.
                    String newUrl = replaceToken(url, tv.getToken());
                    Logger.d("===重新获取token令牌后的：newUrl: ===" + newUrl);
                    // These method tags are set by HttpRequests.get, post and postWithEntity; with
                    // no tag set, nothing is resent.
                    if ("GET".equals(method)) {
                        HttpRequests.get(newUrl, this);
                    } else if ("POST1".equals(method)) {
                        HttpRequests.post(newUrl, params, this);
                    } else if ("POST2".equals(method)) {
                        HttpRequests.postWithEntity(context, newUrl, entity, contentType, this);
                    }
                } else {
                    // Normal successful responses reach callers through handleError, which
                    // subclasses override to consume entry.
                    handleError(entry);
                }
                break;
            }
            case 3: {
                // Example: the first code 3 sees retryCount 0 and starts a refresh, and retryCount
                // becomes 1. If the resent request returns 3 again, the check fails and only the
                // toast is shown.
                if (retryCount != 1 && !retrying) {
                    retryCount++;
                    retrying = true;
                    // This local url shadows the field, so the field keeps the original request
                    // URL for the resend. The empty arrays add no extra query parameters.
                    String url = UrlBuilder.buildGetUrl("/app/token", new String[]{}, new String[]{});
                    // getWithoutMethod leaves the handler's url and method untouched, so they
                    // still describe the request to resend.
                    HttpRequests.getWithoutMethod(url, this);
                } else {
                    Logger.e("=========================Token值的二次获取失败，请检查服务器===============================");
                    ToastUtils.showShort("请求数据失败，请重试(" + entry.getErrCode() + ")");
                }
                break;
            }
            case 1:
            case 2:
            case 4:
                ToastUtils.showShort("请求数据失败，请重试(" + entry.getErrCode() + ")");
                break;
            // These codes get no toast or other action in this handler.
            case -1:
            case -2:
            case 17:
            case 21:
            case 26:
            case 27:
            case 28:
            case 29:
            case 31:
            case 32:
            case 34:
            case 43:
            case 56:
                break;
            case 222:
            case 224:
                // For these codes the server's own errMsg text is shown as-is.
                ToastUtils.showLong(entry.getErrMsg());
                break;
            case 998:
                ToastUtils.showLong("未知错误");
                break;
            case 5:
                ToastUtils.showShort("短信发送失败，请重试");
                break;
            case 6:
                ToastUtils.showLong("请求数据失败，请重试(" + entry.getErrCode() + ")");
                break;
            case 8:
            case 9:
                ToastUtils.showLong(entry.getErrMsg());
                break;
            case 10:
                ToastUtils.showLong("手机号或密码错误");
                break;
            case 11:
                ToastUtils.showLong("该手机号已经注册");
                break;
            case 12:
                ToastUtils.showLong("用户名已注册");
                break;
            case 13:
                ToastUtils.showLong("请求数据失败，请重试(" + entry.getErrCode() + ")");
                break;
            case 14:
                ToastUtils.showLong("就诊卡已绑定");
                break;
            case 15:
                ToastUtils.showLong("绑定失败。请检查您填写的信息；如果您是首次在本院就诊，请在次日进行绑定。");
                break;
            case 16:
                ToastUtils.showLong("无效就诊卡");
                break;
            case 18:
                ToastUtils.showLong("操作失败，请重试");
                break;
            case 19:
                ToastUtils.showLong("旧密码错误");
                break;
            case 20:
                ToastUtils.showLong("请填写正确的手机号码");
                break;
            case 22:
                ToastUtils.showLong("绑定信息有误，请核对后重试");
                break;
            case 23:
                ToastUtils.showLong("该病历不能被删除");
                break;
            case 24:
                ToastUtils.showLong("该手机号还未注册");
                break;
            case 25:
                ToastUtils.showLong("绑定失败。请检查您填写的信息；如果您是首次在本院就诊，请在次日进行绑定。");
                break;
            case 30:
                ToastUtils.showLong("绑定失败，请稍候重试");
                break;
            case 33:
                ToastUtils.showLong("请求数据失败，请重试(" + entry.getErrCode() + ")");
                break;
            case 35:
                ToastUtils.showLong("身份证号码错误，请核对后重试");
                break;
            case 47:
                ToastUtils.showLong("请求数据失败，请重试(" + entry.getErrCode() + ")");
                break;
            case 52:
                ToastUtils.showLong("操作失败，无法获取到成员信息，请重试");
                break;
            // Code 58 shows no toast; it forwards errMsg to EventBus subscribers as jsonData with
            // what set to 12.
            case 58:
                EventBusMessage busMessage = new EventBusMessage();
                busMessage.setWhat(12);
                busMessage.setJsonData(entry.getErrMsg());
                EventBus.getDefault().post(busMessage);
                break;
            case 39:
                break;
            case 40:
                ToastUtils.showLong("注册失败，该手机已经被注册");
                break;
            case 44:
            case 45:
                ToastUtils.showLong("登录已失效，请重新登录");
                break;
            case 46:
                ToastUtils.showLong("该成员不可修改");
                break;
            case 53:
            case 54:
            case 55:
                ToastUtils.showLong("验证码错误");
                break;
            // Any code not listed shows a generic system error that includes the numeric code.
            default:
                ToastUtils.showLong("系统错误(" + entry.getErrCode() + ")");
                break;
        }
    }

    @Override
    public void onFailure(
            int statusCode, Header[] headers,
            Throwable error, String rawJson, BaseEntry entry) {
        // HTTP-level failures never trigger the token retry; only the status is logged and a
        // generic toast shown.
        Logger.e("=========================statusCode:" + statusCode);
        try {
            ToastUtils.showLong("服务器异常");
        } catch (RuntimeException e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    protected BaseEntry parseResponse(String rawJson, boolean isFailure)
            throws Throwable {
        // The whole body must be a BaseEntry JSON object; isFailure is not used.
        return JSON.parseObject(rawJson, BaseEntry.class);
    }

    private String replaceToken(String url, String newToken) {
        // Example: "...&token=abc&ticket=t" gives next just past "token=" and second at the
        // following "&", so the result is "...&token=NEW&ticket=t". When token is the last
        // parameter, second falls back to the end of the string.
        int first = url.indexOf("token=");
        int next = first + 6;
        int second = url.indexOf("&", next);
        if (second == -1) {
            second = url.length();
        }
        // Swap only the token value, leaving the rest of the URL untouched
        return url.substring(0, next) + newToken + url.substring(second);
    }

    /**
     * context and params are only kept so a POST can be resent after a token refresh.
     */
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    private RequestParams params;

    public void setParams(RequestParams params) {
        this.params = params;
    }

    public void handleError(BaseEntry entry) {
        // Expected to be overridden; the base class has no handling
        throw null;
    }
}
