/*
 * Loads one WindMill native ad, shows it in the given container once loaded and reports its
 * exposure through adsListener, which must be set before setAds. ad is assigned before load() so
 * onLoaded can show it.
 */
package com.galdavex.jusoubao.utilsads;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.windmill.sdk.WMAd;
import com.windmill.sdk.models.AdInfo;

public class NativeAdsUtils {
    private AdsListener adsListener;
    private WMAd ad;

    public interface AdsListener {
        void onADExposed(AdInfo adInfo);
    }

    public void setAdsListener(AdsListener adsListener) {
        this.adsListener = adsListener;
    }

    public void setAds(Activity activity, String placementId, String userId, RelativeLayout container) {
        ad = new WMAd(WMAd.NATIVE, placementId, userId, null, new WMAd.Listener() {
            @Override
            public void onLoaded(String placementId) {
                ad.show(container);
            }

            @Override
            public void onShown(AdInfo adInfo) {
                adsListener.onADExposed(adInfo);
            }
        });
        ad.load();
    }
}
