/*
 * Base for the app tests: before each one it resets the static flags and pending handler work that
 * an earlier test or launch could leave behind, and after each it stops any server and clears
 * stubs.server. launch builds the activity through its whole start and idles a second; idle, js
 * and logged read the main looper, the engine scripts and the app's log. serve starts an
 * HttpServer on a free loopback port and points the stub ad loaders at it.
 */
package demo;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the app launched as Android starts it, the main looper idled, the JS the
 * engine was given, and a config server on a free loopback port that serves stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedApp {
    /**
     * Kept so tests can move the launched activity through pause, stop, restart and results.
     */
    ActivityController<MainActivity> controller;
    HttpServer server;
    /**
     * The TOKEN header of the last request served; null if that request had none.
     */
    String token;

    @Before
    public void clearFlags() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Thread-")) {
                thread.join(); // the app's own config fetch at start: its answer must not land mid-test
            }
        }
        // Dropping every pending callback on the app's handler keeps a timer posted in an earlier
        // test from firing in this one.
        MyApplication.m_Handler.removeCallbacksAndMessages(null);
        // Static fields can keep their values between tests run in the same sandbox, so each flag
        // the config or a test may set goes back to off, the interval flags back to true and
        // InserVal to 0.
        Constants.Adblock = Constants.Insert = Constants.Examine = Constants.tail = Constants.InsertClose = false;
        MainActivity.bannerInterval = MainActivity.nativeInterval = true;
        JSBridge.InserVal = 0;
    }

    @After
    public void stopServer() {
        // Without the property the stub feed loader falls back to port 8765.
        System.clearProperty("stubs.server");
        if (server != null) {
            server.stop(0);
        }
    }

    MainActivity launch() {
        // setup takes the activity through create, start and resume; the second of idling then
        // runs delayed posts such as the stub feed load, which answers after 300 ms.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(1000);
        return controller.get();
    }

    static void idle(long ms) {
        // Moves the paused main looper's clock forward by ms and runs each task due by then;
        // idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static List<String> js() {
        return ShadowLog.getLogsForTag("ConchJNI").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    static boolean logged(String message) {
        // The message must match exactly, not just start the same.
        return ShadowLog.getLogsForTag(Constants.LogTag).stream().anyMatch(l -> l.msg.equals(message));
    }

    /** Serves stubs/server, with config.json answering configJson; the ad stand-ins' image comes from it. */
    String serve(String configJson) throws Exception {
        // Port 0 lets the system pick a free port, read back below from the server's address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            token = exchange.getRequestHeaders().getFirst("TOKEN");
            // config.json answers with the given text; any other path is read from stubs/server,
            // resolved against the working directory, so tests must run from the folder that holds
            // it.
            byte[] body = path.equals("/config.json") ? configJson.getBytes(StandardCharsets.UTF_8)
                    : Files.readAllBytes(Paths.get("stubs/server", path));
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The stub feed loader reads the property at each load, so it must be set before the load
        // is asked for.
        System.setProperty("stubs.server", base);
        return base;
    }
}
