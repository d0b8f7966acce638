/*
 * Gson-mapped position fix: latitude serializes under y, longitude under x and the timestamp under
 * t, all as nullable boxed values.
 */
package sysdata.it.kitseggiolino.repository.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model containing Location informations.
 */
public class Location {

    /**
     * Latitude
     */
    @SerializedName("y")
    private Double latitude;

    /**
     * Longitude
     */
    @SerializedName("x")
    private Double longitude;

    /**
     * Timestamp of the location
     */
    @SerializedName("t")
    private Long timestamp;


    /**
     * Longitude comes first here, matching the x-before-y order, while the getters list latitude
     * first; swapping the arguments silently swaps the coordinates.
     */
    public Location(Double longitude, Double latitude, Long timestamp) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.timestamp = timestamp;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
