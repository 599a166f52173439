/*
 * Feeds reply strings straight into PassportTask.handleResponse, with no server, and records what
 * the listener gets. An empty reply must give 2024 with the passport-specific message. A reply
 * with status 200 but no data object must give 2025, with the raw reply text as the message.
 */
package com.geetest.oneperson.task;

import com.geetest.oneperson.impl.BaseCardListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaseCardTaskTest {

    private int code;
    private String message;

    private final BaseCardListener listener = new BaseCardListener() {
        @Override
        public void onResult(String json) {
        }

        @Override
        public void onError(int errorCode, String msg) {
            code = errorCode;
            message = msg;
        }
    };

    @Test
    public void emptyAndMalformedRepliesReportTheTaskCodes() {
        PassportTask task = new PassportTask(listener, "app", "key", 5000);
        task.handleResponse("");
        assertEquals(2024, code);
        assertEquals("GT_E_NETWORK_PASSPORT_ERROR", message);
        task.handleResponse("{\"status\":200}");
        assertEquals(2025, code);
        assertEquals("{\"status\":200}", message);
    }
}
