/*
 * Reads and writes stored SeatKit rows and lets callers observe them. replaceAll deletes every
 * stored kit and inserts the given ones in one transaction. getByUserId filters in memory the rows
 * returned by getAllSeatKits.
 */
package sysdata.it.kitseggiolino.repository.local.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.kitseggiolino.repository.remote.model.SeatKit;

@Dao
public abstract class SeatKitDao {

    @Insert
    public abstract void insertAll(SeatKit... seatKit);

    @Query("DELETE FROM seatKit")
    public abstract void deleteAll();

    @Query("SELECT * FROM seatKit where status=:status limit 1")
    public abstract List<SeatKit> getSeatKitsByStatus(int status);

    /**
     * Returns at most the first 100 rows, and getByUserId searches only these.
     */
    @Query("SELECT * FROM seatKit LIMIT 100 OFFSET 0")
    public abstract List<SeatKit> getAllSeatKits();


    @Query("SELECT * FROM seatKit LIMIT 100 OFFSET 0")
    public abstract LiveData<List<SeatKit>> observeAllSeatKits();

    @Query("SELECT * FROM seatKit WHERE id=:id     limit 1")
    public abstract SeatKit getSeatKitById(String id);

    @Transaction
    public void replaceAll(SeatKit... seatKits) {
        deleteAll();
        insertAll(seatKits);
    }

    /**
     * The stored kits owned by the given user (owner id equal to the user id).
     */
    public List<SeatKit> getByUserId(int userId) {
        List<SeatKit> kits = new ArrayList<>();
        for (SeatKit kit : getAllSeatKits()) {
            // Null checks come first because comparing the boxed owner id with an int unboxes it,
            // which would throw on null.
            if (kit.getOwner() != null && kit.getOwner().getId() != null && kit.getOwner().getId() == userId) {
                kits.add(kit);
            }
        }
        return kits;
    }

    @Query("UPDATE seatKit SET name= :name  WHERE id=:id")
    public abstract int updateByIdAndName(int id, String name);

}
