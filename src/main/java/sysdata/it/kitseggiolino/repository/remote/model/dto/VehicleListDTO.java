package sysdata.it.kitseggiolino.repository.remote.model.dto;

import java.util.List;

import sysdata.it.kitseggiolino.repository.local.model.VehicleDb;

/**
 * The user's vehicles.
 */
public class VehicleListDTO {

    private List<VehicleDb> vehicles;

    /**
     * Sets the list and returns this DTO, so it can be built in one expression.
     */
    public VehicleListDTO withVehicles(List<VehicleDb> vehicles) {
        this.vehicles = vehicles;
        return this;
    }

    public List<VehicleDb> getVehicles() {
        return vehicles;
    }

    @Override
    public String toString() {
        return "VehicleListDTO{vehicles=" + (vehicles == null ? "null" : String.valueOf(vehicles.size())) + "}";
    }
}
