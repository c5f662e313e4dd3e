package com.amap.api.services.geocoder;

/**
 * Stand-in for com.amap.api.services.geocoder.GeocodeResult (AMap search SDK 7.9.0, whose served jar asks
 * AMap's servers, which can't be reached here). The app names it only in its listener and never asks for a
 * forward geocode, so it carries nothing.
 */
public class GeocodeResult {
}
