/*
 * Sends a name and an ID number together with one photo in a single multipart post, and gives the
 * token from a 200 reply to the listener. The name and number are fixed when the task is built.
 * The file path, URL and the file's string arrive through execute. Parsing, threading and error
 * codes come from BaseCardTask.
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

import org.json.JSONException;
import org.json.JSONObject;

public class IdNumberTask extends BaseCardTask {

    private final BaseCardListener listener;
    private final String appId;
    private final String appKey;
    private final String name;
    private final String idNumber;
    private final int timeout;

    public IdNumberTask(BaseCardListener baseCardListener, String oneCardAppId,
                        String oneCardAppKey, int timeout, String name, String idNumber) {
        // false selects data.token. An empty reply maps to BC_NETWORK_ERROR_IDNUMBER, and an
        // unparsable reply to BC_IDNUMBER_ERROR.
        super(baseCardListener, false, CardErrorCode.BC_NETWORK_ERROR_IDNUMBER,
                CardErrorCode.BC_IDNUMBER_ERROR, CardError.BC_NETWORK_ERROR_IDNUMBER);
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
        paramsMap.put("name", name);
        paramsMap.put("idnumber", idNumber);
        JSONObject jsonObject = new JSONObject();
        try {
            // The catch only prints the stack trace, so the request goes out even if this put
            // fails.
            jsonObject.put("auto_rotate", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The option is stored as a JSONObject value in the form map; HttpClient decides how to
        // serialize it.
        paramsMap.put("option", jsonObject);
        Map<File, String> fileMap = new HashMap<>(8);
        // params[0] is the file path, params[1] the URL and params[2] the string stored against
        // the file. There is one file part.
        fileMap.put(new File(params[0]), params[2]);
        return HttpClient.postMultipart(params[1],
                Signer.signRequest(appId, appKey), timeout, paramsMap, fileMap);
    }

    @Override
    void onSuccess(String value) {
        CallbackDispatcher.dispatchResult(listener, value);
    }
}
