/*
 * Forwards every public call to a single CardRecognizer built from the application context,
 * usually after logging one line. init supplies the listener and app credentials that the
 * recognizer holds. Every method returns void, so nothing comes back to the caller directly.
 * Camera scanning has two steps: inputScanImage hands over preview frames, and play later uploads
 * the last one. The other input methods take file paths. cancel goes to release and cancelTask
 * goes to stop, which are two separate recognizer calls.
 */
package com.geetest.oneperson;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;

import com.geetest.oneperson.camera.Size;
import com.geetest.oneperson.code.CardRecognizer;
import com.geetest.oneperson.impl.BaseCardListener;
import com.geetest.oneperson.support.Logger;

/**
 * 封装了接口的管理类
 */
@SuppressWarnings("WeakerAccess,unused")
public class CardApi {

    /**
     * Final and created in the constructor, so each CardApi talks to exactly one recognizer for
     * its whole life.
     */
    private final CardRecognizer mCardRecognizer;
    /**
     * Static constant returned by getVersion and written to the log when an instance is created.
     */
    private static final String VERSION_ONECARD = "0.0.9";

    public CardApi(@NonNull Context context) {
        Logger.info("欢迎使用G4产品,当前版本为:" + VERSION_ONECARD);
        // The application context is passed instead of the given one, so a recognizer that
        // outlives an Activity does not hold that Activity.
        this.mCardRecognizer = new CardRecognizer(context.getApplicationContext());
    }

    /**
     * Static, so the version can be read before any CardApi exists.
     */
    public static String getVersion(){
        return VERSION_ONECARD;
    }

    /**
     * 初始化配置银行卡文字识别
     */
    public void init(@NonNull BaseCardListener baseCardListener,
                     @NonNull String oneCardAppId, @NonNull String oneCardAppKey) {
        Logger.info("进行初始化");
        if (mCardRecognizer != null) {
            // The listener and the two credential strings are handed over here; this class keeps
            // no copy of them.
            mCardRecognizer.init(baseCardListener, oneCardAppId, oneCardAppKey);
        }
    }

    /**
     * Uploads the last camera frame passed to inputScanImage as a card of the given type.
     */
    public void play(String cardType) {
        Logger.info("收集照片数据");
        if (mCardRecognizer != null) {
            // cardType is passed through unchanged and is not checked here.
            mCardRecognizer.uploadCachedImage(cardType);
        }
    }

    public void inputScanImage(@NonNull byte[] data, @NonNull Size previewSize,
                               Rect rect, int orientation) {
        if (mCardRecognizer != null) {
            // Each frame goes to cacheImageData together with its preview size, an optional crop
            // rectangle and the orientation. Call this at least once before play, because play
            // works only on a cached frame.
            mCardRecognizer.cacheImageData(data, previewSize, rect, orientation);
        }
    }

    /**
     * 上传文件进行图片解析
     */
    public void inputCard(String path, String cardType) {
        Logger.info("上传照片文件,只可以使用身份证或者银行卡");
        if (mCardRecognizer != null) {
            // Note the argument order: cardType goes first and path second, which is the reverse
            // of this method's own parameters.
            mCardRecognizer.uploadImage(cardType, path);
        }
    }

    /**
     * 清楚所有的信息
     */
    public void cancel() {
        Logger.info("清除所有信息");
        if (mCardRecognizer != null) {
            // Goes to release. cancelTask goes to stop instead; what each one clears is up to the
            // recognizer.
            mCardRecognizer.release();
        }
    }

    /**
     * 视频活体识别
     */
    public void inputSilentLiveness(@NonNull String path) {
        Logger.info("使用活体识别产品");
        if(mCardRecognizer != null){
            mCardRecognizer.detectLiveness(path);
        }
    }

    /**
     * 视频活体身份证识别
     */
    public void inputSilentIdNumber(@NonNull String silentPath,
                                    @NonNull String name, @NonNull String idnumber) {
        Logger.info("使用视频身份识别产品");
        if(mCardRecognizer != null){
            // Sends the video path together with the claimed name and ID number in one call.
            mCardRecognizer.verifySilentIdNumber(silentPath, name, idnumber);
        }

    }

    /**
     * 视频活体和证件对比
     */
    public void inputSilentImageVerification(@NonNull String silentPath, @NonNull String imagePath) {
        Logger.info("使用视频照片对比产品");
        if(mCardRecognizer != null){
            // Passes the video path first and the image path second.
            mCardRecognizer.verifySilentImage(silentPath, imagePath);
        }

    }

    /**
     * 证件照与证件照对比
     */
    public void inputImageVerification(@NonNull String ktpPath, @NonNull String idnumberPath) {
        Logger.info("使用照片照片对比产品");
        if(mCardRecognizer != null){
            // Passes the two image paths in the order they were given.
            mCardRecognizer.verifyImagePair(ktpPath, idnumberPath);
        }

    }

    /**
     * 证件照身份识别
     */
    public void inputIdNumber(@NonNull String idnumberPath, @NonNull String name, @NonNull String idnumber) {
        Logger.info("使用照片身份识别产品");
        if(mCardRecognizer != null){
            // Same as inputSilentIdNumber, except the first argument is a still image path instead
            // of a video.
            mCardRecognizer.verifyIdNumber(idnumberPath, name, idnumber);
        }

    }

    /**
     * 取消所有的任务
     */
    public void cancelTask() {
        Logger.info("清除所有请求");
        if(mCardRecognizer != null){
            // Goes to stop, not release, so it follows a different path from cancel.
            mCardRecognizer.stop();
        }
    }

    /**
     * 对照片中护照的识别
     */
    public void inputPassPortImage(@NonNull String imagePath) {
        Logger.info("使用护照接口");
        if(mCardRecognizer != null){
            // Sends one image path and nothing else.
            mCardRecognizer.verifyPassport(imagePath);
        }
    }
}
