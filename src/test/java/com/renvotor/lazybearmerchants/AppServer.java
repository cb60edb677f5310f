package com.renvotor.lazybearmerchants;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import lazybear.server.LazyBearServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server stand-in from stubs/, started in-process on the port the app's settings name, with
 * its console kept so a test can read the SMS codes it sends; and a wait that runs the main
 * looper until the app's answer has arrived.
 */
class AppServer {

    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private final LazyBearServer server;

    AppServer() throws Exception {
        server = new LazyBearServer(LazyBearServer.DEFAULT_PORT, Paths.get(LazyBearServer.DEFAULT_SEED),
                new PrintStream(console, true, "UTF-8"));
        server.start();
    }

    void stop() {
        server.stop();
    }

    /** The last code the server sent to this phone. */
    String smsCode(String phone) {
        Matcher matcher = Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(new String(console.toByteArray(), StandardCharsets.UTF_8));
        String code = null;
        while (matcher.find()) {
            code = matcher.group(1);
        }
        return code;
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
