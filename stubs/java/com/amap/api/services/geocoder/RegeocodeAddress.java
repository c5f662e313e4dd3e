package com.amap.api.services.geocoder;

/**
 * Stand-in for com.amap.api.services.geocoder.RegeocodeAddress (AMap search SDK 7.9.0, whose served jar asks
 * AMap's servers, which can't be reached here): the formatted address of a point.
 */
public class RegeocodeAddress {

    private String formatAddress;

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }
}
