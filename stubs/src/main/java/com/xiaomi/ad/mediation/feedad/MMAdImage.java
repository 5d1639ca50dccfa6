// Stand-in for the ad mediation SDK's ad image: where the image is.
package com.xiaomi.ad.mediation.feedad;

public class MMAdImage {
    private final String mUrl;

    MMAdImage(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
