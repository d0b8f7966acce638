/*
 * Gson-mapped vehicle holding only its nullable id under key p; getVehicles returns lists of it.
 */
package sysdata.it.kitseggiolino.repository.model;

import com.google.gson.annotations.SerializedName;

public class Vehicle {

    @SerializedName("p")
    private Long vehicleId;

    public Long getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }
}
