/*
 * Extends KitContract with a car model and a plate. The constructor passes the five shared values
 * to KitContract and keeps the two car fields itself.
 */
package sysdata.it.kitbase.ui.widget.model;

import sysdata.it.core.repository.remote.model.Owner;

public class KitCarContract extends KitContract{
    private String carModel;
    private String carPlate;

    public KitCarContract(String status, String orderID, String version, String vendorID, String carModel, String carPlate, Owner owner) {
        super(status, orderID, version, vendorID, owner);
        this.carModel = carModel;
        this.carPlate = carPlate;
    }

    public String getCarPlate() {
        return carPlate;
    }
}
