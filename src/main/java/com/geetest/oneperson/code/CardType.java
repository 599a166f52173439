/*
 * Names the two card types, ID card and bank card, as strings. The type string given to
 * CardRecognizer.uploadImage or uploadCachedImage is handed to CardUploadTask unchanged.
 */
package com.geetest.oneperson.code;

import android.support.annotation.Keep;
import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 扫描的卡片类型
 */
@Keep
@Retention(RetentionPolicy.SOURCE)
@StringDef({
        CardType.BC_CARDTYPE_IDCARD,
        CardType.BC_CARDTYPE_BANKCARD
})
public @interface CardType {

    String BC_CARDTYPE_IDCARD = "GT_CARD_TYPE_IDCARD";

    String BC_CARDTYPE_BANKCARD = "GT_CARD_TYPE_BANKCARD";

}
