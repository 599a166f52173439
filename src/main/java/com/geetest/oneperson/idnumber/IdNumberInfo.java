/*
 * Carries one similarity score as a float, set by the constructor or the setter and returned
 * unchanged; no range is enforced on it.
 */
package com.geetest.oneperson.idnumber;

public class IdNumberInfo {

    //相似度分数
    private float verification_score;

    public IdNumberInfo(float verification_score) {
        this.verification_score = verification_score;
    }

    public float getVerification_score() {
        return verification_score;
    }

    public void setVerification_score(float verification_score) {
        this.verification_score = verification_score;
    }
}
