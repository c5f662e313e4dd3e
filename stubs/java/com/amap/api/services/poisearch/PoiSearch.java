package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Stand-in for com.amap.api.services.poisearch.PoiSearch (AMap search SDK 7.9.0, whose served jar asks AMap's
 * servers, which can't be reached here). It searches the places that ship with it
 * (com/amap/api/services/places.json: the backend stand-in's communities): a place matches when its name or
 * address contains the keyword and, with a bound set, it lies within the bound's radius (then the nearest
 * come first). The query's page (from 1) of its page size is handed to the listener on the main looper with
 * code 1000, AMap's success; no match is an empty page.
 */
public class PoiSearch {

    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onPoiSearched(search(), 1000));
    }

    private PoiResult search() {
        ArrayList<PoiItem> found = new ArrayList<>();
        try (InputStream in = PoiSearch.class.getResourceAsStream("/com/amap/api/services/places.json")) {
            JSONArray places = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < places.length(); i++) {
                JSONObject place = places.getJSONObject(i);
                PoiItem item = new PoiItem(place.getString("id"), new LatLonPoint(place.getDouble("latitude"), place.getDouble("longitude")),
                        place.getString("name"), place.getString("address"));
                item.setCityName(place.getString("city"));
                item.setAdName(place.getString("district"));
                item.setAdCode(place.getString("adcode"));
                if ((item.getTitle().contains(query.keyword) || item.getSnippet().contains(query.keyword))
                        && (bound == null || bound.distanceTo(item.getLatLonPoint()) <= bound.radius)) {
                    found.add(item);
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
        if (bound != null) {
            found.sort(Comparator.comparingDouble(item -> bound.distanceTo(item.getLatLonPoint())));
        }
        int from = Math.min(found.size(), (query.pageNum - 1) * query.pageSize);
        return new PoiResult(query, new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.pageSize))));
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** A search: keyword, category and city (an empty city searches everywhere), page size and page. */
    public static class Query {

        private final String keyword;
        private int pageSize = 20;
        private int pageNum = 1;

        /**
         * The stub ignores ctgr and city, unlike AMap, whose search narrows by category and city.
         */
        public Query(String keyword, String ctgr, String city) {
            this.keyword = keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /** A circle to search in: its centre and radius in metres. */
    public static class SearchBound {

        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }

        /** Metres from the centre along the earth's surface. */
        private double distanceTo(LatLonPoint point) {
            double lat1 = Math.toRadians(center.getLatitude());
            double lat2 = Math.toRadians(point.getLatitude());
            double dLon = Math.toRadians(point.getLongitude() - center.getLongitude());
            double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
            return 2 * 6371000 * Math.asin(Math.sqrt(a));
        }
    }
}
