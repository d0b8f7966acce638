package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

public class Subscriptions {
  /**
   * Stays null when the JSON has no "devices" key; the getter returns this same array.
   */
  @SerializedName("devices")
  private String[] devices;

  public String[] getDevices() {
    return devices;
  }
}
