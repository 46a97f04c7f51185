package base.network.http.callback;

import com.landatro.mociremrb.common.rx.ErrorHandler;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * A request's body as text; a failed request tells the user why (ErrorHandler).
 */
public abstract class ApiCallback extends StringCallback {

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        ErrorHandler.handleError(response.getException());
    }
}
