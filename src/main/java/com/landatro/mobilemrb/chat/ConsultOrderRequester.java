/*
 * Starts an asynchronous POST that fetches one consult order by its bill id and shows it in a
 * ConversationOrderDetail. It first shows the loading layout. It then builds the request from
 * ApiEndpoints.furthConsultOrderMsg, using element 0 for the URL path and element 1 for the
 * api-version header, and wraps the parameter map with RequestBuilder.buildSecureRequest.
 * MyConsultConverter parses the body, and the result goes to ConsultOrderCallback.
 */
package com.landatro.mobilemrb.chat;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.landatro.mobilemrb.rcloud.model.MyConsult;
import com.landatro.mobilemrb.rcloud.view.ConversationOrderDetail;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mociremrb.net.model.BaseModel;
import com.lzy.okgo.request.PostRequest;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ConsultOrderRequester {

    public static void requestConsultOrder(Activity activity, MyConsult bill, LinearLayout lotLoading, ConversationOrderDetail view) {
        lotLoading.setVisibility(View.VISIBLE);
        Observable<BaseModel<MyConsult>> observable = (Observable<BaseModel<MyConsult>>) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.furthConsultOrderMsg[0]))
                .headers("api-version", ApiEndpoints.furthConsultOrderMsg[1]))
                .upJson(RequestBuilder.buildSecureRequest(buildConsultParams(bill))))
                .converter(new MyConsultConverter()))
                .adapt(new ObservableBody<>());
        // The network call runs on the io scheduler, and the callback runs on the main thread
        // because it updates views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsultOrderCallback(activity, view, activity));
    }

    /**
     * The only parameter is furthConsultOrderId, taken from the bill's consult bill id.
     */
    private static Map<String, Object> buildConsultParams(MyConsult params) {
        Map<String, Object> map = new HashMap<>();
        map.put("furthConsultOrderId", params.getConsultBillId());
        return map;
    }

}
