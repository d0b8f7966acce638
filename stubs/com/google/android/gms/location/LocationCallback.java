/*
 * Stand-in for Play services location (the served AAR needs Google Play services on the device).
 */
package com.google.android.gms.location;

public abstract class LocationCallback {
  public void onLocationResult(LocationResult result) {
  }
}
