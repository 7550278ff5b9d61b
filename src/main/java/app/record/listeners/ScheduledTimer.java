/*
 * Base for a repeating timer. start schedules a task on a single-thread executor with no initial
 * delay and a fixed delay of intervalMillis. The task calls onTick and then adds intervalMillis to
 * elapsedMillis. stop cancels the task and shuts the executor down. Subclasses supply onTick and
 * onFinish, and a positive durationLimitMillis makes the task call onFinish and cancel itself.
 */
package app.record.listeners;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class ScheduledTimer {
    public volatile boolean running;
    public ScheduledExecutorService executor;
    public Future<?> future;
    public long intervalMillis;
    public long durationLimitMillis;
    public long elapsedMillis;

    public abstract void onFinish();

    public abstract void onTick();

    public ScheduledTimer() {
        running = false;
        executor = Executors.newSingleThreadScheduledExecutor();
        future = null;
        intervalMillis = 1000;
        durationLimitMillis = -1;
        elapsedMillis = 0;
    }

    public void stop() {
        if (!running) {
            return;
        }
        // cancel(false) lets a tick that is already running finish; start builds a new executor
        // once this one is shut down.
        future.cancel(false);
        executor.shutdown();
        running = false;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        future = executor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                ScheduledTimer.this.onTick();
                ScheduledTimer.this.elapsedMillis += ScheduledTimer.this.intervalMillis;
                // A non-positive limit means the timer runs until stopped
                if (ScheduledTimer.this.durationLimitMillis > 0 && ScheduledTimer.this.elapsedMillis >= ScheduledTimer.this.durationLimitMillis) {
                    // Example: an interval of 1000 and a limit of 3000 give three onTick calls,
                    // which see 0, 1000 and 2000, then onFinish once elapsedMillis reaches 3000.
                    onFinish();
                    ScheduledTimer.this.future.cancel(false);
                }
            }
        }, 0L, intervalMillis, TimeUnit.MILLISECONDS);
    }
}
