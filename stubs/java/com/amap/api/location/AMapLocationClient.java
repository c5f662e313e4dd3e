package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for com.amap.api.location.AMapLocationClient (AMap location SDK 5.5.0: its served jar runs its own
 * service and asks AMap's servers, and here answers error 10 after a few fixes). It hands the app the
 * device's position as Android's LocationManager has it from the GPS provider: on start the last known fix,
 * then each new one, until stopped, on the main looper. With no fix it answers error 13 (no position).
 */
public class AMapLocationClient {

    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LocationListener updates = this::deliver;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored here; AMap's client applies the option's mode and settings.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, updates, Looper.getMainLooper());
        handler.post(() -> deliver(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)));
    }

    public void stopLocation() {
        manager.removeUpdates(updates);
        handler.removeCallbacksAndMessages(null);
    }

    private void deliver(Location fix) {
        listener.onLocationChanged(fix == null ? new AMapLocation(null, 13, "定位失败，没有位置") : new AMapLocation(fix, 0, "success"));
    }
}
