package com.landatro.mvplib.base;

import java.util.concurrent.Callable;
import network.core.rx.request.ResponseCallback;
import network.core.rx.request.RxRequest;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;

/**
 * Holds only one owner, fragment or activity; when both are present the fragment takes precedence.
 */
public class RequestHelper {
    private BaseMvpActivity activity;
    private RxFragment fragment;

    public RequestHelper(BaseMvpActivity activity) {
        super();
        this.activity = activity;
    }

    public RequestHelper(RxFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public <T> void execute(Callable<T> request, ResponseCallback<T> callback) {
        // The subscription ends when the owner reaches DESTROY, so the callback is not invoked
        // after that.
        new RxRequest<T>()
                .execute(request)
                .compose(this.<T>bindUntilDestroy())
                .subscribe(callback);
    }


    public <T> Observable<T> toObservable(Callable<T> request) {
        return new RxRequest<T>()
                .execute(request)
                .compose(this.<T>bindUntilDestroy());
    }

    public <T> LifecycleTransformer<T> bindUntilDestroy() {
        if(fragment != null){
            return fragment.bindUntilEvent(FragmentEvent.DESTROY);
        }
        // Reached only through the activity constructor; this path needs a non-null activity.
        return activity.bindUntilEvent(ActivityEvent.DESTROY);
    }
}
