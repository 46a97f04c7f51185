package cn.rongcloud.rtc.utils;

/** A clock that ticks every interval ms, catching up on late wake-ups. */
public class TimeCorrector {
    private final int intervalMs;
    private final long start = System.nanoTime();
    private long ticks;

    public TimeCorrector(int intervalMs) {
        this.intervalMs = intervalMs;
    }

    /** Sleeps to the next tick; returns the ms since the clock started, at that tick. */
    public long waitToNextInterval() {
        ticks++;
        long target = start + ticks * intervalMs * 1_000_000L;
        long wait = target - System.nanoTime();
        if (wait > 0) {
            try {
                Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return ticks * intervalMs;
    }
}
