// Stand-in for the WindMill ad SDK's splash eye ad (the ad service can't be had here).
package com.windmill.sdk.splash;

public interface IWMSplashEyeAd {
}
