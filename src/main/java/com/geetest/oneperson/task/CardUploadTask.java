/*
 * First step of card recognition. It uploads one image file as multipart to a URL supplied by the
 * caller. When the reply has status 200, it starts a BankCardTask or an IdCardTask with the
 * returned image id. The follow-up is started inside onSuccess, which runs from onPostExecute on
 * the main thread, as AsyncTask.execute requires.
 */
package com.geetest.oneperson.task;

import com.geetest.oneperson.code.CardError;
import com.geetest.oneperson.code.CardErrorCode;
import com.geetest.oneperson.code.CardType;
import com.geetest.oneperson.impl.BaseCardListener;
import com.geetest.oneperson.support.HttpClient;
import com.geetest.oneperson.support.Signer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CardUploadTask extends BaseCardTask {

    private final BaseCardListener listener;
    private final String cardType;
    /**
     * Both follow-up fields are set only in onSuccess and are null until the upload succeeds.
     */
    private BankCardTask bankCardTask;
    private IdCardTask idCardTask;
    private final String appId;
    private final String appKey;
    private final int timeout;

    public CardUploadTask(BaseCardListener baseCardListener, String cardType,
                          String oneCardAppId, String oneCardAppKey, int timeout) {
        // true makes onSuccess receive data.image_id, which is the value the follow-up tasks send.
        super(baseCardListener, true, CardErrorCode.BC_NETWORK_ERROR_UPLOAD,
                CardErrorCode.BC_UPLOAD_ERROR, CardError.BC_NETWORK_ERROR_UPLOAD);
        this.listener = baseCardListener;
        this.cardType = cardType;
        this.appId = oneCardAppId;
        this.appKey = oneCardAppKey;
        this.timeout = timeout;
    }

    @Override
    String sendRequest(String... params) {
        Map<File, String> fileMap = new HashMap<>(8);
        // params[0] is the file path, params[1] the upload URL and params[2] the string stored
        // against the file. With fewer than three params, this throws on the background thread.
        fileMap.put(new File(params[0]), params[2]);
        return HttpClient.postMultipart(params[1],
                Signer.signRequest(appId, appKey),
                timeout, null, fileMap);
    }

    /**
     * 上传成功后按卡片类型继续识别
     */
    @Override
    void onSuccess(String value) {
        // Any cardType other than the bank-card constant goes to ID-card recognition. A null
        // cardType throws here, and handleResponse then reports it with BC_UPLOAD_ERROR.
        if (cardType.equals(CardType.BC_CARDTYPE_BANKCARD)) {
            bankCardTask = new BankCardTask(listener, appId, appKey, timeout);
            bankCardTask.execute(value);
        } else {
            idCardTask = new IdCardTask(listener, appId, appKey, timeout);
            idCardTask.execute(value);
        }
    }

    public void cancelTasks() {
        // Only a follow-up that is currently executing and not yet cancelled is cancelled. The
        // upload task itself is left alone.
        if (bankCardTask != null && !bankCardTask.isCancelled() && bankCardTask.getStatus() == Status.RUNNING) {
            bankCardTask.cancel(true);
        }
        if (idCardTask != null && !idCardTask.isCancelled() && idCardTask.getStatus() == Status.RUNNING) {
            idCardTask.cancel(true);
        }
    }
}
