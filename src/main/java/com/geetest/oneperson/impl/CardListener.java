package com.geetest.oneperson.impl;

import android.support.annotation.Keep;

/**
 *  用户回调函数
 */
@Keep
interface CardListener {

    /**
     * 设置超时时间 （单位 ms）
     */
    int onHttpTimeOut();
    /**
     * 检测结果的回调函数
     * @param result 返回的 json 内容
     */
    void onResult(String result);

    /**
     * 出错回调函数
     * @param code  错误码
     * @param message  错误原因
     */
    void onError(int code, String message);

}
