package com.ixnotia.admediation.common;

/**
 * Runs its TimerRunnable on the main thread once the delay has passed, once or again and again.
 */
public class DGAdTimer {

    public interface TimerRunnable {
        void run(DGAdTimer timer);
    }

    private final TimerRunnable mTimerRunnable;
    private final long mDelayMillis;
    private final boolean mRepeats;

    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Rescheduled before the task runs, so a task that invalidates its timer stops it.
            if (mRepeats) {
                DGAdUtils.runOnUIThread(this, mDelayMillis);
            }
            mTimerRunnable.run(DGAdTimer.this);
        }
    };

    public DGAdTimer(TimerRunnable timerRunnable, long delayMillis, boolean repeats) {
        mTimerRunnable = timerRunnable;
        mDelayMillis = delayMillis;
        mRepeats = repeats;
    }

    public void scheduleNow() {
        DGAdUtils.runOnUIThread(mRunnable, mDelayMillis);
    }

    public void invalidate() {
        DGAdUtils.cancelRunnable(mRunnable);
    }
}
