/*
 * Second step of ID-card recognition. It posts an uploaded image id as a form field to the ID-card
 * endpoint, with a signature built from the app id and key. The token from a 200 reply is passed
 * to the listener. Threading and parsing live in BaseCardTask.
 */
package com.geetest.oneperson.task;

import com.geetest.oneperson.code.CardError;
import com.geetest.oneperson.code.CardErrorCode;
import com.geetest.oneperson.impl.BaseCardListener;
import com.geetest.oneperson.support.CallbackDispatcher;
import com.geetest.oneperson.support.HttpClient;
import com.geetest.oneperson.support.Signer;

import java.util.HashMap;
import java.util.Map;

class IdCardTask extends BaseCardTask {

    private final BaseCardListener listener;
    private final String appId;
    private final String appKey;
    private final int timeout;
    public IdCardTask(BaseCardListener baseCardListener, String oneCardAppId,
                      String oneCardAppKey, int timeout) {
        // false selects data.token for onSuccess. An empty reply is reported as
        // BC_NETWORK_ERROR_IDCARD, and an unparsable reply as BC_IDCARD_ERROR.
        super(baseCardListener, false, CardErrorCode.BC_NETWORK_ERROR_IDCARD,
                CardErrorCode.BC_IDCARD_ERROR, CardError.BC_NETWORK_ERROR_IDCARD);
        this.listener = baseCardListener;
        this.appId = oneCardAppId;
        this.appKey = oneCardAppKey;
        this.timeout = timeout;
    }

    /**
     * 这里的String只有img_id
     */
    @Override
    String sendRequest(String... params) {
        Map<String, Object> paramsMap = new HashMap<>(4);
        // Only params[0] is read; executing with no argument throws on the background thread.
        paramsMap.put("image_id", params[0]);
        // Blocks while waiting for the reply; this is acceptable because it runs off the main
        // thread.
        return HttpClient.postUrlEncoded("https://ocr.example/idcard", paramsMap,
                Signer.signRequest(appId, appKey), timeout);
    }

    @Override
    void onSuccess(String value) {
        // value is data.token, because returnImageId is false.
        CallbackDispatcher.dispatchResult(listener, value);
    }
}
