package cn.rongcloud.rtc.connection.task;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Runs tasks one after another on one worker thread, which ends when idle. */
public class TaskQueue {
    private final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(0, 1, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    public void submit(ResultTask task) {
        executor.execute(task);
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
