/*
 * Wraps one WindMill splash. Unlike the other ad helpers it does not show on load: setAds starts
 * the load and reports success or failure to adsListener, and the caller then calls play() to show
 * it. Shown and closed events are forwarded, the close with a null IWMSplashEyeAd. play and
 * destroy need setAds first, since ad is only assigned there.
 */
package com.galdavex.jusoubao.utilsads;

import android.app.Activity;

import com.windmill.sdk.WMAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;

public class OpenAdsUtils {
    private AdsListener adsListener;
    private WMAd ad;

    public interface AdsListener {
        void onSplashAdSuccessPresent(AdInfo adInfo);

        void onSplashAdFailToPresent(WindMillError windMillError, String placementId);

        void onSplashAdSuccessLoad(String placementId);

        void onSplashAdFailToLoad(WindMillError windMillError, String placementId);

        void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd splashEyeAd);
    }

    public void setAdsListener(AdsListener adsListener) {
        this.adsListener = adsListener;
    }

    public void setAds(Activity activity, String placementId, String userId) {
        ad = new WMAd(WMAd.SPLASH, placementId, userId, null, new WMAd.Listener() {
            @Override
            public void onLoaded(String placementId) {
                // Only reports the load; showing waits for play(), so the caller decides when the
                // splash appears.
                adsListener.onSplashAdSuccessLoad(placementId);
            }

            @Override
            public void onLoadFailed(WindMillError error, String placementId) {
                adsListener.onSplashAdFailToLoad(error, placementId);
            }

            @Override
            public void onShown(AdInfo adInfo) {
                adsListener.onSplashAdSuccessPresent(adInfo);
            }

            @Override
            public void onClosed(AdInfo adInfo) {
                adsListener.onSplashClosed(adInfo, null);
            }
        });
        ad.load();
    }

    public void play() {
        ad.show(null);
    }

    public void destroy() {
        ad.destroy();
    }
}
