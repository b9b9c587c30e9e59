/*
 * Loads one WindMill rewarded video with an options map holding only the ecpm string, and plays it
 * as soon as it loads. Load success, load error, play start, reward and close all go to rewardAds,
 * which must be set before setAds. destroy acts on the ad from the latest setAds call.
 */
package com.galdavex.jusoubao.utilsads;

import android.app.Activity;

import com.windmill.sdk.WMAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardInfo;

import java.util.Collections;

public class RewardAdsUtils {
    private RewardAds rewardAds;
    private WMAd ad;

    public interface RewardAds {
        void onVideoAdLoadSuccess(String placementId);

        void onVideoAdPlayStart(AdInfo adInfo);

        void onVideoRewarded(AdInfo adInfo, WMRewardInfo rewardInfo);

        void onVideoAdClosed(AdInfo adInfo);

        void onVideoAdLoadError(WindMillError windMillError, String placementId);

        void onVideoAdPlayError(WindMillError windMillError, String placementId);
    }

    public void setRewardAds(RewardAds rewardAds) {
        this.rewardAds = rewardAds;
    }

    public void setAds(Activity activity, String placementId, String userId, String ecpm) {
        // For ecpm "12" the options map is {ecpm=12}, fixed at one entry by singletonMap.
        ad = new WMAd(WMAd.REWARD, placementId, userId, Collections.singletonMap("ecpm", ecpm), new WMAd.Listener() {
            @Override
            public void onLoaded(String placementId) {
                rewardAds.onVideoAdLoadSuccess(placementId);
                // Shown right after reporting the load, so callers get load success before play
                // start.
                ad.show(null);
            }

            @Override
            public void onLoadFailed(WindMillError error, String placementId) {
                rewardAds.onVideoAdLoadError(error, placementId);
            }

            @Override
            public void onShown(AdInfo adInfo) {
                rewardAds.onVideoAdPlayStart(adInfo);
            }

            @Override
            public void onRewarded(AdInfo adInfo, WMRewardInfo rewardInfo) {
                rewardAds.onVideoRewarded(adInfo, rewardInfo);
            }

            @Override
            public void onClosed(AdInfo adInfo) {
                rewardAds.onVideoAdClosed(adInfo);
            }
        });
        ad.load();
    }

    public void destroy() {
        ad.destroy();
    }
}
