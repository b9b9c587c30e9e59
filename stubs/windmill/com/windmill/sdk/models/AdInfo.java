// Stand-in for the WindMill ad SDK's shown-ad record (the ad service can't be had here): it holds
// what the request gave; with no ad network behind it the network's fields stay empty.
package com.windmill.sdk.models;

import java.util.Map;

public class AdInfo {
    private final String placementId;
    private final String userId;
    private final Map<String, Object> options;
    private final int adType;

    public AdInfo(String placementId, String userId, Map<String, Object> options, int adType) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
        this.adType = adType;
    }

    public String getPlacementId() { return placementId; }
    public String getNetworkPlacementId() { return null; }
    public int getNetworkId() { return 0; }
    public String getNetworkName() { return null; }
    public String getGroupId() { return null; }
    public int getAbFlag() { return 0; }
    public int getLoadPriority() { return 0; }
    public int getPlayPriority() { return 0; }
    public String geteCPM() { return null; }
    public String getCurrency() { return null; }
    public boolean isHeaderBidding() { return false; }
    public String getLoadId() { return null; }
    public String getUserId() { return userId; }
    public int getAdType() { return adType; }
    public int getNetwork_adType() { return 0; }
    public String getScene() { return null; }
    public String getPecpm() { return null; }
    public Map<String, Object> getOptions() { return options; }
    public int getBidType() { return 0; }
    public int getAdSourceIndex() { return 0; }
    public Object getChannelObject() { return null; }
}
