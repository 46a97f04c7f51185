package network.core.rx.request;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

/** Runs a Callable on the io scheduler and delivers its result on the main thread. */
public class RxRequest<T> {

    public Observable<T> execute(Callable<T> request) {
        return Observable.fromCallable(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
