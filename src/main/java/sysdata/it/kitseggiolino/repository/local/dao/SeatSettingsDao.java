/*
 * Declares storage operations for seat settings records: inserting several, reading one, and
 * deleting all stored records.
 */
package sysdata.it.kitseggiolino.repository.local.dao;

import sysdata.it.kitseggiolino.repository.local.model.SeatSettingsDb;

public interface SeatSettingsDao {

    void insertSettings(SeatSettingsDb... settings);

    SeatSettingsDb getSettings();

    void deleteAll();

}
