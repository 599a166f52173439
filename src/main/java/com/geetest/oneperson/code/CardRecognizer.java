/*
 * Sends image or video files to remote verification endpoints. Each public verify or upload method
 * first validates its inputs, then starts one AsyncTask that is given the listener and the key,
 * secret and timeout stored by init. init must come before any request, because until it runs key
 * and secret are empty and checkReady rejects the call. Failures found here reach the
 * BaseCardListener through CallbackDispatcher. Camera frames can be copied in with cacheImageData,
 * and uploadCachedImage later saves them to examplecard.jpg in the cache directory and uploads
 * that file. stop cancels running tasks, and release also drops the context and listener so that
 * later requests fail.
 */
package com.geetest.oneperson.code;

import android.content.Context;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.geetest.oneperson.task.IdNumberTask;
import com.geetest.oneperson.task.SilentIdNumberTask;
import com.geetest.oneperson.task.ImageVerificationTask;
import com.geetest.oneperson.task.LivenessTask;
import com.geetest.oneperson.task.PassportTask;
import com.geetest.oneperson.task.SilentImageVerificationTask;
import com.geetest.oneperson.task.CardUploadTask;
import com.geetest.oneperson.camera.Size;
import com.geetest.oneperson.impl.BaseCardListener;
import com.geetest.oneperson.support.CallbackDispatcher;
import com.geetest.oneperson.support.ImageSaver;
import com.geetest.oneperson.support.Logger;
import com.geetest.oneperson.support.NetworkUtils;

import java.io.File;
import java.nio.ByteBuffer;

public class CardRecognizer {

    private BaseCardListener listener;

    /**
     * Null when the constructor got a null context; init creates the folder on disk.
     */
    private final String cacheDir;

    private final String cachedImagePath;

    /**
     * Aliases imageBuffer's array, so each cacheImageData call overwrites the bytes that a later
     * uploadCachedImage will save.
     */
    private byte[] imageData;

    private Context context;

    private Size imageSize;

    private String key;

    private String secret;

    /**
     * Default used until init reads onHttpTimeOut from a non-null listener; passed to every task.
     */
    private int httpTimeout = 5000;

    private ByteBuffer imageBuffer;

    /**
     * Each task field holds only the latest task of its kind. Starting another replaces the
     * reference, so cancelTasks reaches only that one.
     */
    private CardUploadTask imageUploadTask;

    private LivenessTask livenessTask;

    private IdNumberTask idNumberTask;

    private SilentIdNumberTask silentIdNumberTask;

    private ImageVerificationTask imageVerifyTask;

    private SilentImageVerificationTask silentImageTask;

    private PassportTask passportTask;

    private Rect imageRect;

    private int orientation;

    /**
     * Derives the cache paths once. With a null context both stay null, but every request then
     * fails in checkReady first, so they are never used.
     */
    public CardRecognizer(Context context) {
        this.context = context;
        this.cacheDir = context != null ? new File(context.getCacheDir(), "examplesdk").getPath() : null;
        this.cachedImagePath = cacheDir != null ? cacheDir + File.separator + "examplecard.jpg" : null;
    }

