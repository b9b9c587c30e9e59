// Stand-in for the WindMill ad SDK's reward info (the ad service can't be had here).
package com.windmill.sdk.reward;

public class WMRewardInfo {
}
