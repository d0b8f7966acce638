/*
 * Plain holder for one vehicle row, with no checks in its setters. vid is the int local key that
 * the DAO binds through nullif, so 0 means no explicit key on insert. vehicleId is stored in the
 * id column, and plate, model, brand and color may be null.
 */
package sysdata.it.kitseggiolino.repository.local.model;

public class VehicleDb {

    public String getBrand() {
        return brand;
    }

    public String getColor() {
        return color;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public String getModel() {
        return model;
    }

    public String getPlate() {
        return plate;
    }

    public int getVid() {
        return vid;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    private int vid;

    private int vehicleId;

    private String plate;

    private String model;

    private String brand;

    private String color;


}
