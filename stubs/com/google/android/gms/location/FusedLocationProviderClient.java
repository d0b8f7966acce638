/*
 * Stand-in for Play services location (the served AAR needs Google Play services on the device):
 * fixes come from the platform LocationManager's GPS provider and are handed to the callback.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
  private final LocationManager locationManager;
  private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

  FusedLocationProviderClient(Context context) {
    locationManager = (LocationManager) context.getApplicationContext()
        .getSystemService(Context.LOCATION_SERVICE);
  }

  /** Throws SecurityException without a location permission, as the platform does. */
  public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
    LocationListener listener = (Location location) ->
        callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getFastestInterval(),
        request.getSmallestDisplacement(), listener, looper);
    synchronized (listeners) {
      listeners.put(callback, listener);
    }
  }

  public void removeLocationUpdates(LocationCallback callback) {
    LocationListener listener;
    synchronized (listeners) {
      listener = listeners.remove(callback);
    }
    if (listener != null) {
      locationManager.removeUpdates(listener);
    }
  }
}
