/*
 * Checks how the remote config becomes the flags in Constants and what those flags open or hold
 * back: sendGet against a local server, parseDiffJson on hand-written answers, then the tail ad
 * and the full native ad on screen. overlay, also used by AdsTest, picks an ad overlay by its
 * index among the engine view's children.
 */
package demo;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.lizi.MergeAnimals3D.mi.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class RemoteConfigTest extends LaunchedApp {

    static View overlay(MainActivity activity, int index) {
        return StartTest.engineView(activity).getChildAt(index);
    }

    @Test
    public void sendGetFetchesTheConfigAndSetsItsFlags() throws Exception {
        String saved = Constants.url1;
        // url1 is static, so it is put back in finally whatever sendGet does; the test expects
        // sendGet to finish its request before returning.
        Constants.url1 = serve("{\"status\":666,\"data\":{\"callBack\":{\"Insert\":1,\"Examine\":0,\"InsertClose\":1}}}") + "/config.json";
        try {
            MyApplication.sendGet();
        } finally {
            Constants.url1 = saved;
        }
        // The request carries the app id in its TOKEN header.
        assertEquals(Constants.APPID, token);
        // Status 666 turns Adblock on by itself; Insert and InsertClose follow their 1s, Examine
        // its 0, and tail stays off since it was not sent.
        assertTrue(Constants.Adblock && Constants.Insert && Constants.InsertClose);
        assertFalse(Constants.Examine || Constants.tail);
    }

    @Test
    public void tailAdShowsThenGivesWayToTheBanner() throws Exception {
        serve("{}");
        MainActivity activity = launch();
        // Examine 0 with tail 1 brings the tail ad up on the native overlay with its kclose view
        // and an image from the served ad.png; five seconds later it hides and the banner shows.
        MyApplication.parseDiffJson("{\"status\":666,\"data\":{\"callBack\":{\"Examine\":0,\"tail\":1}}}");
        idle(1000);
        View nativeView = overlay(activity, 0);
        assertEquals(View.VISIBLE, nativeView.getVisibility());
        assertEquals(View.VISIBLE, nativeView.findViewById(R.id.view_ad_kclose).getVisibility());
        assertNotNull(((BitmapDrawable) ((ImageView) nativeView.findViewById(R.id.view_icon2)).getDrawable()).getBitmap());
        idle(5000);
        assertEquals(View.GONE, nativeView.getVisibility());
        assertEquals(View.VISIBLE, overlay(activity, 1).getVisibility());
    }

    @Test
    public void fullNativeAdShowsOnceTheConfigAllowsIt() {
        MainActivity activity = launch();
        View nativeView = overlay(activity, 0);
        JSBridge.showNative2InBox();
        idle(1000);
        // Before any config allows it, the request leaves the native overlay hidden.
        assertEquals(View.GONE, nativeView.getVisibility());

        // Here status 0 with Insert 1 and Examine 0 is enough for the full native ad to show.
        MyApplication.parseDiffJson("{\"status\":0,\"data\":{\"callBack\":{\"Insert\":1,\"Examine\":0}}}");
        JSBridge.showNative2InBox();
        idle(1000);
        assertEquals(View.VISIBLE, nativeView.getVisibility());
        View icon3 = nativeView.findViewById(R.id.view_icon3);
        assertEquals(View.VISIBLE, icon3.getVisibility());
        // Clicking icon3 closes it, and a second later the banner is expected to show.
        icon3.performClick();
        assertEquals(View.GONE, nativeView.getVisibility());
        idle(1000);
        assertEquals(View.VISIBLE, overlay(activity, 1).getVisibility());

        JSBridge.showNative2InBox();
        idle(1000);
        // The bty3 view closes it as well.
        nativeView.findViewById(R.id.view_ad_bty3).performClick();
        assertEquals(View.GONE, nativeView.getVisibility());
    }

    @Test
    public void parseRules() throws InterruptedException {
        // With status 1 no flag changes, not even those sent as 1.
        MyApplication.parseDiffJson("{\"status\":1,\"data\":{\"callBack\":{\"Insert\":0,\"Examine\":0,\"tail\":1,\"InsertClose\":1}}}");
        assertFalse(Constants.Adblock || Constants.Insert || Constants.Examine || Constants.tail || Constants.InsertClose);

        // Examine 1 keeps tail and InsertClose off although both are sent as 1.
        MyApplication.parseDiffJson("{\"status\":666,\"data\":{\"callBack\":{\"Examine\":1,\"tail\":1,\"InsertClose\":1}}}");
        assertTrue(Constants.Adblock && Constants.Examine);
        assertFalse(Constants.tail || Constants.InsertClose);

        // clearFlags is called directly to reset the flags between cases.
        clearFlags();
        // With Examine left out it comes out on, and tail again stays off.
        MyApplication.parseDiffJson("{\"status\":666,\"data\":{\"callBack\":{\"tail\":1}}}");
        assertTrue(Constants.Examine);
        assertFalse(Constants.tail);

        clearFlags();
        // Text that is not JSON leaves every flag off and logs 报错 rather than throwing.
        MyApplication.parseDiffJson("<html>busy</html>");
        assertFalse(Constants.Adblock || Constants.Insert || Constants.Examine || Constants.tail || Constants.InsertClose);
        assertTrue(logged("报错"));
    }
}
