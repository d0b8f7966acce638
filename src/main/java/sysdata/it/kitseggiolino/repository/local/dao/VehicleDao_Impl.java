/*
 * Keeps VehicleDb objects in the vehicle table through Room: getAll reads every row back, insert
 * adds a batch, and deleteAll clears the table. The constructor builds reusable statements on the
 * shared database. insert and deleteAll each wrap their work in a transaction, so a failure leaves
 * the table as it was, and getAll maps each row into a fresh object in a new list.
 */
package sysdata.it.kitseggiolino.repository.local.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import sysdata.it.kitseggiolino.repository.local.model.VehicleDb;

public final class VehicleDao_Impl implements VehicleDao {
  private final RoomDatabase __db;

  /**
   * Reused for every insert call, so the INSERT is compiled once per DAO.
   */
  private final EntityInsertionAdapter<VehicleDb> __insertionAdapterOfVehicleDb;

  private final EntityDeletionOrUpdateAdapter<VehicleDb> __deletionAdapterOfVehicleDb;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VehicleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVehicleDb = new EntityInsertionAdapter<VehicleDb>(__db) {
      @Override
      protected String createQuery() {
        // nullif binds a vid of 0 as NULL, so a VehicleDb whose vid was never set is inserted
        // without an explicit vid. A clash, such as an existing vid, makes INSERT OR ABORT throw.
        return "INSERT OR ABORT INTO `vehicle` (`vid`,`id`,`plate`,`model`,`brand`,`color`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      // Values are bound in column-list order: vid first, then vehicleId into the id column, then
      // the four nullable strings.
      @Override
      protected void bind(SupportSQLiteStatement stmt, VehicleDb value) {
        stmt.bindLong(1, value.getVid());
        stmt.bindLong(2, value.getVehicleId());
        // Null strings are bound with bindNull rather than passed to bindString.
        if (value.getPlate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlate());
        }
        if (value.getModel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getModel());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBrand());
        }
        if (value.getColor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getColor());
        }
      }
    };
    this.__deletionAdapterOfVehicleDb = new EntityDeletionOrUpdateAdapter<VehicleDb>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `vehicle` WHERE `vid` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, VehicleDb value) {
        stmt.bindLong(1, value.getVid());
      }
    };
    // Shared DELETE for deleteAll; every acquire must be matched by a release so the compiled
    // statement can be reused.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM vehicle";
        return _query;
      }
    };
  }

  /**
   * Empty: every column maps straight to an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<VehicleDb> getAll() {
    // There is no WHERE or ORDER BY clause, so the rows come back in whatever order SQLite yields.
    final String _sql = "SELECT * FROM vehicle";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "plate");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      // Sized to the row count. An empty table gives an empty list, never null.
      final List<VehicleDb> _result = new ArrayList<VehicleDb>(_cursor.getCount());
      // The cursor starts before the first row, so each pass maps exactly one row.
      while(_cursor.moveToNext()) {
        final VehicleDb _item;
        _item = new VehicleDb();
        _item.setVid(_cursor.getInt(_cursorIndexOfVid));
        // The id column is read into vehicleId, which mirrors how bind writes vehicleId to id.
        _item.setVehicleId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpPlate;
        if (_cursor.isNull(_cursorIndexOfPlate)) {
          _tmpPlate = null;
        } else {
          _tmpPlate = _cursor.getString(_cursorIndexOfPlate);
        }
        _item.setPlate(_tmpPlate);
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        _item.setModel(_tmpModel);
        final String _tmpBrand;
        if (_cursor.isNull(_cursorIndexOfBrand)) {
          _tmpBrand = null;
        } else {
          _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        }
        _item.setBrand(_tmpBrand);
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        _item.setColor(_tmpColor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(VehicleDb... vehicles) {
    this.__db.assertNotSuspendingTransaction();
    // The whole batch shares one transaction. If any vehicle's insert aborts, endTransaction runs
    // without setTransactionSuccessful and rolls back the rows this call already inserted.
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfVehicleDb.insert(vehicles);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    this.__db.assertNotSuspendingTransaction();
    // The statement is obtained before the outer try, so release in the outer finally always receives
    // it, even if the delete throws.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    try {
      // The delete is committed only after executeUpdateDelete returns; if it throws, the delete
      // is rolled back.
      this.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
