/*
 * Counts steps from accelerometer events and reports them to a StepCountListener, keeping the
 * count and its date in StepPreferences. Each reading is reduced to a vector length.
 * processMagnitude hands it with the previous length to detectPeak, which finds a peak after a
 * rise. A peak becomes a step when 250 ms have passed and the peak-to-valley drop reaches
 * stepThreshold, which is re-derived from recent drops. countStep adds nothing until a burst of
 * seven close steps, then adds the whole burst at once. A broadcast receiver zeroes the count when
 * the day changes; release() must be called to unregister it.
 */
package com.belrofen.step.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.os.Message;

import com.garrilix.common.app.AppState;
import unnamed.Logger;

/**
 * 计步传感器。
 * 使用加速度传感器监听实现计步
 */
public class AccelerometerStepCounter implements SensorEventListener {


    private StepCountListener listener;
    private Context context;
    private String currentDate;//系统当前的日期
    /**
     * Copy of the latest x, y and z readings, read back only to compute currentMagnitude.
     */
    float[] accelerometerValues = new float[3];

    /**
     * Loads the saved count and date, zeroes them if the saved date is not today, starts watching
     * the clock, then pushes the count to the listener.
     */
    public AccelerometerStepCounter(Context context, StepCountListener listener) {
        this.context = context;
        this.listener = listener;
        stepCount = (int) StepPreferences.getStepCount(context);
        currentDate = StepPreferences.getStepDate(context);
        refreshDateIfChanged();
        registerDateReceiver();


        // Runs after the date check, so the listener never sees a count saved on an earlier day.
        saveAndNotify();

        // Removing first keeps at most one keep-alive message queued.
        keepAliveHandler.removeMessages(0);
        keepAliveHandler.sendEmptyMessageDelayed(0, 5 * 60 * 1000);
    }

    /**
     * 1.用加速度的平均值来动态改变变量stepThreshold
     * 2.当检测到谷值时开始检测峰值
     * 3.从谷值到峰值应该呈一定斜率的上升，否则不认为是有效峰值
     * 4.峰值与谷值之间应有一定的落差，否则不计为一步
     */

    // 更新加速计数据
    float currentMagnitude = 0.0f;// 当前加速度
    /**
     * Zero means no sample has arrived yet; the first sample is only stored here.
     */
    float lastMagnitude = 0.0f;
    /**
     * Sliding window of the four most recent accepted peak-to-valley drops, used to tune
     * stepThreshold.
     */
    float[] recentDiffs = new float[4];

