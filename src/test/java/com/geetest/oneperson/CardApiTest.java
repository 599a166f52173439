/*
 * Drives CardApi through each kind of recognition against a RecognitionServer on a free port, with
 * app id "app" and key "key" on both sides. Replies arrive through the shared Listener rather than
 * as return values. Each check calls await, which pumps the main looper until a result or a
 * non-zero code appears. token and assertError then check that state and reset it, so the next
 * await waits for a new callback.
 */
package com.geetest.oneperson;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.geetest.oneperson.camera.Size;
import com.geetest.oneperson.code.CardType;
import com.geetest.oneperson.impl.BaseCardListener;
import com.geetest.oneperson.support.HttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import stubs.RecognitionServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardApiTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private RecognitionServer server;
    private final Listener listener = new Listener();
    private CardApi api;
    private String image;
    private String video;

    /**
     * A code of 0 means no error has arrived; the fields are volatile because callbacks may run on
     * another thread.
     */
    static class Listener extends BaseCardListener {
        volatile String result;
        volatile int code;
        volatile String message;

        @Override
        public void onResult(String json) {
            result = json;
        }

        @Override
        public void onError(int errorCode, String message) {
            this.code = errorCode;
            this.message = message;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new RecognitionServer(0, "app", "key");
        System.setProperty(HttpClient.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
        // The contents can be any text: the server only requires a non-empty file and hashes its
        // bytes.
        image = write("image.jpg", "image bytes");
        video = write("video.mp4", "video bytes");
        api = new CardApi(RuntimeEnvironment.getApplication());
        api.init(listener, "app", "key");
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so the override does not reach other test classes in the same JVM.
        System.clearProperty(HttpClient.SERVER_PROPERTY);
    }

    private String write(String name, String content) throws Exception {
        // TemporaryFolder deletes these files after each test.
        File file = folder.newFile(name);
        Files.write(file.toPath(), content.getBytes("UTF-8"));
        return file.getPath();
    }

    private void await() throws Exception {
        // At most 400 rounds of 10 ms, about 4 seconds; on timeout it just returns and the
        // assertions that follow fail.
        for (int i = 0; i < 400 && listener.result == null && listener.code == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private String token() throws Exception {
        await();
        assertEquals(listener.message, 0, listener.code);
        assertNotNull(listener.result);
        assertTrue(listener.result.matches("[0-9a-f]{64}"));
        String token = listener.result;
        // Cleared so the next await waits for a new result instead of returning at once.
        listener.result = null;
        return token;
    }

    private void assertError(int code, String message) throws Exception {
        await();
        assertNull(listener.result);
        assertEquals(code, listener.code);
        assertEquals(message, listener.message);
        // Reset for the same reason; message is left alone and gets overwritten by the next error.
        listener.code = 0;
    }

    @Test
    public void versionAndInitMakeCacheFolder() {
        assertEquals("0.0.9", CardApi.getVersion());
        // setUp has already run the constructor and init, so the examplesdk folder must exist in
        // the cache directory by now.
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "examplesdk").isDirectory());
    }

    @Test
    public void cameraFrameIsSavedCroppedRotatedAndRecognized() throws Exception {
        api.play(CardType.BC_CARDTYPE_BANKCARD);
        // Before any frame has been given, play reports 2009.
        assertError(2009, "GT_E_INVALID_ARGUMENTS");

        // A 16×8 frame needs 128 Y bytes plus 64 bytes of V,U pairs, 192 in all, filled with a
        // repeating pattern.
        byte[] nv21 = new byte[16 * 8 * 3 / 2];
        for (int i = 0; i < nv21.length; i++) {
            nv21[i] = (byte) (i * 7);
        }
        // Rect(2,1,12,5) is 10 wide and 4 high; after the 90-degree rotation the saved JPEG must
        // be 4 wide and 10 high.
        api.inputScanImage(nv21, new Size(16, 8), new Rect(2, 1, 12, 5), 90);
        api.play(CardType.BC_CARDTYPE_BANKCARD);
        token();
        BufferedImage saved = ImageIO.read(new File(RuntimeEnvironment.getApplication().getCacheDir(),
                "examplesdk/examplecard.jpg"));
        assertEquals(4, saved.getWidth());
        assertEquals(10, saved.getHeight());
    }

    @Test
    public void cardFileGoesToBankCardOrIdCard() throws Exception {
        api.inputCard(image, CardType.BC_CARDTYPE_BANKCARD);
        String bankCard = token();
        api.inputCard(image, CardType.BC_CARDTYPE_IDCARD);
        // The server mixes the request path into every token, so the bank-card and ID-card routes
        // give different tokens for the same image.
        assertNotEquals(bankCard, token());
        api.inputCard(image + ".missing", CardType.BC_CARDTYPE_BANKCARD);
        assertError(2023, "GT_E_FILL_ERROR");
    }

    @Test
    public void liveness() throws Exception {
        api.inputSilentLiveness(video);
        token();
    }

    @Test
    public void videoAgainstNameAndIdNumber() throws Exception {
        api.inputSilentIdNumber(video, "Name", "110101199001011234");
        token();
        // An empty name is refused with 2009.
        api.inputSilentIdNumber(video, "", "110101199001011234");
        assertError(2009, "GT_E_INVALID_ARGUMENTS");
    }

    @Test
    public void videoAgainstPhoto() throws Exception {
        api.inputSilentImageVerification(video, image);
        token();
    }

    @Test
    public void photoAgainstPhoto() throws Exception {
        api.inputImageVerification(image, write("second.jpg", "second image"));
        token();
        api.inputImageVerification(image + ".missing", image);
        assertError(2023, "GT_E_FILL_ERROR");
        api.inputImageVerification(image, image + ".missing");
        assertError(2023, "GT_E_FILL_ERROR");
    }

    @Test
    public void photoAgainstNameAndIdNumber() throws Exception {
        api.inputIdNumber(image, "Name", "110101199001011234");
        token();
        api.inputIdNumber(image, "Name", "");
        assertError(2009, "GT_E_INVALID_ARGUMENTS");
    }

    @Test
    public void passport() throws Exception {
        api.inputPassPortImage(image);
        token();
    }

    @Test
    public void cancelTaskKeepsInstanceUsable() throws Exception {
        // cancelTask leaves the instance working: the next request still completes.
        api.cancelTask();
        api.inputPassPortImage(image);
        token();
    }

    @Test
    public void cancelReleasesInstance() throws Exception {
        api.cancel();
        api.inputPassPortImage(image);
        // Checked without await, so this shows only that no error arrives at once after cancel.
        assertEquals(0, listener.code);
        api.init(listener, "app", "key");
        api.inputPassPortImage(image);
        // Calling init again after cancel does not restore the instance: the next request reports
        // 2009.
        assertError(2009, "GT_E_INVALID_ARGUMENTS");
    }

    @Test
    public void requestsNeedNetworkKeysAndTheRightSignature() throws Exception {
        api.init(listener, "app", "");
        api.inputPassPortImage(image);
        // 2022 is a code the server never sends; its statuses are only 200, 400, 401, 404 and 500.
        assertError(2022, "GT_E_KEY_OR_SECRET_ERROR");

        api.init(listener, "app", "wrong");
        api.inputPassPortImage(image);
        // The server rejects the signature, and its status 401 and error_msg arrive as the error
        // code and message.
        assertError(401, "wrong signature");

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, NetworkUtils answers false and the call reports 2002.
        shadowOf(manager).setActiveNetworkInfo(null);
        api.inputPassPortImage(image);
        assertError(2002, "GT_E_CURRENT_NETWORK_UNAVAILABLE");
    }
}