    /**
     * Stores listener, key and secret even when listener is null. The early return then leaves
     * httpTimeout at its previous value and skips creating the cache directory. Calling init again
     * replaces all three.
     */
    public void init(BaseCardListener listener, String key, String secret) {
        this.listener = listener;
        this.key = key;
        this.secret = secret;

        if (listener == null) {
            Logger.error("baseCardListener is null");
            return;
        }

        httpTimeout = listener.onHttpTimeOut();
        // Creates the folder that holds cachedImagePath; the result of mkdirs is not checked.
        if (cacheDir != null) {
            File dir = new File(cacheDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
    }

    /**
     * Cancels, with interruption, only tasks that are RUNNING and not already cancelled; PENDING
     * or FINISHED tasks are left alone.
     */
    private void cancelTasks() {
        if (silentImageTask != null && !silentImageTask.isCancelled() && silentImageTask.getStatus() == AsyncTask.Status.RUNNING) {
            silentImageTask.cancel(true);
        }
        if (imageVerifyTask != null && !imageVerifyTask.isCancelled() && imageVerifyTask.getStatus() == AsyncTask.Status.RUNNING) {
            imageVerifyTask.cancel(true);
        }
        if (imageUploadTask != null && !imageUploadTask.isCancelled() && imageUploadTask.getStatus() == AsyncTask.Status.RUNNING) {
            imageUploadTask.cancel(true);
        }
        if (livenessTask != null && !livenessTask.isCancelled() && livenessTask.getStatus() == AsyncTask.Status.RUNNING) {
            livenessTask.cancel(true);
        }
        if (idNumberTask != null && !idNumberTask.isCancelled() && idNumberTask.getStatus() == AsyncTask.Status.RUNNING) {
            idNumberTask.cancel(true);
        }
        if (silentIdNumberTask != null && !silentIdNumberTask.isCancelled() && silentIdNumberTask.getStatus() == AsyncTask.Status.RUNNING) {
            silentIdNumberTask.cancel(true);
        }
        if (passportTask != null && !passportTask.isCancelled() && passportTask.getStatus() == AsyncTask.Status.RUNNING) {
            passportTask.cancel(true);
        }
        if (null != imageUploadTask) {
            imageUploadTask.cancelTasks();
        }
    }

    /**
     * Requires checkReady to pass, at least two cached bytes and a size; otherwise it reports
     * BC_INVALID_ARGUMENTS. The same fixed cachedImagePath is used on every call.
     */
    public void uploadCachedImage(String type) {
        if (!checkReady()) return;
        if (imageData != null && imageData.length > 1 && imageSize != null) {
            ImageSaver.saveImage(imageData, imageSize, cachedImagePath, imageRect, orientation);
            imageUploadTask = new CardUploadTask(listener, type, key, secret, httpTimeout);
            imageUploadTask.execute(cachedImagePath, "https://tectapi.example/imageupload", "image");
        } else {
            Logger.error("the imageData or size is null");
            notifyError(CardErrorCode.BC_INVALID_ARGUMENTS, CardError.BC_INVALID_ARGUMENTS);
        }
    }

    /**
     * Copies the frame so the caller can reuse its array. The buffer is reallocated only when the
     * length changes: repeated 460800-byte frames share one array, while a 921600-byte frame
     * replaces it. Null data throws NullPointerException, and no readiness check happens here.
     */
    public void cacheImageData(byte[] data, Size size, Rect rect, int orientation) {
        if (null == imageBuffer || imageBuffer.capacity() != data.length) {
            imageBuffer = ByteBuffer.wrap(new byte[data.length]);
        }
        System.arraycopy(data, 0, imageBuffer.array(), 0, data.length);
        imageData = imageBuffer.array();
        imageSize = size;
        imageRect = rect;
        this.orientation = orientation;
    }

    private void notifyError(int code, String message) {
        CallbackDispatcher.dispatchError(listener, code, message);
    }


    /**
     * Drops context and listener before cancelling. Afterwards every request fails checkReady with
     * BC_INVALID_ARGUMENTS, and init does not restore the context.
     */
    public void release() {
        context = null;
        listener = null;
        cancelTasks();
    }

    /**
     * Unlike release, keeps the context, listener and credentials, so requests can be started
     * again.
     */
    public void stop() {
        cancelTasks();
    }

    private long longTimeout = 15000;

    /**
     * 上传图片+信息
     *
     * @param type      扫描的卡片类型
     */
    public void uploadImage(String type, String imagePath) {
        // A missing file is reported as BC_FILL_ERROR before network or credentials are checked. A
        // null path throws NullPointerException from the File constructor.
        if (!checkFileExists(imagePath)) return;
        imageUploadTask = new CardUploadTask(listener, type, key, secret, httpTimeout);
        // Arguments to execute are the file path, the endpoint URL and a name string; the two-file
        // methods add a second path and name.
        imageUploadTask.execute(imagePath, "https://tectapi.example/imageupload", "image");
    }

    /**
     * 上传视频，视频静默活体检测
     *
     * @param videoPath 视频路径
     */
    public void detectLiveness(String videoPath) {
        if (!checkFileExists(videoPath)) return;
        livenessTask = new LivenessTask(listener, key, secret, httpTimeout);
        livenessTask.execute(videoPath, "https://tectapi.example/livenessdetection", "video");
    }

    /**
     * 视频静默帧身份证校验
     *
     * @param videoPath 视频路径
     * @param name 姓名
     * @param number 身份证号
     */
    public void verifySilentIdNumber(String videoPath, String name, String number) {
        // An empty name or number is reported first, then a missing file, then readiness; only the
        // first failure produces a callback.
        if (!checkIdNumberInput(videoPath, name, number)) return;
        silentIdNumberTask = new SilentIdNumberTask(listener, key, secret, httpTimeout, name, number);
        silentIdNumberTask.execute(videoPath, "https://tectapi.example/silentidnumberverification", "video_file");
    }

    /**
     * 图片身份证校验
     * @param imagePath 照片路径
     * @param name 姓名
     * @param number 身份证号
     */
    public void verifyIdNumber(String imagePath, String name, String number) {
        if (!checkIdNumberInput(imagePath, name, number)) return;
        idNumberTask = new IdNumberTask(listener, key, secret, httpTimeout, name, number);
        idNumberTask.execute(imagePath, "https://tectapi.example/idnumberverification", "image_file");
    }

    /**
     * 视频静默图片校验
     * @param videoPath 视频路径
     * @param imagePath 照片路径
     */
    public void verifySilentImage(String videoPath, String imagePath) {
        if (!checkFilesExist(videoPath, imagePath)) return;
        silentImageTask = new SilentImageVerificationTask(listener, key, secret, httpTimeout);
        silentImageTask.execute(videoPath, "https://tectapi.example/silentimageverification", "video_file", imagePath, "image_file");
    }

    /**
     * 图片校验
     *
     * @param firstImagePath  第一张照片路径
     * @param secondImagePath 第二张照片路径
     */
    public void verifyImagePair(String firstImagePath, String secondImagePath) {
        if (!checkFilesExist(firstImagePath, secondImagePath)) return;
        imageVerifyTask = new ImageVerificationTask(listener, key, secret, httpTimeout);
        imageVerifyTask.execute(firstImagePath, "https://tectapi.example/imageverification", "first_image_file",
                secondImagePath, "second_image_file");
    }

    /**
     * 护照解析
     * @param imagePath 照片路径
     */
    public void verifyPassport(String imagePath) {
        if (!checkFileExists(imagePath)) return;
        passportTask = new PassportTask(listener, key, secret, httpTimeout);
        passportTask.execute(imagePath, "https://tectapi.example/passport", "image_file");
    }

    /**
     * Example: an empty name with a missing file yields only BC_INVALID_ARGUMENTS, since the name
     * test returns before the file is checked.
     */
    private boolean checkIdNumberInput(String path, String name, String idNumber) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNumber)) {
            Logger.error("the name or idNumber  is null");
            notifyError(CardErrorCode.BC_INVALID_ARGUMENTS, CardError.BC_INVALID_ARGUMENTS);
            return false;
        }
        if (!checkFileExists(path)) return false;
        return true;
    }

    private boolean checkFileExists(String path) {
        File file = new File(path);
        if (!file.exists()) {
            Logger.error("the file is not exist");
            notifyError(CardErrorCode.BC_FILL_ERROR, CardError.BC_FILL_ERROR);
            return false;
        }
        return checkReady();
    }

    /**
     * Both File objects are built before any test, so a null in either path throws before a
     * callback is sent.
     */
    private boolean checkFilesExist(String firstPath, String secondPath) {
        File firstFile = new File(firstPath);
        File secondFile = new File(secondPath);
        if (!firstFile.exists()) {
            Logger.error("the first file is not exist");
            notifyError(CardErrorCode.BC_FILL_ERROR, CardError.BC_FILL_ERROR);
            return false;
        }
        if (!secondFile.exists()) {
            Logger.error("the second file is not exist");
            notifyError(CardErrorCode.BC_FILL_ERROR, CardError.BC_FILL_ERROR);
            return false;
        }
        return checkReady();
    }

    /**
     * Checks the context, then the network, then key and secret, and dispatches one error for the
     * first failure. No context gives BC_INVALID_ARGUMENTS (2009), no network gives BC_NO_NETWORK
     * (2002), and empty credentials give BC_KEY_OR_SECRET_ERROR (2022).
     */
    private boolean checkReady() {
        if (context == null) {
            Logger.error("context is null");
            notifyError(CardErrorCode.BC_INVALID_ARGUMENTS, CardError.BC_INVALID_ARGUMENTS);
            return false;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Logger.error("there is no network");
            notifyError(CardErrorCode.BC_NO_NETWORK, CardError.BC_NO_NETWORK);
            return false;
        }
        if (TextUtils.isEmpty(this.key) || TextUtils.isEmpty(this.secret)) {
            Logger.error("key or secret is null");
            notifyError(CardErrorCode.BC_KEY_OR_SECRET_ERROR, CardError.BC_KEY_OR_SECRET_ERROR);
            return false;
        }
        return true;
    }

}
