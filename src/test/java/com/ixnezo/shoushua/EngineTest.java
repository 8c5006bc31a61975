/*
 * Checks how HandBrushHttpEngine reports failed sign-ins: the listener logs each callback and
 * keeps the delivered object and error id. The first test points the engine at a port with nothing
 * listening; the second points it at a path on the running backend that does not answer with JSON.
 * tearDown restores the backend address so the next tests reach the server.
 */
package com.ixnezo.shoushua;

import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.velvovik.library.HttpEngine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The engine's error paths: an unreachable server, an answer that is not JSON. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    private final List<String> calls = new ArrayList<String>();
    private Object received;
    /**
     * Stays -1 until onReceivedData runs.
     */
    private int errorId = -1;

    private final HttpEngine.DataListener listener = new HttpEngine.DataListener() {
        @Override
        public void onReceivedData(int apiId, Object object, int error) {
            calls.add("data " + apiId);
            received = object;
            errorId = error;
        }

        @Override
        public void onRequestStart(int apiId) {
            calls.add("start " + apiId);
        }

        @Override
        public void onRequestEnd(int apiId) {
            calls.add("end " + apiId);
        }
    };

    private void signIn(String password) {
        HandBrushHttpEngine.getInstance().SignIn(listener, "13800138000", password, "5");
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean met() {
                // 3 is the api id SignIn reports; its end callback marks that the request has
                // finished.
                return calls.contains("end 3");
            }
        });
    }

    @After
    public void tearDown() {
        // Points the engine back at BackendServer.PORT after each test.
        HttpEngine.setServer("http://127.0.0.1:" + BackendServer.PORT);
    }

    @Test
    public void nothingListeningGivesErrorIdOne() {
        // Port 1 has nothing listening, so the data callback gets null and error 1.
        HttpEngine.setServer("http://127.0.0.1:1");
        signIn("123456");
        assertNull(received);
        assertEquals(1, errorId);
    }

    @Test
    public void answerThatIsNotJsonGivesNull() {
        Backend.start();
        // Adding /mobile to the base address makes the sign-in request get a non-JSON answer,
        // which arrives as null with error 0.
        HttpEngine.setServer("http://127.0.0.1:" + BackendServer.PORT + "/mobile");
        signIn("123456");
        assertNull(received);
        assertEquals(0, errorId);
    }
}
