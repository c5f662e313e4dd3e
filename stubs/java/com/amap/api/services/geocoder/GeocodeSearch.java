package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.List;

/**
 * Stand-in for com.amap.api.services.geocoder.GeocodeSearch (AMap search SDK 7.9.0, whose served jar asks
 * AMap's servers, which can't be reached here). The reverse geocode answers from the nearest of the places
 * that ship with the POI search, within the query's radius: its city, district, street address and name
 * make the formatted address. With no place that near, the result carries no address, as AMap's does for a
 * point it can't name. Results reach the listener on the main looper with code 1000.
 */
public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        PoiSearch search = new PoiSearch(context, new PoiSearch.Query("", "", ""));
        // The stub answers a reverse geocode from the POI search below, so a point with no place
        // inside the radius gets a null address.
        search.setBound(new PoiSearch.SearchBound(query.getPoint(), (int) query.getRadius()));
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                List<PoiItem> near = result.getPois();
                RegeocodeAddress address = null;
                if (!near.isEmpty()) {
                    PoiItem place = near.get(0);
                    address = new RegeocodeAddress();
                    address.setFormatAddress(place.getCityName() + place.getAdName() + place.getSnippet() + place.getTitle());
                }
                listener.onRegeocodeSearched(new RegeocodeResult(query, address), rCode);
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {
            }
        });
        search.searchPOIAsyn();
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
