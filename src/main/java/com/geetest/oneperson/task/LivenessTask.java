/*
 * Uploads one file as multipart to a URL the caller supplies, with a signature built from the app
 * id and key. The token from a 200 reply goes to the listener. Everything else, including
 * threading, parsing and error dispatch, is inherited from BaseCardTask.
 */
package com.geetest.oneperson.task;

import com.geetest.oneperson.code.CardError;
import com.geetest.oneperson.code.CardErrorCode;
import com.geetest.oneperson.impl.BaseCardListener;
import com.geetest.oneperson.support.CallbackDispatcher;
import com.geetest.oneperson.support.HttpClient;
import com.geetest.oneperson.support.Signer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LivenessTask extends BaseCardTask {

    private final BaseCardListener listener;
    private final String appId;
    private final String appKey;
    private final int timeout;

    public LivenessTask(BaseCardListener baseCardListener, String oneCardAppId,
                        String oneCardAppKey, int timeout) {
        // false selects data.token. An empty reply maps to BC_NETWORK_ERROR_LIVENESS, and an
        // unparsable reply to BC_LIVENESS_ERROR.
        super(baseCardListener, false, CardErrorCode.BC_NETWORK_ERROR_LIVENESS,
                CardErrorCode.BC_LIVENESS_ERROR, CardError.BC_NETWORK_ERROR_LIVENESS);
        this.listener = baseCardListener;
        this.appId = oneCardAppId;
        this.appKey = oneCardAppKey;
        this.timeout = timeout;
    }

    @Override
    String sendRequest(String... params) {
        Map<File, String> fileMap = new HashMap<>(8);
        // params[0] is the file path, params[1] the URL and params[2] the file's string. null
        // means no extra form fields.
        fileMap.put(new File(params[0]), params[2]);
        return HttpClient.postMultipart(params[1],
                Signer.signRequest(appId, appKey), timeout, null, fileMap);
    }

    @Override
    void onSuccess(String value) {
        CallbackDispatcher.dispatchResult(listener, value);
    }
}
