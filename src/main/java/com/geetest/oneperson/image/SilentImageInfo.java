/*
 * Bundles one result as a pass flag plus two float scores, a liveness score and a similarity
 * score. The values come only from the constructor or the setters and are returned unchanged. No
 * check links passed to either score, so every combination is accepted.
 */
package com.geetest.oneperson.image;

public class SilentImageInfo {

    private boolean passed;

    private float liveness_score;

    private float verification_score;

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

    //相似度分数
    public float getVerification_score() {

        return verification_score;
    }

    public void setVerification_score(float verification_score) {
        this.verification_score = verification_score;
    }
    /**
     * Arguments go in the order passed, liveness, similarity; both scores are floats, so swapping
     * them compiles and silently exchanges the two fields.
     */
    public SilentImageInfo( boolean passed,float liveness_score, float verification_score) {
        this.passed = passed;
        this.liveness_score = liveness_score;
        this.verification_score = verification_score;
    }
}
