// Stand-in for the ad mediation SDK's native (feed) ad loader. No ad service here: a load answers on
// the main looper, after a short wait as over a network, with adCount ads whose image is the one
// served by the stand-in server under stubs/server (system property stubs.server, default
// http://127.0.0.1:8765).
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;
import java.util.List;

public class MMAdFeed {
    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> adList);

        void onFeedAdLoadError(MMAdError error);
    }

    private final String mAdId;

    public MMAdFeed(Context context, String adId) {
        mAdId = adId;
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final FeedAdListener listener) {
        final String image = System.getProperty("stubs.server", "http://127.0.0.1:8765") + "/ad.png";
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            List<MMFeedAd> ads = new ArrayList<>();
            for (int i = 1; i <= config.adCount; i++) {
                ads.add(new MMFeedAd(image, "Stand-in ad " + i + " for " + mAdId));
            }
            listener.onFeedAdLoaded(ads);
        }, 300);
    }
}
