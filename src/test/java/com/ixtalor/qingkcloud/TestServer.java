package com.ixtalor.qingkcloud;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixtalor.qingkcloud.helper.AppConfig;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Points the app at the stand-in server, started once on a free port, or at no server.
 */
public final class TestServer {
    /**
     * 0 means not started. The field is static, so one server serves every test in the JVM.
     */
    private static int port;

    private TestServer() {
    }

    public static void use() throws IOException {
        if (port == 0) {
            // Port 0 lets the system pick a free port. Answers come from stubs/data.
            port = StubServer.start(0, new File("stubs/data")).getAddress().getPort();
        }
        AppConfig.SERVER_URL = "http://localhost:" + port + "/";
    }

    public static void useNone() {
        // Port 1 is expected to refuse connections, so every request fails.
        AppConfig.SERVER_URL = "http://localhost:1/";
    }

    /**
     * Runs the main looper until done holds, for up to ten seconds.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms sleep give the ten seconds, plus idle time.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
