/*
 * Base AsyncTask for every request task. doInBackground runs the subclass's sendRequest off the
 * main thread, and onPostExecute parses the returned string on the main thread. A reply counts as
 * a success only when it is JSON with status 200. In that case its data object supplies image_id
 * or token to onSuccess; every other outcome reaches the listener as an error.
 */
package com.geetest.oneperson.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.geetest.oneperson.impl.BaseCardListener;
import com.geetest.oneperson.support.CallbackDispatcher;
import com.geetest.oneperson.support.Logger;

import org.json.JSONObject;

abstract class BaseCardTask extends AsyncTask<String, Void, String> {

    private BaseCardListener listener;
    /**
     * Selects the data key onSuccess receives: true means image_id, false means token.
     */
    private boolean returnImageId;
    /**
     * errorCode and errorMessage are used for a null or empty reply. exceptionCode is sent
     * together with the raw reply text when parsing throws.
     */
    private int errorCode;
    private int exceptionCode;
    private String errorMessage;

    public BaseCardTask(BaseCardListener listener, boolean returnImageId,
                        int errorCode, int exceptionCode, String errorMessage) {
        this.listener = listener;
        this.returnImageId = returnImageId;
        this.errorCode = errorCode;
        this.exceptionCode = exceptionCode;
        this.errorMessage = errorMessage;
    }

    protected String runRequest(String... params) {
        // If the task was cancelled before the background work began, no request is sent.
        if (isCancelled()) {
            Logger.error("请求已经取消");
            return null;
        }
        Logger.info("请求开始");
        return sendRequest(params);
    }

    protected void handleResponse(String response) {
        Logger.info("请求结束");
        if (this.isCancelled()) {
            Logger.error("请求已经取消");
        } else {
            // Null and empty are treated the same way and reported with errorCode and
            // errorMessage.
            if (TextUtils.isEmpty(response)) {
                Logger.error("请求结果为null");
                CallbackDispatcher.dispatchError(listener, errorCode, errorMessage);
            } else {
                try {
                    JSONObject jsonResult = new JSONObject(response);
                    Logger.info("请求成功;" + jsonResult.toString());
                    // Throws if status is missing or not numeric; the catch below then reports
                    // exceptionCode.
                    int status = jsonResult.getInt("status");
                    if (status == 200) {
                        JSONObject data = jsonResult.getJSONObject("data");
                        // Example: {"status":200,"data":{"token":"t1"}} with returnImageId false
                        // calls onSuccess("t1"). Because onSuccess runs inside the try, an
                        // exception it throws is also reported with exceptionCode.
                        onSuccess(returnImageId ? data.getString("image_id") : data.getString("token"));
                    } else {
                        Logger.error("请求结果有误;" + jsonResult.toString());
                        // Example: {"status":403,"error_msg":"denied"} reaches the listener as
                        // (403, "denied"). If error_msg is missing, the lookup throws and the
                        // catch reports exceptionCode instead.
                        CallbackDispatcher.dispatchError(listener, status, jsonResult.getString("error_msg"));
                    }

                } catch (Exception e) {
                    Logger.error("请求失败;" + e.toString());
                    CallbackDispatcher.dispatchError(listener, exceptionCode, response);
                }
            }
        }
    }

    /**
     * 发送不同的请求参数
     */
    abstract String sendRequest(String... params);

    /**
     * 如果执行成功,回调这个方法
     */
    abstract void onSuccess(String value);

    @Override
    protected void onPostExecute(String response) {
        // Runs on the main thread, so the listener callbacks and any follow-up execute happen
        // there.
        handleResponse(response);
    }

    @Override
    protected String doInBackground(String... params) {
        return runRequest(params);
    }
}
