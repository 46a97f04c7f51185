/*
 * Robolectric tests of two async helpers: BackgroundTask, through a Recorder subclass that logs
 * each callback in order, and HandlerFuture, whose work runs either by posting it to the main
 * looper's Handler or by calling run directly. The expected call lists pin both which callbacks
 * fire and their order.
 */
package app.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AsyncTest {

    /** Records which callbacks a task gets. */
    static class Recorder extends BackgroundTask<String> {
        /**
         * Callback names in arrival order; each check compares the whole list, so an extra or
         * reordered callback fails it.
         */
        final List<String> calls = new ArrayList<>();
        final Exception failure;

        Recorder(Exception failure) {
            this.failure = failure;
        }

        @Override
        protected String compute() throws Exception {
            calls.add("compute");
            if (failure != null) {
                throw failure;
            }
            return "done";
        }

        @Override
        protected void onError(Exception e) {
            calls.add("error:" + e.getMessage());
        }

        @Override
        protected void onSuccess(String s) {
            calls.add("success:" + s);
        }

        @Override
        protected void onCancelled() {
            calls.add("cancelled");
        }

        @Override
        protected void onComplete(String result) {
            calls.add("complete:" + result);
        }
    }

    @Test
    public void backgroundTaskRunsOnceAndReportsItsOutcome() {
        Recorder ok = new Recorder(null);
        // The second run and the cancel after completion are expected to add nothing: compute
        // once, then success followed by complete, both carrying done.
        ok.run();
        ok.run();
        ok.cancel();
        assertEquals(List.of("compute", "success:done", "complete:done"), ok.calls);

        Recorder failing = new Recorder(new IllegalStateException("no data"));
        // A throwing compute is expected to give error:no data and no complete entry.
        failing.run();
        assertEquals(List.of("compute", "error:no data"), failing.calls);

        Recorder cancelled = new Recorder(null);
        // Two cancels before run are expected to log cancelled once, and the later run never
        // reaches compute.
        cancelled.cancel();
        cancelled.cancel();
        cancelled.run();
        assertEquals(List.of("cancelled"), cancelled.calls);
    }

    @Test
    public void handlerFutureGivesTheResultOfWorkRunOnItsHandler() throws Exception {
        Handler main = new Handler(Looper.getMainLooper());
        HandlerFuture<Integer> future = new HandlerFuture<>(main, () -> 6 * 7);
        main.post(future);
        // Posting only queues the future on the paused main looper; idle runs it, after which
        // isDone holds and get returns 6 * 7 = 42.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(future.isDone());
        assertEquals(42, (int) future.get());

        HandlerFuture<Integer> broken = new HandlerFuture<>(main, () -> {
            throw new IllegalArgumentException("bad");
        });
        // Run directly on the test thread; the thrown IllegalArgumentException is expected back
        // from get wrapped in an ExecutionException whose cause keeps the message bad.
        broken.run();
        try {
            broken.get();
            fail();
        } catch (ExecutionException e) {
            assertEquals("bad", e.getCause().getMessage());
        }
    }
}
