/*
 * Reacts to a full-screen interstitial that is on screen. When it shows, it asks the game to pause
 * its music. When it closes, it loads the next interstitial and resumes the music through
 * MainActivity.pauseMusic. The other events are only logged.
 */
package demo;

import android.util.Log;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

class FullScreenInterstitialInteractionListener implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {

    @Override
    public void onAdShown(MMFullScreenInterstitialAd ad) {
        Log.e(Constants.LogTag, "插屏开始展示=======");
        // Posted to the main-thread handler because pauseMusic runs JavaScript and, for the resume
        // case, also changes the activity window.
        MainActivity.m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.pauseMusic("false");
            }
        });
    }

    @Override
    public void onAdClicked(MMFullScreenInterstitialAd ad) {
        Log.e(Constants.LogTag, "插屏被点击了=======");
    }

    @Override
    public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
        Log.e(Constants.LogTag, "插屏播放完成=================");
    }

    @Override
    public void onAdClosed(MMFullScreenInterstitialAd ad) {
        Log.e(Constants.LogTag, "插屏被关闭=================");
        // The next ad is requested as soon as this one closes. A successful load replaces
        // MainActivity.mAd before showIntersAd is next called.
        MainActivity.requestInsterAd();
        MainActivity.m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.pauseMusic("true");
            }
        });
    }

    @Override
    public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
        Log.e(Constants.LogTag, "插屏跳过了=================");
    }

    @Override
    public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMessage) {
        Log.e(Constants.LogTag, "插屏展示失败: " + errorCode + ", " + errorMessage);
    }
}
