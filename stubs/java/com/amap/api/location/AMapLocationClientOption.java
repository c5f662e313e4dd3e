package com.amap.api.location;

/**
 * Stand-in for com.amap.api.location.AMapLocationClientOption (AMap location SDK 5.5.0, see
 * AMapLocationClient). The mode, purpose and mock setting choose among AMap's sources and servers; here the
 * device's own GPS is the only source, so they change nothing.
 */
public class AMapLocationClientOption {

    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public void setLocationPurpose(AMapLocationPurpose purpose) {
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public enum AMapLocationPurpose {
        SignIn
    }
}
