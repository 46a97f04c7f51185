package network.core.rx.request;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Runs a Request2 on the io scheduler and delivers its result on the main thread. */
public class RxRequest<T> {

    public Observable<T> execute(Request2<T> request) {
        return Observable.fromCallable(request::call)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
