/*
 * Holds the numeric error codes that CardRecognizer hands to CallbackDispatcher next to the
 * same-named CardError string. All values lie in the 2001 to 2025 range, with 2020 and 2021
 * unused. Every constant here is listed in the @IntDef, and with SOURCE retention that list exists
 * only for lint checks.
 */
package com.geetest.oneperson.code;

import android.support.annotation.IntDef;
import android.support.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 错误码
 */
@Keep
@Retention(RetentionPolicy.SOURCE)
@IntDef({CardErrorCode.BC_NO_PERMISSION,
        CardErrorCode.BC_NO_NETWORK,
        CardErrorCode.BC_NETWORK_ERROR_UPLOAD,
        CardErrorCode.BC_NETWORK_ERROR_BANDCARD,
        CardErrorCode.BC_NETWORK_ERROR_IDCARD,
        CardErrorCode.BC_UPLOAD_ERROR,
        CardErrorCode.BC_BANKCARD_ERROR,
        CardErrorCode.BC_IDCARD_ERROR,
        CardErrorCode.BC_INVALID_ARGUMENTS,
        CardErrorCode.BC_LIVENESS_ERROR,
        CardErrorCode.BC_NETWORK_ERROR_LIVENESS,
        CardErrorCode.BC_NETWORK_ERROR_IDNUMBER,
        CardErrorCode.BC_IDNUMBER_ERROR,
        CardErrorCode.BC_SILENT_IDNUMBER_ERROR,
        CardErrorCode.BC_NETWORK_ERROR_IMAGE,
        CardErrorCode.BC_PASSPORT_ERROR,
        CardErrorCode.BC_NETWORK_ERROR_SILENT_IMAGE,
        CardErrorCode.BC_SILENT_IMAGE_ERROR,
        CardErrorCode.BC_IMAGE_ERROR,
        CardErrorCode.BC_NETWORK_ERROR_PASSPORT,
        CardErrorCode.BC_NETWORK_ERROR_SILENT_IDNUMBER,
        CardErrorCode.BC_KEY_OR_SECRET_ERROR,
        CardErrorCode.BC_FILL_ERROR
})
public @interface CardErrorCode {

    int BC_NO_PERMISSION = 2001;

    int BC_NO_NETWORK = 2002;

    int BC_NETWORK_ERROR_UPLOAD = 2003;

    int BC_NETWORK_ERROR_BANDCARD = 2004;

    int BC_NETWORK_ERROR_IDCARD = 2005;

    int BC_UPLOAD_ERROR = 2006;

    int BC_BANKCARD_ERROR = 2007;

    int BC_IDCARD_ERROR = 2008;

    int BC_INVALID_ARGUMENTS = 2009;

    int BC_NETWORK_ERROR_LIVENESS = 2010;

    int BC_LIVENESS_ERROR = 2011;

    int BC_NETWORK_ERROR_IDNUMBER = 2012;

    int BC_IDNUMBER_ERROR = 2013;

    // From here on the values are not in declaration order: 2016 and 2017, then 2024 and 2025,
    // 2018 and 2019, 2014 and 2015, and 2022 and 2023. Check all constants before picking a new
    // number.
    int BC_NETWORK_ERROR_IMAGE = 2016;

    // BC_IMAGE_ERROR, BC_PASSPORT_ERROR and BC_SILENT_IMAGE_ERROR have no same-named string in
    // CardError.
    int BC_IMAGE_ERROR = 2017;

    int BC_NETWORK_ERROR_PASSPORT = 2024;

    int BC_PASSPORT_ERROR = 2025;

    int BC_NETWORK_ERROR_SILENT_IMAGE = 2018;

    int BC_SILENT_IMAGE_ERROR = 2019;

    int BC_NETWORK_ERROR_SILENT_IDNUMBER = 2014;

    int BC_SILENT_IDNUMBER_ERROR = 2015;

    int BC_KEY_OR_SECRET_ERROR = 2022;

    int BC_FILL_ERROR = 2023;

}
