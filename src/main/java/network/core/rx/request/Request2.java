package network.core.rx.request;

/** A piece of blocking work that RxRequest runs off the main thread. */
public interface Request2<T> {
    T call() throws Exception;
}
