/*
 * Checks how the app starts: the splash and the four overlays laid over the engine view, the
 * prompt when there is no network, the splash driven by the game through JSBridge, the privacy
 * consent and the return from the back. engineView takes the first child of the content frame as
 * the engine's view; it is null while no engine has been built.
 */
package demo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lizi.MergeAnimals3D.mi.R;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends LaunchedApp {

    static ViewGroup engineView(MainActivity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void launchShowsTheSplashAndLaysTheAdsOverTheEngine() {
        MainActivity activity = launch();
        // The splash is the latest dialog after launch and is still showing after a second of
        // idling.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SplashDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ViewGroup engine = engineView(activity);
        // Four overlays: native, banner and the two inserts.
        assertEquals(4, engine.getChildCount());
        assertTrue(MainActivity.initedAd);
        // 5894 is the flag set the activity puts on the decor view at launch; the last test checks
        // it comes back.
        assertEquals(5894, activity.getWindow().getDecorView().getSystemUiVisibility());
        // Robolectric's default screen is 320 dp wide.
        assertEquals(320, MainActivity.screenDPWidth);
        // The engine's first log line carries the game URL it was started with.
        assertTrue(ShadowLog.getLogsForTag("GameEngine").get(0).msg.contains("gameUrl=http://stand.alone.version/index.js"));
        controller.pause();
        // Pausing the activity is passed on to the engine and appears as its third log line.
        assertEquals("onPause", ShadowLog.getLogsForTag("GameEngine").get(2).msg);
    }

    @Test
    public void offlineStartAsksForSettingsThenStartsOnReturn() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the launch builds no engine and shows a dialog instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = launch();
        assertNull(engineView(activity));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The positive button starts the wireless settings screen for a result.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The result code does not matter: once the result comes back with the network restored,
        // the engine starts with its four overlays.
        shadowOf(activity).receiveResult(settings, MainActivity.RESULT_CANCELED, null);
        assertEquals(4, engineView(activity).getChildCount());

        shadowOf(connectivity).setActiveNetworkInfo(null);
        // A second offline start where the negative button is pressed finishes the activity.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(second.isFinishing());
    }

    @Test
    public void splashFollowsTheGame() throws Exception {
        launch();
        Dialog splash = ShadowDialog.getLatestDialog();
        TextView text = splash.findViewById(R.id.splash_text);
        JSBridge.setTips(new JSONArray("[\"first\", \"second\"]"));
        // With two tips and 60 percent, SplashDialog.update picks tip min(1, 60*2/100=1), so the
        // text reads second 60%; the 0.7 is expected to be dropped.
        JSBridge.loading(60.7);
        JSBridge.setFontColor("#ff0000");
        JSBridge.bgColor("#00ff00");
        JSBridge.showTextInfo(false);
        idle(0);
        assertEquals("second 60%", text.getText().toString());
        assertEquals(0xffff0000, text.getCurrentTextColor());
        assertEquals(View.GONE, text.getVisibility());
        JSBridge.hideSplash();
        idle(0);
        assertFalse(splash.isShowing());
    }

    @Test
    public void consentIsAskedOnceAndStartsTheAds() {
        MainActivity activity = launch();
        // Clearing the stored answer makes initPermissions ask again.
        activity.getSharedPreferences("privacy_file", 0).edit().clear().commit();
        activity.initPermissions();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("用户须知", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // Agreeing stores privacy_key and adds another four overlays, 8 in all.
        assertTrue(activity.getSharedPreferences("privacy_file", 0).getBoolean("privacy_key", false));
        assertEquals(8, engineView(activity).getChildCount());
        // Once agreed, a further call shows no new dialog but still adds four more overlays, 12 in
        // all.
        activity.initPermissions();
        assertSame(dialog, ShadowAlertDialog.getLatestDialog());
        assertEquals(12, engineView(activity).getChildCount());
    }

    @Test
    public void comingBackToTheFrontRestoresImmersiveMode() {
        MainActivity activity = launch();
        // Stopping the only started activity takes the app to the back, which is expected to log
        // 切换222222: .
        controller.pause().stop();
        assertTrue(logged("切换222222: "));
        // Clearing the flags first shows that coming back to the front sets them again.
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
        controller.restart().start().resume();
        assertEquals(5894, activity.getWindow().getDecorView().getSystemUiVisibility());
    }
}
