package network.core.rx.request;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** An Observer that does nothing by default; subclasses override what they handle. */
public class ResponseCallback<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
