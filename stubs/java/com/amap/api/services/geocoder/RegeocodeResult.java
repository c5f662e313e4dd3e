package com.amap.api.services.geocoder;

/**
 * Stand-in for com.amap.api.services.geocoder.RegeocodeResult (AMap search SDK 7.9.0, whose served jar asks
 * AMap's servers, which can't be reached here): the query and the address found for it (null: none).
 */
public class RegeocodeResult {

    private final RegeocodeQuery query;
    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        this.query = query;
        this.address = address;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return query;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
