/*
 * Gson reads the system/info reply into this nested shape, data.ad, where AdBean keeps one
 * placement id string per ad kind: splash, banner, interstitial, feed and rewarded video. Gson
 * leaves a member null when its key is absent, so getData().getAd() needs both levels present.
 */
package com.galdavex.jusoubao.bean;

public class SystemInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private AdBean ad;

        public AdBean getAd() {
            return ad;
        }
    }

    public static class AdBean {
        private String splashAd;
        private String bannerAd;
        private String interstitialAd;
        private String feedAd;
        private String rewardedVideoAd;

        public String getSplashAd() {
            return splashAd;
        }

        public String getBannerAd() {
            return bannerAd;
        }

        public String getInterstitialAd() {
            return interstitialAd;
        }

        public String getFeedAd() {
            return feedAd;
        }

        public String getRewardedVideoAd() {
            return rewardedVideoAd;
        }
    }
}
