/*
 * Loads one WindMill banner and shows it in the given layout as soon as it loads. Shown and closed
 * events go to adsListener, which must be set before setAds. destroy frees the ad from the latest
 * setAds call.
 */
package com.galdavex.jusoubao.utilsads;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.windmill.sdk.WMAd;
import com.windmill.sdk.models.AdInfo;

public class BannerAdsUtils {
    private AdsListener adsListener;
    private WMAd ad;

    public interface AdsListener {
        void onAdShown(AdInfo adInfo);

        void onAdClosed(AdInfo adInfo);
    }

    public void setAdsListener(AdsListener adsListener) {
        this.adsListener = adsListener;
    }

    public void setAds(Activity activity, String placementId, String userId, RelativeLayout adsView) {
        // ad is assigned before load() so onLoaded can reach it even if it fires during load.
        ad = new WMAd(WMAd.BANNER, placementId, userId, null, new WMAd.Listener() {
            @Override
            public void onLoaded(String placementId) {
                ad.show(adsView);
            }

            @Override
            public void onShown(AdInfo adInfo) {
                adsListener.onAdShown(adInfo);
            }

            @Override
            public void onClosed(AdInfo adInfo) {
                adsListener.onAdClosed(adInfo);
            }
        });
        ad.load();
    }

    public void destroy() {
        ad.destroy();
    }
}
