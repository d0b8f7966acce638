/*
 * Declares the vehicle table operations: read every row, insert a batch and delete all rows.
 */
package sysdata.it.kitseggiolino.repository.local.dao;

import java.util.List;

import sysdata.it.kitseggiolino.repository.local.model.VehicleDb;

public interface VehicleDao {

    List<VehicleDb> getAll();

    void insert(VehicleDb... vehicles);

    void deleteAll();
}
