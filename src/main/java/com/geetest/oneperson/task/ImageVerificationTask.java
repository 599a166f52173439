/*
 * Sends two image files in one multipart post to a URL the caller supplies, and passes the token
 * from a 200 reply to the listener. No extra form fields are sent. BaseCardTask does the threading
 * and maps failures to the image error codes.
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

public class ImageVerificationTask extends BaseCardTask {

    private final BaseCardListener listener;
    private final String appId;
    private final String appKey;
    private final int timeout;

    public ImageVerificationTask(BaseCardListener baseCardListener, String oneCardAppId,
                                 String oneCardAppKey, int timeout) {
        // false selects data.token. An empty reply maps to BC_NETWORK_ERROR_IMAGE, and an
        // unparsable reply to BC_IMAGE_ERROR.
        super(baseCardListener, false, CardErrorCode.BC_NETWORK_ERROR_IMAGE,
                CardErrorCode.BC_IMAGE_ERROR, CardError.BC_NETWORK_ERROR_IMAGE);
        this.listener = baseCardListener;
        this.appId = oneCardAppId;
        this.appKey = oneCardAppKey;
        this.timeout = timeout;
    }

    @Override
    String sendRequest(String... params) {
        Map<File, String> fileMap = new HashMap<>(8);
        fileMap.put(new File(params[0]), params[2]);
        // params[3] and params[4] are the second path and its string. The map is keyed by File, so
        // two equal paths leave a single entry.
        fileMap.put(new File(params[3]), params[4]);
        return HttpClient.postMultipart(params[1],
                Signer.signRequest(appId, appKey), timeout, null, fileMap);
    }

    @Override
    void onSuccess(String value) {
        CallbackDispatcher.dispatchResult(listener, value);
    }
}
