/*
 * Loads one WindMill interstitial and plays it as soon as it loads, with no container since it is
 * not placed in a layout. Load, play start and close go to insertAds, which must be set before
 * setAds. destroy acts on the latest ad.
 */
package com.galdavex.jusoubao.utilsads;

import android.app.Activity;

import com.windmill.sdk.WMAd;
import com.windmill.sdk.models.AdInfo;

public class InsertAdsUtils {
    private InsertAds insertAds;
    private WMAd ad;

    public interface InsertAds {
        void onInterstitialAdPlayStart(AdInfo adInfo);

        void onInterstitialAdClosed(AdInfo adInfo);

        void onInterstitialAdLoadSuccess(String placementId);
    }

    public void setInsertAds(InsertAds insertAds) {
        this.insertAds = insertAds;
    }

    public void setAds(Activity activity, String placementId, String userId) {
        ad = new WMAd(WMAd.INTERSTITIAL, placementId, userId, null, new WMAd.Listener() {
            @Override
            public void onLoaded(String placementId) {
                // Load success is reported before show, so the listener hears it ahead of play
                // start.
                insertAds.onInterstitialAdLoadSuccess(placementId);
                ad.show(null);
            }

            @Override
            public void onShown(AdInfo adInfo) {
                insertAds.onInterstitialAdPlayStart(adInfo);
            }

            @Override
            public void onClosed(AdInfo adInfo) {
                insertAds.onInterstitialAdClosed(adInfo);
            }
        });
        ad.load();
    }

    public void destroy() {
        ad.destroy();
    }
}