    // 计步管线：每次传感器读数的入口
    @Override
    public void onSensorChanged(SensorEvent event) {
        synchronized (this) {
            // Events from any other sensor type are ignored.
            if (Sensor.TYPE_ACCELEROMETER == event.sensor.getType()) {
                for (int i = 0; i < 3; i++) {
                    accelerometerValues[i] = event.values[i];
                }
                // Length of the acceleration vector with gravity included, so a device at rest
                // reads about 9.8.
                currentMagnitude = (float) Math.sqrt(accelerometerValues[0] * accelerometerValues[0]
                        + accelerometerValues[1] * accelerometerValues[1]
                        + accelerometerValues[2] * accelerometerValues[2]);
                processMagnitude(currentMagnitude);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 使用状态机判定是不是真实的步数
     */

    float stepThreshold = 2.0f;//加速度差值阈值
    /**
     * Number of filled slots in recentDiffs; it stops growing at 4.
     */
    int sampleCount = 0;
    boolean rising = false;
    int risingCount = 0;
    int lastRisingCount = 0;
    boolean wasRising = false;
    float peakValue = 0.0f;
    float valleyValue = 0.0f;


    int minStepIntervalMs = 250;


    long lastStepTimeMillis = 0;
    long previousStepTimeMillis = 0;
    long currentTimeMillis = 0;

    /**
     * The first four drops only fill the window and keep the current threshold. After that, the
     * threshold comes from the average of the four stored drops, taken before the new drop is
     * shifted in and the oldest dropped.
     */
    private float computeStepThreshold(float peakValleyDiff) {
        float newThreshold = stepThreshold;
        if (sampleCount < recentDiffs.length) {
            recentDiffs[sampleCount] = peakValleyDiff;
            sampleCount++;
        } else {
            newThreshold = averageThreshold(recentDiffs, recentDiffs.length);
            for (int i = 1; i < recentDiffs.length; i++) {
                recentDiffs[i - 1] = recentDiffs[i];
            }
            recentDiffs[recentDiffs.length - 1] = peakValleyDiff;
        }
        return newThreshold;
    }

    /**
     * A peak is the first falling sample after at least two rising samples, whose top is high
     * enough. Example from a stored 10: 12 starts a rise (valley 10), 15 and 21 continue it, and
     * 19 falls, so 21 ≥ 20.5 makes it the peak.
     */
    private boolean detectPeak(float currentMagnitude, float lastMagnitude) {
        wasRising = rising;
        if (currentMagnitude >= lastMagnitude) {
            rising = true;
            risingCount++;
        } else {
            lastRisingCount = risingCount;
            risingCount = 0;
            rising = false;
        }

        boolean isPeak = !rising
                && wasRising
                && lastRisingCount >= 2
                && lastMagnitude >= (AppState.instance.useLowPeakThreshold() ? 18.5 : 20.5);

        if (isPeak) {
            peakValue = lastMagnitude;
            return true;
        }

        // A turn from falling to rising marks the previous sample as the valley.
        if (!wasRising && rising) {
            valleyValue = lastMagnitude;
        }

        return false;
    }

    /**
     * Both checks measure time from the last peak that passed either one. A peak whose drop is at
     * least 1.3 but below stepThreshold still tunes the threshold and restarts that 250 ms gap.
     */
    private void processMagnitude(float currentMagnitude) {
        if (lastMagnitude == 0.0f) {
            lastMagnitude = currentMagnitude;
        } else if (detectPeak(currentMagnitude, lastMagnitude)) {
            previousStepTimeMillis = lastStepTimeMillis;
            currentTimeMillis = System.currentTimeMillis();
            // With the default threshold of 2.0, peak 21 over valley 10 gives 11 and counts; peak
            // 19 over valley 18 gives 1 and is skipped.
            if ((currentTimeMillis - previousStepTimeMillis >= minStepIntervalMs)
                    && (peakValue - valleyValue >= stepThreshold)) {
                lastStepTimeMillis = currentTimeMillis;
                countStep();
            }
            if ((currentTimeMillis - previousStepTimeMillis
                    >= minStepIntervalMs) && (peakValue - valleyValue >= 1.3f)) {
                lastStepTimeMillis = currentTimeMillis;
                float diffResult = peakValue - valleyValue;
                stepThreshold = computeStepThreshold(diffResult);
            }
        }
        lastMagnitude = currentMagnitude;
    }

    /**
     * Zeroing burstCount and the times makes the next step start a new burst.
     */
    private void resetCounters(int steps) {
        stepCount = steps;
        burstCount = 0;
        previousTimeMillis = 0L;
        lastTimeMillis = 0L;
    }

    public int getStepCount() {
        return stepCount;
    }

    /**
     * Saves today's date with the count, so the next date check does not zero the value just set.
     */
    public void setStepCount(int count) {
        resetCounters(count);
        stepCount = count;
        StepPreferences.saveStepCount(context, count);
        currentDate = getCurrentDate();
        StepPreferences.saveStepDate(context, currentDate);
        if (null != listener) {
            listener.onStepCountChanged(stepCount);
        }
    }

    private String getCurrentDate() {
        return DateFormatter.formatNow("yyyy-MM-dd");
    }

    /**
     * Maps the average drop to a threshold in bands. For example, drops 5, 6, 5 and 6 average 5.5,
     * giving 2.3, and any average of 8 or more gives 4.3.
     */
    private float averageThreshold(float[] array, int len) {
        float sum = 0;
        for (int i = 0; i < len; i++) {
            sum += array[i];
        }
        // Divides by 4 whatever len is; the only caller passes recentDiffs.length, which is 4.
        float averageValue = sum / 4;
        float newThreshold = 4.3f;

        if (averageValue >= 8) {
            newThreshold = 4.3f;
        } else if (averageValue >= 7 && averageValue < 8) {
            newThreshold = 3.3f;
        } else if (averageValue >= 4 && averageValue < 7) {
            newThreshold = 2.3f;
        } else if (averageValue >= 3 && averageValue < 4) {
            newThreshold = 2.0f;
        } else {
            newThreshold = 1.7f;
        }


        return newThreshold;
    }

    /**
     * 检查是否已经跳转日期
     */
    private synchronized void refreshDateIfChanged() {
        // Compares today's yyyy-MM-dd string with the stored one. Any difference, including a
        // clock set back, zeroes and saves the count.
        String tmpDate = getCurrentDate();
        if (!tmpDate.equals(currentDate)) {
            stepCount = 0;
            StepPreferences.saveStepCount(context, stepCount);
            currentDate = getCurrentDate();
            StepPreferences.saveStepDate(context, currentDate);
            resetCounters(stepCount);
            stepEventCount = 0;

            if (null != listener) {
                listener.onStepCountReset();
            }
        }
    }


    private int burstCount = 0;
    private int stepCount = 0;
    private long previousTimeMillis = 0;
    private long lastTimeMillis = 0;

    private int stepEventCount = 0;

    /**
     * Steps only reach stepCount in bursts. After a gap over 2.5 s burstCount restarts at 1. The
     * sixth close step brings it to 6, the seventh adds all 7 at once, and each later step adds 1.
     * A pause before the seventh step drops those steps.
     */
    private void countStep() {
        previousTimeMillis = lastTimeMillis;
        lastTimeMillis = System.currentTimeMillis();
        // gap > 2.5s, return to sleep mode
        if (lastTimeMillis - previousTimeMillis > 2500) {
            burstCount = 1;
        } else if (burstCount < 6) {
            burstCount++;
        } else if (burstCount == 6) {
            burstCount++;
            stepCount += burstCount;
            StepPreferences.saveStepCount(context, stepCount);
            saveAndNotify();
        } else {
            stepCount++;
            StepPreferences.saveStepCount(context, stepCount);
            saveAndNotify();
        }
        Logger.d("TodayStepDetector", "accelerator_step_counts:" + stepCount);
        // Counts every accepted peak, including those still building a burst; cleared only on a
        // day change.
        stepEventCount++;

    }

    private void registerDateReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        dateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // ACTION_TIME_TICK arrives once a minute, so a new day is picked up within about a
                // minute; a date or clock change is picked up at once.
                if (Intent.ACTION_TIME_TICK.equals(action)
                        || Intent.ACTION_DATE_CHANGED.equals(action)
                        || Intent.ACTION_TIME_CHANGED.equals(action)) {
                    refreshDateIfChanged();
                }
            }
        };
        // The receiver stays registered on this context until release() is called.
        context.registerReceiver(dateReceiver, filter);
    }

    private BroadcastReceiver dateReceiver;

    /** Unregisters the date receiver once the counter is done with. */
    public void release() {
        context.unregisterReceiver(dateReceiver);
    }

    /**
     * Runs the date check before notifying, so a step counted just after midnight is reported
     * against a zeroed count.
     */
    private void saveAndNotify() {
        refreshDateIfChanged();
        if (null != listener) {
            listener.onStepCountChanged(stepCount);
        }
    }

    // 每隔5分钟重新发送一次自身的消息
    private final Handler keepAliveHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                // The handler is built with no Looper, so it uses the constructing thread's
                // Looper. The constructor must run on a thread that has one.
                keepAliveHandler.removeMessages(0);
                keepAliveHandler.sendEmptyMessageDelayed(0, 5 * 60 * 1000);
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

}
