/*
 * Runs one bank-card recognition end to end under Robolectric against a local RecognitionServer.
 * The server starts first and its port goes into the HttpClient server property, so every request
 * CardApi makes reaches it. Either listener callback sets done, and the test pumps the main looper
 * until then or until time runs out, then stops the server.
 */
import android.os.Looper;

import com.geetest.oneperson.CardApi;
import com.geetest.oneperson.code.CardType;
import com.geetest.oneperson.impl.BaseCardListener;
import com.geetest.oneperson.support.HttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.RecognitionServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Recognizes a bank card from an image file against the stand-in service, on Robolectric:
 * mvn -q test -Dtest=CardApiExample -Dimage=path/to/card.jpg
 */
@RunWith(RobolectricTestRunner.class)
public class CardApiExample {

    /**
     * Written by a callback and read by the polling loop; volatile so the loop sees the write even
     * if the callback runs on another thread.
     */
    private volatile boolean done;

    @Test
    public void recognizeBankCard() throws Exception {
        // Port 0 lets the system pick a free port, read back by port(); the id and key must equal
        // those given to init or the server answers with a signature error.
        RecognitionServer server = new RecognitionServer(0, "example-app", "example-key");
        System.setProperty(HttpClient.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
        CardApi api = new CardApi(RuntimeEnvironment.getApplication());
        api.init(new BaseCardListener() {
            @Override
            public void onResult(String json) {
                System.out.println("result: " + json);
                done = true;
            }

            @Override
            public void onError(int errorCode, String message) {
                System.out.println("error: " + errorCode + " " + message);
                done = true;
            }
        }, "example-app", "example-key");
        // Falls back to card.jpg in the working directory when no image property is set.
        api.inputCard(System.getProperty("image", "card.jpg"), CardType.BC_CARDTYPE_BANKCARD);
        // At most 400 rounds of 25 ms, about 10 seconds; idle() runs whatever is queued on the
        // main looper, so callbacks posted there get delivered.
        for (int i = 0; i < 400 && !done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        server.stop();
    }
}
