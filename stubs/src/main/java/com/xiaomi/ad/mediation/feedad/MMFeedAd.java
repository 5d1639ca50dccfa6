// Stand-in for one native ad of the ad mediation SDK. registerView reports the ad shown and makes
// each click view report a click; it renders nothing itself.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMFeedAd {
    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }

    private final MMAdImage mImage;
    private final String mDescription;

    MMFeedAd(String imageUrl, String description) {
        mImage = new MMAdImage(imageUrl);
        mDescription = description;
    }

    public List<MMAdImage> getImageList() {
        return Collections.singletonList(mImage);
    }

    public MMAdImage getIcon() {
        return mImage;
    }

    public String getDescription() {
        return mDescription;
    }

    public void registerView(Context context, ViewGroup adContainer, View adView, List<View> clickViews,
            List<View> creativeViews, FrameLayout.LayoutParams interactionParams,
            final FeedAdInteractionListener listener, Object videoListener) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(MMFeedAd.this);
                }
            });
        }
        listener.onAdShown(this);
    }
}
