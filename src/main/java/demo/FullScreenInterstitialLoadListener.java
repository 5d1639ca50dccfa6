/*
 * Receives the result of MainActivity.requestInsterAd. A loaded ad replaces MainActivity.mAd for
 * showIntersAd to use. A null ad or a load error is only logged and leaves the previous value in
 * place.
 */
package demo;

import android.util.Log;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

class FullScreenInterstitialLoadListener implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener {

    @Override
    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
        Log.e(Constants.LogTag, "插屏加载成功========");
        if (ad != null) {
            MainActivity.mAd = ad;
        } else {
            Log.e(Constants.LogTag, "插屏列表为空=====");
        }
    }

    @Override
    public void onFullScreenInterstitialAdLoadError(MMAdError error) {
        Log.e(Constants.LogTag, "插屏加载失败: " + error.errorCode + ", " + error.errorMessage);
    }
}
