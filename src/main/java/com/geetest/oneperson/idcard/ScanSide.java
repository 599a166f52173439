/*
 * Lists the two ID card sides as the strings "front" and "back"; with SOURCE retention, the
 * @StringDef only drives lint checks on annotated values.
 */
package com.geetest.oneperson.idcard;

import android.support.annotation.Keep;
import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *  身份证正反面
 */
@Keep
@Retention(RetentionPolicy.SOURCE)
@StringDef({
        ScanSide.ID_CARD_BACK,
        ScanSide.ID_CARD_FRONT
})
public @interface ScanSide {

    /**
     *  身份证正面
     */
    String ID_CARD_FRONT = "front";

    /**
     *  身份证反面
     */
    String ID_CARD_BACK = "back";

}
