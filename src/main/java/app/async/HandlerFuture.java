/*
 * Adapts a FutureTask to the RunnableFuture and ScheduledFuture interfaces. run, cancel, get and
 * the status checks all forward to the wrapped task, so get blocks until some thread calls run or
 * the task is cancelled. The delay methods, getDelay and compareTo through compareDelayed, throw
 * UnsupportedOperationException, so this object cannot be ordered or asked for a delay.
 */
package app.async;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class HandlerFuture<V> implements RunnableFuture<V>, ScheduledFuture<V> {
    private final Handler handler;
    private final FutureTask<V> task;

    /**
     * In the Runnable form, get returns the given result once the runnable finishes, or null if
     * result was null.
     */
    public HandlerFuture(Handler handler, Runnable runnable, V result) {
        this.handler = handler;
        this.task = new FutureTask<V>(runnable, result);
    }

    public HandlerFuture(Handler handler, Callable<V> callable) {
        this.handler = handler;
        this.task = new FutureTask<V>(callable);
    }

    public int compareDelayed(Delayed delayed) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // With mayInterruptIfRunning true, FutureTask interrupts the thread inside run; once
        // cancelled, get throws CancellationException.
        return task.cancel(mayInterruptIfRunning);
    }

    @Override
    public int compareTo(Delayed another) {
        return compareDelayed(another);
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        return task.get();
    }

    @Override
    public long getDelay(TimeUnit unit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isCancelled() {
        return task.isCancelled();
    }

    @Override
    public boolean isDone() {
        return task.isDone();
    }

    @Override
    public void run() {
        task.run();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return task.get(timeout, unit);
    }
}
