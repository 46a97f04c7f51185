/*
 * Runs a subclass's compute step at most once and reports the outcome through callbacks. One
 * atomic state goes from NEW to RUNNING and then to a success or error code, or from NEW straight
 * to CANCELLED. Whichever of run and cancel first swaps NEW wins.
 */
package app.async;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BackgroundTask<T> implements Runnable {

    protected final AtomicInteger state = new AtomicInteger(NEW);

    private static final int NEW = 0;
    private static final int RUNNING = 1;
    private static final int CANCELLED = 2;
    private static final int RESULT_SUCCESS = 3;
    private static final int RESULT_ERROR = 4;

    protected abstract T compute() throws Exception;

    protected abstract void onError(Exception e);

    protected abstract void onSuccess(T t);

    protected abstract void onCancelled();

    protected abstract void onComplete(T result);

    public void cancel() {
        if (state.compareAndSet(NEW, CANCELLED)) {
            onCancelled();
        }
    }

    @Override
    public final void run() {
        if (!state.compareAndSet(NEW, RUNNING)) {
            return;
        }
        T result;
        try {
            result = compute();
        } catch (Exception e) {
            state.set(RESULT_ERROR);
            onError(e);
            return;
        }
        state.set(RESULT_SUCCESS);
        try {
            onSuccess(result);
        } finally {
            onComplete(result);
        }
    }
}
