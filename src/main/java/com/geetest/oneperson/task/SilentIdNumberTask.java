/*
 * Posts a video file together with a name and an ID number in one multipart request, and passes
 * the token from a 200 reply to the listener. The name and number are fixed when the task is
 * built. The video path, URL and the file's string come through execute. BaseCardTask handles
 * threading, parsing and error routing.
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

/**
 * 视频证件照身份识别请求
 *
 * Same request shape as IdNumberTask but without the option object. params[0] is the file path,
 * params[1] the URL, and params[2] the string stored against the file. Error codes are 2014 and
 * 2015.
 */
public class SilentIdNumberTask extends BaseCardTask {

    private final BaseCardListener listener;
    private final String appId;
    private final String appKey;
    private final String name;
    private final String idNumber;
    private final int timeout;

    public SilentIdNumberTask(BaseCardListener baseCardListener, String oneCardAppId,
                              String oneCardAppKey, int timeout, String name, String idNumber) {
        // false makes BaseCardTask give onSuccess data.token, not an image id.
        super(baseCardListener, false, CardErrorCode.BC_NETWORK_ERROR_SILENT_IDNUMBER,
                CardErrorCode.BC_SILENT_IDNUMBER_ERROR, CardError.BC_NETWORK_ERROR_SILENT_IDNUMBER);
        this.listener = baseCardListener;
        this.appId = oneCardAppId;
        this.appKey = oneCardAppKey;
        this.timeout = timeout;
        this.name = name;
        this.idNumber = idNumber;
    }

    @Override
    String sendRequest(String... params) {
        Map<String, Object> paramsMap = new HashMap<>(8);
        // A null name or idNumber is stored as it is, because HashMap accepts null values. No
        // check happens before the request.
        paramsMap.put("name", name);
        paramsMap.put("idnumber", idNumber);
        Map<File, String> fileMap = new HashMap<>(8);
        fileMap.put(new File(params[0]), params[2]);
        return HttpClient.postMultipart(params[1],
                Signer.signRequest(appId, appKey),
                timeout, paramsMap, fileMap);
    }

    @Override
    void onSuccess(String value) {
        // The token goes straight to the listener. Unlike CardUploadTask, no second request
        // follows.
        CallbackDispatcher.dispatchResult(listener, value);
    }
}
