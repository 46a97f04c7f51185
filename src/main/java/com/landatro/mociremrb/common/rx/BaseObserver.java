/*
 * Base response callback that holds its Context only weakly and counts emissions. onError sends
 * AppException SSO, ticket and ticket-expired errors to the login-expired dialog when the context
 * is an Activity. Other AppException errors get no handling here, and every other error goes to
 * ErrorHandler.
 */
package com.landatro.mociremrb.common.rx;

import android.app.Activity;
import android.content.Context;

import network.core.rx.request.ResponseCallback;

import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.format.AppUtils;

import java.lang.ref.WeakReference;

/**
 * 网络请求观察者
 *
 * @param <T> 请求需要的类型
 */
public abstract class BaseObserver<T> extends ResponseCallback<T> {

	//发送的数量
	private int count = 0;
	//上下文
	private WeakReference<Context> context;

	public BaseObserver(Context context) {
		this.context = new WeakReference<>(context);
	}

	public Context getContext() {
		if (context != null) {
			return context.get();
		}
		return null;
	}

	public boolean isFirstEmission() {
		// count grows in onNext, so this is true only after exactly one response; a subclass that
		// calls super.onNext first sees true during the first one.
		return count == 1;
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
		if (e instanceof AppException) {
			AppException appException = (AppException) e;
			if (appException.getBaseModel().isSSOError()) {
				showErrorMessage(appException);
			} else if (appException.getBaseModel().isTicketError()) {
				showErrorMessage(appException);
			} else if (appException.getBaseModel().isTicketEXPIRE()) {
				showErrorMessage(appException);
			}
			
		} else {
			ErrorHandler.handleError(e);
		}
	}

	@Override
	public void onNext(T response) {
		count++;
	}
	
	
	private void showErrorMessage(AppException e) {
		// Returns without a dialog once the weak reference is cleared or the context is not an
		// Activity.
		if (getContext() == null || !(getContext() instanceof Activity)) {
			return;
		}

		AppUtils.showLoginExpiredDialog((Activity) getContext(), BusinessApplication.getCurrentUser(), null, e.getBaseModel().getErrMsg());
	}

}
