package sysdata.it.kitseggiolino.repository.local.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import k0.h_2;
import k0.i_2;
import k0.q_2;
import k0.t_2;
import k0.y_2;

import m0.a_2;
import m0.b_2;

import o0.k_2;

import sysdata.it.kitseggiolino.repository.local.model.VehicleDb;

public final class VehicleDao_Impl implements VehicleDao {
  private final q_2 __db;

  private final i_2<VehicleDb> __insertionAdapterOfVehicleDb;

  private final h_2<VehicleDb> __deletionAdapterOfVehicleDb;

  private final y_2 __preparedStmtOfDeleteAll;

  public VehicleDao_Impl(q_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfVehicleDb = new i_2<VehicleDb>(__db) {
      @Override
      protected String e() {
        // A vid of 0 is stored as NULL. The binds below follow this column order, and the
        // vehicleId field goes into the column named id.
        return "INSERT OR ABORT INTO `vehicle` (`vid`,`id`,`plate`,`model`,`brand`,`color`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void i(k_2 stmt, VehicleDb value) {
        stmt.D(1, value.getVid());
        stmt.D(2, value.getVehicleId());
        // Null strings are bound with Z rather than passed to p.
        if (value.getPlate() == null) {
          stmt.Z(3);
        } else {
          stmt.p(3, value.getPlate());
        }
        if (value.getModel() == null) {
          stmt.Z(4);
        } else {
          stmt.p(4, value.getModel());
        }
        if (value.getBrand() == null) {
          stmt.Z(5);
        } else {
          stmt.p(5, value.getBrand());
        }
        if (value.getColor() == null) {
          stmt.Z(6);
        } else {
          stmt.p(6, value.getColor());
        }
      }
    };
    this.__deletionAdapterOfVehicleDb = new h_2<VehicleDb>(__db) {
      @Override
      protected String e() {
        return "DELETE FROM `vehicle` WHERE `vid` = ?";
      }

      @Override
      protected void i(k_2 stmt, VehicleDb value) {
        stmt.D(1, value.getVid());
      }
    };
    this.__preparedStmtOfDeleteAll = new y_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM vehicle";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<VehicleDb> getAll() {
    // There is no ORDER BY, so the order of the rows is whatever SQLite returns.
    final String _sql = "SELECT * FROM vehicle";
    final t_2 _statement = t_2.e(_sql, 0);
    this.__db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVid = a_2.d(_cursor, "vid");
      final int _cursorIndexOfId = a_2.d(_cursor, "id");
      final int _cursorIndexOfPlate = a_2.d(_cursor, "plate");
      final int _cursorIndexOfModel = a_2.d(_cursor, "model");
      final int _cursorIndexOfBrand = a_2.d(_cursor, "brand");
      final int _cursorIndexOfColor = a_2.d(_cursor, "color");
      // The list is sized to the row count. An empty table gives an empty list, never null.
      final List<VehicleDb> _result = new ArrayList<VehicleDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VehicleDb _item;
        _item = new VehicleDb();
        _item.setVid(_cursor.getInt(_cursorIndexOfVid));
        // The column id maps to vehicleId, not to vid.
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
    this.__db.d();
    this.__db.e();
    try {
      this.__insertionAdapterOfVehicleDb.k(vehicles);
      this.__db.A();
    } finally {
      this.__db.i();
    }
  }

  @Override
  public void deleteAll() {
    this.__db.d();
    // The statement is obtained before the outer try, so h in the outer finally always receives
    // it, even if the delete throws.
    final k_2 _stmt = this.__preparedStmtOfDeleteAll.b();
    try {
      this.__db.e();
      try {
        _stmt.q();
        this.__db.A();
      } finally {
        this.__db.i();
      }
    } finally {
      this.__preparedStmtOfDeleteAll.h(_stmt);
    }
  }
}
