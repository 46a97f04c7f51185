/*
 * Builds the cold Rx observables for the registration screen's four POST requests. Each one posts
 * JSON from RequestBuilder.buildPublicRequest to a URL built from element 0 of an ApiEndpoints
 * array and sends element 1 as the api-version header. Each parses through a converter class that
 * holds this model, runs on the io scheduler with results on the main thread, and ends with
 * bindUntilDestroy. Nothing is sent until RegisterPresenter subscribes.
 */
package com.landatro.mobilemrb.ui.register;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.lzy.okrx2.adapter.ObservableResponse;

import com.baseframe.utils.blacklist.bean.SendReMsg;
import com.landatro.mobilemrb.common.business.DataRefreshManager;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mociremrb.bean.PageConf;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.net.model.BaseModel;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.RequestHelper;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 获取网络数据并返回
 * *
 */
public class RegisterModel extends RequestHelper {

	/**
	 * The activity goes to RequestHelper, which supplies the bindUntilDestroy used by every chain
	 * below.
	 */
	public RegisterModel(BaseMvpActivity activity) {
		super(activity);
	}

	/**
	 * 获取法规条款
	 * @param paramsMap 请求参数
	 */
	public Observable<Response<BaseModel<List<PageConf>>>> requestLawClause(Map<String, Object> paramsMap) {
		// Only this request is cached: replies are stored under "STATIC_PAGE", the cache mode
		// comes from DataRefreshManager for "static_resource", and cacheTime -1 makes the entry
		// never expire in OkGo. It is adapted with ObservableResponse, so the subscriber receives
		// the whole Response rather than only the body.
		return OkGo.<BaseModel<List<PageConf>>>post(ApiEndpoints.buildUrl(ApiEndpoints.staticPageList[0]))
				.headers("api-version", ApiEndpoints.staticPageList[1])
				.cacheKey("STATIC_PAGE")
				.cacheMode(DataRefreshManager.get("static_resource"))
				.cacheTime(-1)
				.upJson(RequestBuilder.buildPublicRequest(paramsMap))
				.converter(new PresenterPageConfObserver(this))
				.adapt(new ObservableResponse<BaseModel<List<PageConf>>>())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(this.bindUntilDestroy());
	}

	/**
	 * 发送验证码
	 * @param paramsMap 请求参数
	 */
	public Observable<BaseModel<SendReMsg>> requestAuthCode(Map<String, Object> paramsMap) {
		// Adapted with ObservableBody, so subscribers get only the parsed BaseModel<SendReMsg>.
		return OkGo.<BaseModel<SendReMsg>>post(ApiEndpoints.buildUrl(ApiEndpoints.sendCode[0]))
				.headers("api-version", ApiEndpoints.sendCode[1])
				.upJson(RequestBuilder.buildPublicRequest(paramsMap))
				.converter(new PresenterSendCodeObserver(this))
				.adapt(new ObservableBody<BaseModel<SendReMsg>>())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(this.bindUntilDestroy());
	}

	/**
	 * 登录
	 * @param paramsMap 请求参数
	 */
	public Observable<BaseModel<User>> requestLogin(Map<String, Object> paramsMap) {
		// Posts to the endpoint pair in ApiEndpoints.register and emits only the parsed body.
		return OkGo.<BaseModel<User>>post(ApiEndpoints.buildUrl(ApiEndpoints.register[0]))
				.headers("api-version", ApiEndpoints.register[1])
				.upJson(RequestBuilder.buildPublicRequest(paramsMap))
				.converter(new PresenterUserInfoObserver(this))
				.adapt(new ObservableBody<BaseModel<User>>())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(this.bindUntilDestroy());
	}

	/**
	 * 注册
	 * @param paramsMap 请求参数
	 */
	public Observable<BaseModel<User>> requestRegister(Map<String, Object> paramsMap) {
		// Posts to the endpoint pair in ApiEndpoints.resetPassword and emits only the parsed body.
		return OkGo.<BaseModel<User>>post(ApiEndpoints.buildUrl(ApiEndpoints.resetPassword[0]))
				.headers("api-version", ApiEndpoints.resetPassword[1])
				.upJson(RequestBuilder.buildPublicRequest(paramsMap))
				.converter(new PresenterRegisterObserver(this))
				.adapt(new ObservableBody<BaseModel<User>>())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(this.bindUntilDestroy());
	}

}
