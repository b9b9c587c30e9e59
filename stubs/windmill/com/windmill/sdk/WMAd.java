// Stand-in for the WindMill ad SDK (an ad service, not rebuilt here): one ad of a type, loaded
// and shown at once with no network. Rewarded videos, interstitials and splashes play to their
// end at once; banners and native ads put a view with the word "Ad" into their container.
package com.windmill.sdk;

import android.view.ViewGroup;
import android.widget.TextView;

import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardInfo;

import java.util.Map;

public class WMAd {
    public static final int REWARD = 1, SPLASH = 2, INTERSTITIAL = 4, NATIVE = 5, BANNER = 7;

    public interface Listener {
        default void onLoaded(String placementId) {}
        default void onLoadFailed(WindMillError error, String placementId) {}
        default void onShown(AdInfo adInfo) {}
        default void onRewarded(AdInfo adInfo, WMRewardInfo rewardInfo) {}
        default void onClosed(AdInfo adInfo) {}
    }

    private final int adType;
    private final String placementId;
    private final String userId;
    private final Map<String, Object> options;
    private final Listener listener;

    public WMAd(int adType, String placementId, String userId, Map<String, Object> options, Listener listener) {
        this.adType = adType;
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
        this.listener = listener;
    }

    public void load() {
        if (placementId == null || placementId.isEmpty()) {
            listener.onLoadFailed(new WindMillError("empty placement id"), placementId);
            return;
        }
        listener.onLoaded(placementId);
    }

    /** The container is used by banner and native ads only. */
    public void show(ViewGroup container) {
        AdInfo adInfo = new AdInfo(placementId, userId, options, adType);
        listener.onShown(adInfo);
        if (adType == BANNER || adType == NATIVE) {
            TextView view = new TextView(container.getContext());
            view.setText("Ad");
            if (adType == BANNER) {
                view.setOnClickListener(v -> listener.onClosed(adInfo));
            }
            container.addView(view);
            return;
        }
        if (adType == REWARD) {
            listener.onRewarded(adInfo, new WMRewardInfo());
        }
        listener.onClosed(adInfo);
    }

    /** Nothing is held for an ad here, so there is nothing to free. */
    public void destroy() {
    }
}
