/*
 * Checks the platform calls the game reaches through JSBridge and MainActivity: vibration,
 * exiting, login, screen metrics and image download. Robolectric's shadows record the vibrator's
 * timings and the process kill, and a @Config qualifier fixes the screen so the metric conversions
 * give known numbers.
 */
package demo;

import android.content.Context;
import android.os.Vibrator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlatformTest extends LaunchedApp {

    @Test
    public void vibrations() {
        launch();
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        JSBridge.openVibrateShort();
        idle(0);
        // The short vibration is a single 300 ms buzz.
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
        JSBridge.openVibrateLong();
        idle(0);
        // The long one is a pattern: wait 1000 ms, vibrate 1000, pause 2000, vibrate 50.
        assertArrayEquals(new long[]{1000, 1000, 2000, 50}, shadowOf(vibrator).getPattern());
    }

    @Test
    public void exitThroughTheGameCenterEndsTheProcess() {
        launch();
        JSBridge.onExited();
        idle(0);
        // The process kill is recorded by Robolectric rather than ending the run.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void loginAnswerIsLogged() {
        launch().Login();
        // The test expects the failure log line with nothing after its prefix.
        assertTrue(logged("登录失败: "));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void screenMetricsAndConversions() {
        MainActivity activity = launch();
        assertEquals(1080, MainActivity.pixelStageWidth);
        assertEquals(360, MainActivity.screenDPWidth);
        assertEquals(640, MainActivity.screenDPHeight);
        assertEquals(540, MainActivity.dp2px(activity, 180));
        // px2dip rounds to nearest: 301/3=100.33 gives 100 and 302/3=100.67 gives 101.
        assertEquals(100, MainActivity.px2dip(activity, 301));
        assertEquals(101, MainActivity.px2dip(activity, 302));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // BitmapFactory decodes for real only here
    public void httpBitmapIsNullOnAnyFailure() throws Exception {
        // ad.png decodes to a bitmap; config.json answers {}, which is no image and gives null,
        // and a string that is no URL gives null too, not an exception.
        String base = serve("{}");
        assertNotNull(MainActivity.getHttpBitmap(base + "/ad.png"));
        assertNull(MainActivity.getHttpBitmap(base + "/config.json"));
        assertNull(MainActivity.getHttpBitmap("not a url"));
    }
}
