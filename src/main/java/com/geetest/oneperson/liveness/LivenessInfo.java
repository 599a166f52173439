/*
 * Holds the outcome of a liveness check: whether it passed and its float score. Both values are
 * set by the constructor and can be changed through setters. Nothing links the flag to the score,
 * so callers must set both.
 */
package com.geetest.oneperson.liveness;

import android.support.annotation.Keep;

@Keep
public  class LivenessInfo{

    //是否检测通过
    private boolean passed;

    //活体分数
    private float liveness_score;

    public LivenessInfo(boolean passed, float liveness_score) {
        this.passed = passed;
        this.liveness_score = liveness_score;
    }

    public boolean isPassed() {
        return passed;
    }

    public void setPassed(boolean passed) {
        this.passed = passed;
    }

    //活体分数
    public float getLiveness_score() {
        return liveness_score;
    }

    public void setLiveness_score(float liveness_score) {
        this.liveness_score = liveness_score;
    }
}
