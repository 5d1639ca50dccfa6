// Stand-in for a loaded reward video of the ad mediation SDK. showAd plays no video: it reports
// shown, completed, rewarded and closed in turn on the main looper, as a video watched to its end.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {
    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);
    }

    private RewardVideoAdInteractionListener mListener;

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        mListener = listener;
    }

    public void showAd(Activity activity) {
        final RewardVideoAdInteractionListener listener = mListener;
        final MMRewardVideoAd ad = this;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onAdShown(ad));
        main.post(() -> listener.onAdVideoComplete(ad));
        main.post(() -> listener.onAdReward(ad, new MMAdReward()));
        main.post(() -> listener.onAdClosed(ad));
    }
}
