/*
 * Shows a dialog with a tinted progress bar when the subscription starts and dismisses it on
 * onNext or onError, after the BaseObserver handling has run.
 */
package com.landatro.mociremrb.common.rx;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.widget.CommonDialog;
import com.landatro.mociremrb.format.AppUtils;

import io.reactivex.disposables.Disposable;

/**
 * 网络访问带进度弹框的实现类
 */
public class ProgressObserver<T> extends BaseObserver<T> {
	
	private String message;
	private boolean cancelable;
	private CommonDialog progressDialog;
	
	public ProgressObserver(Context context) {
		super(context);
	}
	
	@Override
	public void onError(Throwable e) {
		super.onError(e);
		AppUtils.dismissDialogSafely(progressDialog, getContext());
	}
	
	@Override
	public void onNext(T response) {
		super.onNext(response);
		AppUtils.dismissDialogSafely(progressDialog, getContext());
	}
	
	@Override
	public void onSubscribe(Disposable d) {
		super.onSubscribe(d);
		// The default text is set before the context check, so message is filled even when no
		// dialog is shown.
		message = TextUtils.isEmpty(message) ? "数据加载中..." : message;
		// Without a context no dialog is made and progressDialog stays null, which is what the
		// later dismiss calls then receive.
		if (getContext() == null) {
			return;
		}
		
		ProgressBar progressBar = new ProgressBar(getContext());
		// The int from BusinessApplication.getCount() is used as the tint color, applied over the
		// spinner with SRC_ATOP.
		progressBar.getIndeterminateDrawable().setColorFilter(BusinessApplication.getCount(), PorterDuff.Mode.SRC_ATOP);
		progressDialog = CommonDialog.showDialog(getContext(), message, progressBar);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}
	
	
}
