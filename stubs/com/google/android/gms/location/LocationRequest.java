/*
 * Stand-in for Play services location (the served AAR needs Google Play services on the device).
 * Only the members the app uses.
 */
package com.google.android.gms.location;

public final class LocationRequest {
  public static final int PRIORITY_HIGH_ACCURACY = 100;

  private long interval = 3600000L;
  private long fastestInterval = 600000L;
  private float smallestDisplacement;
  private int priority = 102;

  public static LocationRequest create() {
    return new LocationRequest();
  }

  public long getInterval() {
    return interval;
  }

  /**
   * Accepts any value; the Play services class throws IllegalArgumentException for a negative
   * interval.
   */
  public LocationRequest setInterval(long interval) {
    this.interval = interval;
    return this;
  }

  public long getFastestInterval() {
    return fastestInterval;
  }

  public LocationRequest setFastestInterval(long fastestInterval) {
    this.fastestInterval = fastestInterval;
    return this;
  }

  public float getSmallestDisplacement() {
    return smallestDisplacement;
  }

  public LocationRequest setSmallestDisplacement(float smallestDisplacement) {
    this.smallestDisplacement = smallestDisplacement;
    return this;
  }

  public int getPriority() {
    return priority;
  }

  public LocationRequest setPriority(int priority) {
    this.priority = priority;
    return this;
  }
}
