/*
 * Receives the static-page reply and shows the "law_clause" page value in the view.
 */
package com.landatro.mobilemrb.ui.register;

import android.content.Context;
import android.text.TextUtils;

import com.landatro.mociremrb.bean.PageConf;
import com.landatro.mociremrb.common.rx.ProgressObserver;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.net.model.BaseModel;
import com.lzy.okgo.model.Response;

import java.util.List;

class RegisterLawClauseObserver extends ProgressObserver<Response<BaseModel<List<PageConf>>>> {
	final RegisterPresenter presenter;

	RegisterLawClauseObserver(RegisterPresenter presenter, Context context) {
		super(context);
		this.presenter = presenter;
	}

	@Override
	public void onNext(Response<BaseModel<List<PageConf>>> response) {
		super.onNext(response);
		// body() yields the parsed BaseModel because requestLawClause adapts to whole OkGo
		// Responses, not bare bodies.
		BaseModel<List<PageConf>> model = response.body();
		if (model.isDataRight() && !AppUtils.isListEmpty(model.getData())) {
			String clause = AppUtils.findPageConfValue(model.getData(), "law_clause");
			// An empty clause is never shown. Because a cached request can emit more than once,
			// isFirstEmission() gates which emission reaches showLawClause.
			if (!TextUtils.isEmpty(clause) && isFirstEmission()) {
				presenter.getView().showLawClause(clause);
			}
		}
	}
}
