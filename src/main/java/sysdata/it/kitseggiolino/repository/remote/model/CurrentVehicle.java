/*
 * Holds the id and description of the vehicle a seat kit reports, nested in SeatKit under the
 * currentVehicle key; both start null.
 */
package sysdata.it.kitseggiolino.repository.remote.model;

public class CurrentVehicle {
    private String id;
    private String description = null;

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
