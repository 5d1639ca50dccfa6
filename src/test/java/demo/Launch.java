/*
 * Starts the app under Robolectric and prints a snapshot of the screen twice: one second after the
 * activity is set up and again six seconds later. Each snapshot tells whether the latest dialog
 * (the splash) is showing, the flags in Constants, which overlays on the engine view are visible,
 * and every script logged under the ConchJNI tag. It first waits a while for the app's config
 * fetch so that the flags printed reflect its answer.
 */
package demo;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): launches the app as Android does and prints what it shows.
 * Not a test; run it with mvn test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /**
     * Sending ShadowLog to standard output puts the app's own log lines in among the printed
     * snapshots.
     */
    @BeforeClass
    public static void logToStdout() {
        ShadowLog.stream = System.out;
    }

    @Test
    public void launch() throws Exception {
        // MyApplication fetches the remote config on its own thread: give it a moment to answer.
        for (int i = 0; i < 50 && ShadowLog.getLogsForTag(Constants.LogTag).stream()
                .noneMatch(l -> l.msg.endsWith("1111") || l.msg.startsWith("报错")); i++) {
            // The wait ends on either of the two log lines it looks for, or after 50 tries of 100
            // ms, 5 s in all; a fetch still running then can change the flags after the first
            // snapshot.
            Thread.sleep(100);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main looper is paused, so work posted with a delay during setup runs only as idleFor
        // moves the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        print(activity, "after start");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        print(activity, "6 s later");
    }

    private static void print(MainActivity activity, String when) {
        System.out.println("==== screen " + when);
        Dialog splash = ShadowDialog.getLatestDialog();
        System.out.println("splash: " + (splash != null && splash.isShowing() ? "showing" : "gone"));
        System.out.println("flags: Adblock=" + Constants.Adblock + " Insert=" + Constants.Insert + " Examine="
                + Constants.Examine + " tail=" + Constants.tail + " InsertClose=" + Constants.InsertClose);
        // The engine's view is the first child of the content frame and the ad overlays are its
        // children; the labels follow the index order the tests use.
        ViewGroup engine = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("content: " + engine.getClass().getName() + " (the engine's view)");
        String[] names = {"native ad", "banner", "insert 1", "insert 2"};
        for (int i = 0; i < engine.getChildCount(); i++) {
            View overlay = engine.getChildAt(i);
            System.out.println("overlay " + (i < names.length ? names[i] : i) + ": "
                    + (overlay.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        }
        System.out.println("JS given to the engine:");
        // Scripts given to the engine are recorded in the log under ConchJNI, in the order they
        // were sent.
        List<ShadowLog.LogItem> scripts = ShadowLog.getLogsForTag("ConchJNI");
        scripts.forEach(l -> System.out.println("  " + l.msg));
        if (scripts.isEmpty()) {
            System.out.println("  (none yet: the game calls JSBridge first)");
        }
    }
}
