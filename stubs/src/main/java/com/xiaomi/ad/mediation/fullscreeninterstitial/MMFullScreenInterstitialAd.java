// Stand-in for a loaded full-screen interstitial of the ad mediation SDK. showAd shows nothing: it
// reports shown, completed and closed in turn on the main looper.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MMFullScreenInterstitialAd {
    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMessage);
    }

    private FullScreenInterstitialAdInteractionListener mListener;

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        mListener = listener;
    }

    public void showAd(Activity activity) {
        final FullScreenInterstitialAdInteractionListener listener = mListener;
        final MMFullScreenInterstitialAd ad = this;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onAdShown(ad));
        main.post(() -> listener.onAdVideoComplete(ad));
        main.post(() -> listener.onAdClosed(ad));
    }
}
