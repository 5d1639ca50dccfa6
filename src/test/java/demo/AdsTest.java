/*
 * Drives the ad paths through JSBridge as the game would, then checks the four ad overlays laid
 * over the engine view (index 0 native, 1 banner, 2 and 3 the two inserts) and the scripts handed
 * back to the engine. Each test launches through LaunchedApp, calls a bridge method, then moves
 * the main looper clock with idle so that the stub loaders' delayed answers and the app's timers
 * run. Static state such as MainActivity's fields is set directly, sometimes by reflection, to
 * reach cases the stubs never produce on their own.
 */
package demo;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lizi.MergeAnimals3D.mi.R;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.junit.Test;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static demo.RemoteConfigTest.overlay;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AdsTest extends LaunchedApp {

    /**
     * MUSIC_OFF and MUSIC_ON are the two pauseMusic scripts the tests expect around each video,
     * off first and on after.
     */
    static final String MUSIC_OFF = "window.pauseMusic({\"data\":\"false\"})";
    static final String MUSIC_ON = "window.pauseMusic({\"data\":\"true\"})";

    /**
     * The data goes between the quotes as given, with no escaping, so it must hold no quote; the
     * tests use true, false and nonePlay.
     */
    static String answer(String data) {
        return "window.natvieCallJs({\"data\":\"" + data + "\"})";
    }

    @Test
    public void rewardVideoAnswersTheGame() throws Exception {
        // After launch has idled a second, the first request expects a full play: music off, music
        // on, then true.
        launch();
        JSBridge.showVide();
        idle(0);
        assertEquals(Arrays.asList(MUSIC_OFF, MUSIC_ON, answer("true")), js());
        // Asked again at once, with no idling between, the game expects false as the fourth script
        // and no music scripts before it.
        JSBridge.showVide();
        idle(0);
        assertEquals(answer("false"), js().get(3));
        idle(1000);
        // mVideoAd is a static field, so set takes null as its target; the swapped-in ad replaces
        // whatever the app had loaded.
        Field loaded = MainActivity.class.getDeclaredField("mVideoAd");
        loaded.setAccessible(true);
        // This ad reports shown and then closed with no reward in between, which the test expects
        // to end as off, on, false in scripts five to seven.
        loaded.set(null, new MMRewardVideoAd() {
            RewardVideoAdInteractionListener listener;

            @Override
            public void setInteractionListener(RewardVideoAdInteractionListener listener) {
                this.listener = listener;
            }

            @Override
            public void showAd(Activity activity) { // closed before the video completes
                listener.onAdShown(this);
                listener.onAdClosed(this);
            }
        });
        JSBridge.showVide();
        idle(0);
        assertEquals(Arrays.asList(MUSIC_OFF, MUSIC_ON, answer("false")), js().subList(4, 7));
        // With initedAd cleared, a request expects nonePlay and no music scripts.
        MainActivity.initedAd = false;
        JSBridge.showVide();
        idle(0);
        assertEquals(answer("nonePlay"), js().get(7));
    }

    @Test
    public void anAdImageThatNeverArrivesIsGivenUp() throws Exception {
        // The socket is bound with a backlog of one but never accepts, so a connection can be made
        // yet no reply ever comes; getHttpBitmap has to give up by itself and return null.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            String url = "http://127.0.0.1:" + silent.getLocalPort() + "/ad.png";
            // Running the download on another thread lets get bound the wait at ten seconds, so a
            // hang fails the test with a TimeoutException instead of stalling the run.
            assertNull(CompletableFuture.supplyAsync(() -> MainActivity.getHttpBitmap(url)).get(10, TimeUnit.SECONDS));
        }
    }

    @Test
    public void bannerShowsItsAdAndCloses() throws Exception {
        // The config text does not matter here; serving sets stubs.server, so the stub feed ads
        // point at ad.png on this server and the icon gets a real bitmap.
        serve("{}");
        MainActivity activity = launch();
        View banner = overlay(activity, 1);
        // The stub feed load answers 300 ms after the request, well inside the one second of
        // idling.
        JSBridge.showBanner();
        idle(1000);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(((TextView) banner.findViewById(R.id.view_desc)).getText().length() > 0);
        assertNotNull(((BitmapDrawable) ((ImageView) banner.findViewById(R.id.view_icon)).getDrawable()).getBitmap());
        JSBridge.hideBanner();
        idle(0);
        assertEquals(View.GONE, banner.getVisibility());

        // With Examine on, showBanner is expected to leave the banner hidden.
        Constants.Examine = true;
        JSBridge.showBanner();
        idle(1000);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void bannerWaitsThirtySecondsAfterACloseInExamine() {
        MainActivity activity = launch();
        View banner = overlay(activity, 1);
        JSBridge.showBanner();
        idle(1000);
        // Examine is on only for the close click; the wait it starts still holds after Examine is
        // turned off again.
        Constants.Examine = true;
        banner.findViewById(R.id.view_ad_bty).performClick();
        assertEquals(View.GONE, banner.getVisibility());
        Constants.Examine = false;
        JSBridge.showBanner();
        // 29 s after the close a request still shows nothing; one more second reaches the 30 s
        // mark, and the next request shows the banner.
        idle(29000);
        assertEquals(View.GONE, banner.getVisibility());
        idle(1000);
        JSBridge.showBanner();
        idle(1000);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void nativeAdFillsItsBox() {
        MainActivity activity = launch();
        View nativeView = overlay(activity, 0);
        JSBridge.showBanner();
        idle(1000);
        // Arguments are fractions of the screen for x, y, width and height; on Robolectric's
        // default 320 by 470 pixel screen they give width 0.5*320=160, height 0.25*470=117.5 which
        // comes out as 118, left 0.25*320=80 and top 0.5*470=235.
        JSBridge.showNativeInBox(0.25, 0.5, 0.5, 0.25);
        idle(1000);
        assertEquals(View.VISIBLE, nativeView.getVisibility());
        // Showing the native ad is expected to hide the banner.
        assertEquals(View.GONE, overlay(activity, 1).getVisibility());
        View box = nativeView.findViewById(R.id.view_ad_view);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) box.getLayoutParams();
        assertArrayEquals(new int[]{160, 118, 80, 235}, new int[]{params.width, params.height, params.leftMargin, params.topMargin});
        // The close view shows with the ad, and a click on it hides the whole overlay.
        assertEquals(View.VISIBLE, nativeView.findViewById(R.id.view_ad_ty).getVisibility());
        nativeView.findViewById(R.id.view_ad_bty).performClick();
        assertEquals(View.GONE, nativeView.getVisibility());

        // A full-screen box followed by hideNativeAd checks the hide path apart from the close
        // button.
        JSBridge.showNativeInBox(0, 0, 1, 1);
        idle(1000);
        JSBridge.hideNativeAd();
        idle(0);
        assertEquals(View.GONE, nativeView.getVisibility());
    }

    @Test
    public void insertAdsTakeTurnsAndAClickRevealsTheSecondClose() {
        MainActivity activity = launch();
        View insert1 = overlay(activity, 2);
        View insert2 = overlay(activity, 3);
        JSBridge.LoadInsertAd();
        idle(1000);
        JSBridge.showInsertAd();
        // The insert appears exactly 700 ms after showInsertAd: still hidden at 699 ms, shown one
        // millisecond later.
        idle(699);
        assertEquals(View.GONE, insert1.getVisibility());
        idle(1);
        assertEquals(View.VISIBLE, insert1.getVisibility());
        // The second close starts hidden and a click on the ad image reveals it; clicking it then
        // closes the insert.
        assertEquals(View.GONE, insert1.findViewById(R.id.view_ad_bty2).getVisibility());
        insert1.findViewById(R.id.view_icon).performClick();
        assertEquals(View.VISIBLE, insert1.findViewById(R.id.view_ad_bty2).getVisibility());
        insert1.findViewById(R.id.view_ad_bty2).performClick();
        assertEquals(View.GONE, insert1.getVisibility());

        // The next request uses the other insert overlay, so the two take turns; 2 s after it
        // shows, its second close appears without a click.
        JSBridge.showInsertAd();
        idle(700);
        assertEquals(View.VISIBLE, insert2.getVisibility());
        idle(2000);
        assertEquals(View.VISIBLE, insert2.findViewById(R.id.view_ad_bty2).getVisibility());
    }

    @Test
    public void insertCloseRules() {
        // InsertClose is set before launch; a tap on the first close is then expected to leave the
        // insert up and the second close to stay hidden even after 2 s.
        Constants.InsertClose = true;
        MainActivity activity = launch();
        View insert1 = overlay(activity, 2);
        View insert2 = overlay(activity, 3);
        JSBridge.showInsertAd();
        idle(700);
        insert1.findViewById(R.id.view_ad_bty).performClick();
        assertEquals(View.VISIBLE, insert1.getVisibility());
        idle(2000);
        assertEquals(View.VISIBLE, insert1.findViewById(R.id.view_ad_bty).getVisibility());
        assertEquals(View.GONE, insert1.findViewById(R.id.view_ad_bty2).getVisibility());
        // A new request hides the first insert and shows the second, whose second close does
        // appear after 2 s.
        JSBridge.showInsertAd();
        idle(700);
        idle(2000);
        assertEquals(View.GONE, insert1.getVisibility());
        assertEquals(View.VISIBLE, insert2.findViewById(R.id.view_ad_bty2).getVisibility());
    }

    @Test
    public void withNoInsertReadyTheFullScreenInterstitialShows() throws Exception {
        MainActivity activity = launch();
        // InsertNativeState is a static flag; with it false, showInsertAd is expected to leave
        // insert 1 hidden and send only the music off and on scripts.
        java.lang.reflect.Field ready = MainActivity.class.getDeclaredField("InsertNativeState");
        ready.setAccessible(true);
        ready.set(null, false);
        JSBridge.showInsertAd();
        idle(700);
        assertEquals(View.GONE, overlay(activity, 2).getVisibility());
        assertEquals(Arrays.asList(MUSIC_OFF, MUSIC_ON), js());

        // Clearing mAd and calling showIntersAd checks that a new interstitial is loaded within a
        // second.
        MainActivity.mAd = null;
        MainActivity.showIntersAd();
        idle(1000);
        assertNotNull(MainActivity.mAd);
    }
}
