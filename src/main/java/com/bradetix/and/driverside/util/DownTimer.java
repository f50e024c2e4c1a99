/*
 * Wraps Android's CountDownTimer so it can be configured through setters and restarted. Set the
 * total, the interval and the listener first, then call start. Each start cancels any countdown
 * still running, so one instance drives only one timer at a time.
 */
package com.bradetix.and.driverside.util;

import android.os.CountDownTimer;

/**
 * Countdown of totalTime ms that reports the remaining ms every intervalTime ms, then onFinish.
 */
public class DownTimer {

    private long totalTime;
    private long intervalTime;
    private TimeListener timeListener;
    private CountDownTimer countDownTimer;

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setTimerLiener(TimeListener timeListener) {
        this.timeListener = timeListener;
    }

    /**
     * The settings are read here, so setter calls made after start only affect the next start.
     */
    public void start() {
        cancel();
        countDownTimer = new CountDownTimer(totalTime, intervalTime) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (timeListener != null)
                    timeListener.onInterval(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (timeListener != null)
                    timeListener.onFinish();
            }
        };
        countDownTimer.start();
    }

    public void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Nulling the field makes a second cancel, or a cancel before any start, do nothing.
            countDownTimer = null;
        }
    }

    public interface TimeListener {
        void onInterval(long remainingMs);

        void onFinish();
    }
}
