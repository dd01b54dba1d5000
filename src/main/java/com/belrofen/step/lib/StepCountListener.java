package com.belrofen.step.lib;

/** Told by AccelerometerStepCounter when today's count changes or a new day resets it. */
public interface StepCountListener {
    /**
     * stepCount is today's total, not an increment, and the service stores it as the day's count.
     */
    void onStepCountChanged(int stepCount);

    void onStepCountReset();
}
