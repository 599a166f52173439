/*
 * Defines the string names reported next to the numeric codes in CardErrorCode. CardRecognizer
 * passes a same-named pair to CallbackDispatcher as code and message, such as
 * CardErrorCode.BC_NO_NETWORK (2002) with CardError.BC_NO_NETWORK. Because retention is SOURCE,
 * the @StringDef set is checked only by lint and leaves no trace at runtime, while @Keep stops
 * shrinking from removing the type.
 */
package com.geetest.oneperson.code;

import android.support.annotation.Keep;
import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 错误码监听的名字
 */
@Keep
@Retention(RetentionPolicy.SOURCE)
@StringDef({CardError.BC_NO_PERMISSION,
        CardError.BC_NO_NETWORK,
        CardError.BC_NETWORK_ERROR_UPLOAD,
        CardError.BC_NETWORK_ERROR_BANDCARD,
        CardError.BC_NETWORK_ERROR_IDCARD,
        CardError.BC_UPLOAD_ERROR,
        CardError.BC_BANKCARD_ERROR,
        CardError.BC_IDCARD_ERROR,
        CardError.BC_INVALID_ARGUMENTS,
        CardError.BC_NETWORK_ERROR_LIVENESS,
        CardError.BC_LIVENESS_ERROR,
        CardError.BC_NETWORK_ERROR_IDNUMBER,
        CardError.BC_IDNUMBER_ERROR,
        CardError.BC_NETWORK_ERROR_IMAGE,
        CardError.BC_NETWORK_ERROR_PASSPORT,
        CardError.BC_NETWORK_ERROR_SILENT_IMAGE,
        CardError.BC_NETWORK_ERROR_SILENT_IDNUMBER,
        CardError.BC_KEY_OR_SECRET_ERROR,
        CardError.BC_FILL_ERROR
})
public @interface CardError {

    String BC_NO_PERMISSION = "GT_E_CAMERA_WRITE_EXTERNAL_STORAGE_AUTHORIZATION_FAILED";

    String BC_NO_NETWORK = "GT_E_CURRENT_NETWORK_UNAVAILABLE";

    String BC_NETWORK_ERROR_UPLOAD = "GT_E_NETWORK_UPLOAD_ERROR";

    String BC_NETWORK_ERROR_BANDCARD = "GT_E_NETWORK_BANDCARD_ERROR";

    String BC_NETWORK_ERROR_IDCARD = "GT_E_NETWORK_IDCARD_ERROR";

    String BC_UPLOAD_ERROR = "GT_E_UPLOAD_ERROR";

    String BC_LIVENESS_ERROR = "GT_E_LIVENESS_ERROR";

    String BC_BANKCARD_ERROR = "GT_E_BANKCARD_ERROR";

    String BC_IDCARD_ERROR = "GT_E_IDCARD_ERROR";

    String BC_INVALID_ARGUMENTS = "GT_E_INVALID_ARGUMENTS";

    // Declared outside the @StringDef set, so lint flags it where a @CardError value is expected;
    // it has no counterpart in CardErrorCode.
    String BC_UPLOAD_ERROR_RESION = "GT_E_UPLOAD_ERROR_REASON";

    // Like BC_UPLOAD_ERROR_RESION, this is outside the @StringDef set and has no int counterpart.
    String BC_BANKCARD_ERROR_RESION = "GT_E_BANKCARD_ERROR_REASON";

    String BC_NETWORK_ERROR_LIVENESS = "GT_E_NETWORK_LIVENESS_ERROR";

    String BC_KEY_OR_SECRET_ERROR = "GT_E_KEY_OR_SECRET_ERROR";

    String BC_FILL_ERROR = "GT_E_FILL_ERROR";

    String BC_NETWORK_ERROR_IMAGE = "GT_E_NETWORK_IMAGE_ERROR";

    String BC_NETWORK_ERROR_PASSPORT = "GT_E_NETWORK_PASSPORT_ERROR";

    String BC_NETWORK_ERROR_SILENT_IMAGE = "GT_E_NETWORK_SILENT_IMAGE_ERROR";

    String BC_NETWORK_ERROR_IDNUMBER = "GT_E_NETWORK_ID_NUMBER_ERROR";

    String BC_IDNUMBER_ERROR = "GT_E_NETWORK_ID_NUMBER_ERROR_REASON";

    String BC_NETWORK_ERROR_SILENT_IDNUMBER = "GT_E_NETWORK_SILENT_ID_NUMBER_ERROR";

    // Outside the @StringDef set, unlike its int partner CardErrorCode.BC_SILENT_IDNUMBER_ERROR
    // (2015), which is listed in its @IntDef.
    String BC_SILENT_IDNUMBER_ERROR = "GT_E_NETWORK_SILENT__ID_NUMBER_ERROR_REASON";

}
