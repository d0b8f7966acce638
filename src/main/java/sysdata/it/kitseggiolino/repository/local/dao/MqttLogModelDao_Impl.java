/*
 * Stores MqttLogModel records in the mqttLogModel table of a RoomDatabase and reads them back. The
 * constructor prepares every statement: an insert adapter, a delete and an update adapter matched
 * on vid, and shared statements for flag updates and bulk deletes. Each write opens a transaction,
 * runs its statement and marks the transaction successful before ending it, so a thrown exception
 * leaves the table unchanged. Nested App, Location, Smartphone, Seat and Vehicle objects are
 * spread over columns 15 to 27 on write and rebuilt from them on read. Shared statements are
 * acquired before use and released in a finally block so they can be reused.
 */
package sysdata.it.kitseggiolino.repository.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sysdata.it.kitseggiolino.repository.model.App;
import sysdata.it.kitseggiolino.repository.model.Location;
import sysdata.it.kitseggiolino.repository.model.MqttLogModel;
import sysdata.it.kitseggiolino.repository.model.Seat;
import sysdata.it.kitseggiolino.repository.model.Smartphone;
import sysdata.it.kitseggiolino.repository.model.Vehicle;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MqttLogModelDao_Impl implements MqttLogModelDao {
  // Database that every adapter and shared statement is built on; all transactions in this class
  // are opened and ended on it.
  private final RoomDatabase __db;

  // Insert adapter. Its INSERT OR ABORT means a row that breaks a constraint, such as an existing
  // vid, throws instead of replacing the stored row.
  private final EntityInsertionAdapter<MqttLogModel> __insertionAdapterOfMqttLogModel;

  // Deletes one row by matching the model's vid; no other field is used.
  private final EntityDeletionOrUpdateAdapter<MqttLogModel> __deletionAdapterOfMqttLogModel;

  // Rewrites all 27 columns of the row whose vid matches the model's vid.
  private final EntityDeletionOrUpdateAdapter<MqttLogModel> __updateAdapterOfMqttLogModel;

  // Sets only the sentToBE flag of one row, used by updateSentToBE.
  private final SharedSQLiteStatement __updateAdapterOfMqttLogModel_1;

  // Sets only the sentToCP flag of one row, used by updateSentToCP.
  private final SharedSQLiteStatement __updateAdapterOfMqttLogModel_2;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByTrip;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only wires up the query text and the binding code. Each adapter compiles its SQL from
  // createQuery and fills it through bind when a DAO method uses it.
  public MqttLogModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMqttLogModel = new EntityInsertionAdapter<MqttLogModel>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns a vid of 0 into NULL, so the key column gets a new id. For example, a
        // model with vid 0 gets the next free id, which insert returns, while a model with vid 7
        // is stored as 7.
        return "INSERT OR ABORT INTO `mqttLogModel` (`vid`,`deviceId`,`eType`,`id`,`environment`,`kitId`,`status`,`timestamp`,`tripID`,`type`,`userId`,`macAddress`,`sentToBE`,`sentToCP`,`appStatus`,`notification`,`longitude`,`latitude`,`locationTimestamp`,`smartphoneBattery`,`gpsStatus`,`rssi`,`seatBattery`,`pressure`,`firmware`,`seatMacAddress`,`plateId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MqttLogModel value) {
        // Parameter indexes must follow the column list above: 1 is vid, 2 to 12 the plain fields,
        // 13 and 14 the flags, 15 to 27 the nested objects.
        stmt.bindLong(1, value.getVid());
        // Each nullable String or boxed Long is bound as SQL NULL when absent, because the typed
        // bind calls take non-null values.
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceId());
        }
        if (value.getEType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEType());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        if (value.getEnvironment() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEnvironment());
        }
        if (value.getKitId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getKitId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatus());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTimestamp());
        }
        if (value.getTripID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getTripID());
        }
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getType());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getUserId());
        }
        if (value.getMacAddress() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMacAddress());
        }
        // Booleans are stored as 1 or 0. The read side treats any non-zero value as true, and
        // deleteSent matches the value 1.
        final int _tmp;
        _tmp = value.isSentToBE() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSentToCP() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        // App is spread over appStatus (15) and notification (16). A null App writes NULL to both,
        // and the read side rebuilds a null App only when both columns are NULL.
        final App _tmpApp = value.getApp();
        if (_tmpApp != null) {
          if (_tmpApp.getSource() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpApp.getSource());
          }
          final int _tmp_2;
          _tmp_2 = _tmpApp.getEnabled() ? 1 : 0;
          stmt.bindLong(16, _tmp_2);
        } else {
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        // Location fills longitude, latitude and locationTimestamp (17 to 19). Each part is
        // nullable, so a Location with every part null is stored the same way as a missing
        // Location.
        final Location _tmpLocation = value.getLocation();
        if (_tmpLocation != null) {
          if (_tmpLocation.getLongitude() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindDouble(17, _tmpLocation.getLongitude());
          }
          if (_tmpLocation.getLatitude() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindDouble(18, _tmpLocation.getLatitude());
          }
          if (_tmpLocation.getTimestamp() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindLong(19, _tmpLocation.getTimestamp());
          }
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        // Battery and rssi are bound without a null check, so a present Smartphone always writes
        // numbers to 20 and 22. Only a missing Smartphone writes NULL there.
        final Smartphone _tmpSmartphone = value.getSmartphone();
        if (_tmpSmartphone != null) {
          stmt.bindLong(20, _tmpSmartphone.getBattery());
          if (_tmpSmartphone.getGpsStatus() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpSmartphone.getGpsStatus());
          }
          stmt.bindLong(22, _tmpSmartphone.getRssi());
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        // Seat fills seatBattery, pressure, firmware and seatMacAddress (23 to 26). Battery and
        // pressure are written as numbers whenever the Seat exists.
        final Seat _tmpSeat = value.getSeat();
        if (_tmpSeat != null) {
          stmt.bindLong(23, _tmpSeat.getBattery());
          stmt.bindLong(24, _tmpSeat.getPressure());
          if (_tmpSeat.getFirmware() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpSeat.getFirmware());
          }
          if (_tmpSeat.getMacAddress() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpSeat.getMacAddress());
          }
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        // Only the vehicle id is persisted, in the plateId column (27). A Vehicle with a null id
        // and a missing Vehicle both store NULL.
        final Vehicle _tmpVehicle = value.getVehicle();
        if (_tmpVehicle != null) {
          if (_tmpVehicle.getVehicleId() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindLong(27, _tmpVehicle.getVehicleId());
          }
        } else {
          stmt.bindNull(27);
        }
      }
    };
    // Binds just the vid. A model whose vid matches no row deletes nothing, and handle then
    // reports 0.
    this.__deletionAdapterOfMqttLogModel = new EntityDeletionOrUpdateAdapter<MqttLogModel>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `mqttLogModel` WHERE `vid` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MqttLogModel value) {
        stmt.bindLong(1, value.getVid());
      }
    };
    // The SET list repeats vid, and the WHERE clause takes the same vid again as parameter 28. The
    // key is therefore rewritten with its own value, and a model whose vid matches no row updates
    // nothing.
    this.__updateAdapterOfMqttLogModel = new EntityDeletionOrUpdateAdapter<MqttLogModel>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `mqttLogModel` SET `vid` = ?,`deviceId` = ?,`eType` = ?,`id` = ?,`environment` = ?,`kitId` = ?,`status` = ?,`timestamp` = ?,`tripID` = ?,`type` = ?,`userId` = ?,`macAddress` = ?,`sentToBE` = ?,`sentToCP` = ?,`appStatus` = ?,`notification` = ?,`longitude` = ?,`latitude` = ?,`locationTimestamp` = ?,`smartphoneBattery` = ?,`gpsStatus` = ?,`rssi` = ?,`seatBattery` = ?,`pressure` = ?,`firmware` = ?,`seatMacAddress` = ?,`plateId` = ? WHERE `vid` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MqttLogModel value) {
        // Parameters 1 to 27 are bound exactly as in the insert adapter, so the two column
        // mappings must be changed together.
        stmt.bindLong(1, value.getVid());
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceId());
        }
        if (value.getEType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEType());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        if (value.getEnvironment() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEnvironment());
        }
        if (value.getKitId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getKitId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatus());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTimestamp());
        }
        if (value.getTripID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getTripID());
        }
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getType());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getUserId());
        }
        if (value.getMacAddress() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMacAddress());
        }
        final int _tmp;
        _tmp = value.isSentToBE() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSentToCP() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        final App _tmpApp = value.getApp();
        if (_tmpApp != null) {
          if (_tmpApp.getSource() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpApp.getSource());
          }
          final int _tmp_2;
          _tmp_2 = _tmpApp.getEnabled() ? 1 : 0;
          stmt.bindLong(16, _tmp_2);
        } else {
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        final Location _tmpLocation = value.getLocation();
        if (_tmpLocation != null) {
          if (_tmpLocation.getLongitude() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindDouble(17, _tmpLocation.getLongitude());
          }
          if (_tmpLocation.getLatitude() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindDouble(18, _tmpLocation.getLatitude());
          }
          if (_tmpLocation.getTimestamp() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindLong(19, _tmpLocation.getTimestamp());
          }
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        final Smartphone _tmpSmartphone = value.getSmartphone();
        if (_tmpSmartphone != null) {
          stmt.bindLong(20, _tmpSmartphone.getBattery());
          if (_tmpSmartphone.getGpsStatus() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpSmartphone.getGpsStatus());
          }
          stmt.bindLong(22, _tmpSmartphone.getRssi());
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        final Seat _tmpSeat = value.getSeat();
        if (_tmpSeat != null) {
          stmt.bindLong(23, _tmpSeat.getBattery());
          stmt.bindLong(24, _tmpSeat.getPressure());
          if (_tmpSeat.getFirmware() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpSeat.getFirmware());
          }
          if (_tmpSeat.getMacAddress() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpSeat.getMacAddress());
          }
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        final Vehicle _tmpVehicle = value.getVehicle();
        if (_tmpVehicle != null) {
          if (_tmpVehicle.getVehicleId() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindLong(27, _tmpVehicle.getVehicleId());
          }
        } else {
          stmt.bindNull(27);
        }
        // Parameter 28 is the WHERE vid. It must be bound after the 27 SET values because indexes
        // follow their order in the SQL.
        stmt.bindLong(28, value.getVid());
      }
    };
    this.__updateAdapterOfMqttLogModel_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the flag as 1 or 0, and parameter 2 is the row's vid.
        final String _query = "UPDATE mqttLogModel SET sentToBE = ? WHERE vid = ?";
        return _query;
      }
    };
    this.__updateAdapterOfMqttLogModel_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE mqttLogModel SET sentToCP = ? WHERE vid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mqttLogModel WHERE vid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTrip = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row is deleted only when both its trip id and its type match.
        final String _query = "DELETE FROM mqttLogModel WHERE tripID = ? AND type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only rows that are flagged as sent on both paths. A row with just one flag set
        // stays in the table.
        final String _query = "DELETE FROM mqttLogModel WHERE sentToCP = 1 AND sentToBE = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it empties the whole table.
        final String _query = "DELETE FROM mqttLogModel";
        return _query;
      }
    };
  }

  // The list is empty because every column is stored as a primitive, a String or a boxed number,
  // so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final MqttLogModel model) {
    // Throws if called inside a suspending transaction, since this blocking call would run outside
    // it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the new row, which for a vid of 0 is the id just assigned. A
      // constraint failure throws before setTransactionSuccessful, so endTransaction rolls the
      // insert back.
      long _result = __insertionAdapterOfMqttLogModel.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final MqttLogModel model) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed: 1 when the vid exists, 0 when it does not.
      _total +=__updateAdapterOfMqttLogModel.handle(model);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final MqttLogModel model) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns 1 if the row with this vid was removed and 0 if none had it.
      _total +=__deletionAdapterOfMqttLogModel.handle(model);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateSentToBE(final long vid, final boolean sent) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken and bound before the transaction starts. The outer finally
    // returns it even if beginTransaction or the update throws.
    final SupportSQLiteStatement _stmt = __updateAdapterOfMqttLogModel_1.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = sent ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, vid);
    try {
      __db.beginTransaction();
      try {
        // The number of rows changed: 0 when no row has this vid, 1 otherwise.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __updateAdapterOfMqttLogModel_1.release(_stmt);
    }
  }

  @Override
  public int updateSentToCP(final long vid, final boolean sent) {
    __db.assertNotSuspendingTransaction();
    // Same steps as updateSentToBE, but on the sentToCP statement. The two share no state apart
    // from the database.
    final SupportSQLiteStatement _stmt = __updateAdapterOfMqttLogModel_2.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = sent ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, vid);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __updateAdapterOfMqttLogModel_2.release(_stmt);
    }
  }

  // Returns up to limit rows of the kit that are still unsent on at least one path, whose type is
  // in the given list, leaving out the row with the given vid. The query text depends on the list
  // size, so it is assembled on every call.
  @Override
  public List<MqttLogModel> getLogsFiltered(final long kitId, final List<String> type,
      final int limit, final long vid) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM mqttLogModel WHERE kitId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND (sentToCP = 0 OR sentToBE = 0) AND type IN (");
    // A null list still takes one placeholder, bound to NULL. Since type IN (NULL) is never true,
    // a null list returns no rows.
    final int _inputSize = (type == null) ? 1 : type.size();
    // One ? is written per list entry. For example, a list of "A" and "B" gives IN (?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND vid != ");
    _stringBuilder.append("?");
    _stringBuilder.append(" LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Counts the kitId, the type entries, the vid and the limit. With two types that makes 1 + 2 +
    // 2 = 5 parameters: kitId at 1, types at 2 and 3, vid at 4 and limit at 5.
    final int _argCount = 1 + _inputSize + 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, kitId);
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Entries bind in list order starting at index 2, and a null entry binds NULL, which matches
      // no type.
      for (String _item : type) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Indexes for vid and limit are computed from _inputSize, not taken from the loop counter.
    // This keeps them correct for the null-list case, where the loop does not run.
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, vid);
    _argIndex = 3 + _inputSize;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // The query runs without an explicit transaction. The cursor and the pooled statement are
    // closed and released in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws here
      // instead of failing later for each row.
      final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfEType = CursorUtil.getColumnIndexOrThrow(_cursor, "eType");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEnvironment = CursorUtil.getColumnIndexOrThrow(_cursor, "environment");
      final int _cursorIndexOfKitId = CursorUtil.getColumnIndexOrThrow(_cursor, "kitId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfTripID = CursorUtil.getColumnIndexOrThrow(_cursor, "tripID");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfSentToBE = CursorUtil.getColumnIndexOrThrow(_cursor, "sentToBE");
      final int _cursorIndexOfSentToCP = CursorUtil.getColumnIndexOrThrow(_cursor, "sentToCP");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "appStatus");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "notification");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfTimestamp_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "locationTimestamp");
      final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "smartphoneBattery");
      final int _cursorIndexOfGpsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsStatus");
      final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
      final int _cursorIndexOfBattery_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "seatBattery");
      final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure");
      final int _cursorIndexOfFirmware = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware");
      final int _cursorIndexOfMacAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "seatMacAddress");
      final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "plateId");
      // The list is sized to the cursor's row count, so it does not grow during the loop.
      final List<MqttLogModel> _result = new ArrayList<MqttLogModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final App _tmpApp;
        // App comes back as null only when both of its columns are NULL. Otherwise it is rebuilt,
        // with the notification value read as an int and any non-zero value taken as true.
        if (_cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfEnabled)) {
          _tmpApp = null;
        } else {
          final String _tmpSource;
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
          }
          final boolean _tmpEnabled;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfEnabled);
          _tmpEnabled = _tmp != 0;
          _tmpApp = new App(_tmpSource,_tmpEnabled);
        }
        final Location _tmpLocation;
        // Location is null only when all three of its columns are NULL. Each part that is present
        // is then set on its own, and a missing part stays null.
        if (_cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfTimestamp_1)) {
          _tmpLocation = null;
        } else {
          final Double _tmpLongitude;
          if (_cursor.isNull(_cursorIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          }
          final Double _tmpLatitude;
          if (_cursor.isNull(_cursorIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          }
          final Long _tmpTimestamp;
          if (_cursor.isNull(_cursorIndexOfTimestamp_1)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp_1);
          }
          _tmpLocation = new Location(_tmpLongitude,_tmpLatitude,_tmpTimestamp);
        }
        final Smartphone _tmpSmartphone;
        // Smartphone is null only when battery, gps status and rssi are all NULL. Otherwise
        // battery and rssi are read as ints and gps status may be null.
        if (_cursor.isNull(_cursorIndexOfBattery) && _cursor.isNull(_cursorIndexOfGpsStatus) && _cursor.isNull(_cursorIndexOfRssi)) {
          _tmpSmartphone = null;
        } else {
          final int _tmpBattery;
          _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
          final String _tmpGpsStatus;
          if (_cursor.isNull(_cursorIndexOfGpsStatus)) {
            _tmpGpsStatus = null;
          } else {
            _tmpGpsStatus = _cursor.getString(_cursorIndexOfGpsStatus);
          }
          final int _tmpRssi;
          _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
          _tmpSmartphone = new Smartphone(_tmpBattery,_tmpGpsStatus,_tmpRssi);
        }
        final Seat _tmpSeat;
        // Seat follows the same all-NULL rule over its four columns. Battery and pressure are read
        // as ints and firmware and MAC as nullable strings.
        if (_cursor.isNull(_cursorIndexOfBattery_1) && _cursor.isNull(_cursorIndexOfPressure) && _cursor.isNull(_cursorIndexOfFirmware) && _cursor.isNull(_cursorIndexOfMacAddress_1)) {
          _tmpSeat = null;
        } else {
          final int _tmpBattery_1;
          _tmpBattery_1 = _cursor.getInt(_cursorIndexOfBattery_1);
          final int _tmpPressure;
          _tmpPressure = _cursor.getInt(_cursorIndexOfPressure);
          final String _tmpFirmware;
          if (_cursor.isNull(_cursorIndexOfFirmware)) {
            _tmpFirmware = null;
          } else {
            _tmpFirmware = _cursor.getString(_cursorIndexOfFirmware);
          }
          final String _tmpMacAddress;
          if (_cursor.isNull(_cursorIndexOfMacAddress_1)) {
            _tmpMacAddress = null;
          } else {
            _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress_1);
          }
          _tmpSeat = new Seat(_tmpBattery_1,_tmpPressure,_tmpFirmware,_tmpMacAddress);
        }
        final Vehicle _tmpVehicle;
        // A Vehicle object is created only when plateId is not NULL, and its id is then filled
        // from that column.
        if (!_cursor.isNull(_cursorIndexOfVehicleId)) {
          _tmpVehicle = new Vehicle();
          final Long _tmpVehicleId;
          if (_cursor.isNull(_cursorIndexOfVehicleId)) {
            _tmpVehicleId = null;
          } else {
            _tmpVehicleId = _cursor.getLong(_cursorIndexOfVehicleId);
          }
          _tmpVehicle.setVehicleId(_tmpVehicleId);
        } else {
          _tmpVehicle = null;
        }
        final MqttLogModel _item_1;
        // The entity is built with its no-argument constructor and filled through setters,
        // including the nested objects rebuilt above.
        _item_1 = new MqttLogModel();
        final long _tmpVid;
        _tmpVid = _cursor.getLong(_cursorIndexOfVid);
        _item_1.setVid(_tmpVid);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _item_1.setDeviceId(_tmpDeviceId);
        final String _tmpEType;
        if (_cursor.isNull(_cursorIndexOfEType)) {
          _tmpEType = null;
        } else {
          _tmpEType = _cursor.getString(_cursorIndexOfEType);
        }
        _item_1.setEType(_tmpEType);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item_1.setId(_tmpId);
        final String _tmpEnvironment;
        if (_cursor.isNull(_cursorIndexOfEnvironment)) {
          _tmpEnvironment = null;
        } else {
          _tmpEnvironment = _cursor.getString(_cursorIndexOfEnvironment);
        }
        _item_1.setEnvironment(_tmpEnvironment);
        final Long _tmpKitId;
        if (_cursor.isNull(_cursorIndexOfKitId)) {
          _tmpKitId = null;
        } else {
          _tmpKitId = _cursor.getLong(_cursorIndexOfKitId);
        }
        _item_1.setKitId(_tmpKitId);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item_1.setStatus(_tmpStatus);
        final Long _tmpTimestamp_2;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp_2 = null;
        } else {
          _tmpTimestamp_2 = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        _item_1.setTimestamp(_tmpTimestamp_2);
        final Long _tmpTripID;
        if (_cursor.isNull(_cursorIndexOfTripID)) {
          _tmpTripID = null;
        } else {
          _tmpTripID = _cursor.getLong(_cursorIndexOfTripID);
        }
        _item_1.setTripID(_tmpTripID);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item_1.setType(_tmpType);
        final Long _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        }
        _item_1.setUserId(_tmpUserId);
        final String _tmpMacAddress_1;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress_1 = null;
        } else {
          _tmpMacAddress_1 = _cursor.getString(_cursorIndexOfMacAddress);
        }
        _item_1.setMacAddress(_tmpMacAddress_1);
        final boolean _tmpSentToBE;
        final int _tmp_1;
        // Each flag is true for any non-zero stored value, the inverse of the 1 or 0 written on
        // insert and update.
        _tmp_1 = _cursor.getInt(_cursorIndexOfSentToBE);
        _tmpSentToBE = _tmp_1 != 0;
        _item_1.setSentToBE(_tmpSentToBE);
        final boolean _tmpSentToCP;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSentToCP);
        _tmpSentToCP = _tmp_2 != 0;
        _item_1.setSentToCP(_tmpSentToCP);
        _item_1.setApp(_tmpApp);
        _item_1.setLocation(_tmpLocation);
        _item_1.setSmartphone(_tmpSmartphone);
        _item_1.setSeat(_tmpSeat);
        _item_1.setVehicle(_tmpVehicle);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released back to its pool, so both happen even if
      // reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Counts a kit's rows whose type is in the list, whatever their sent flags. Placeholders are
  // built as in getLogsFiltered, so a null list counts 0.
  @Override
  public int countByTypes(final long kitId, final List<String> type) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT() FROM mqttLogModel where kitId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and type IN (");
    final int _inputSize = (type == null) ? 1 : type.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One kitId plus one parameter per type. For example, the single type "A" gives IN (?) and 2
    // parameters.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, kitId);
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : type) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT() returns exactly one row, and its single column 0 holds the count. The fallback of
      // 0 covers a cursor with no rows.
      if(_cursor.moveToFirst()) {
        return _cursor.getInt(0);
      }
      return 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteSent() {
    __db.assertNotSuspendingTransaction();
    // This statement has no parameters, so it is used as acquired. It is released in the outer
    // finally whatever the outcome.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSent.acquire();
    try {
      __db.beginTransaction();
      try {
        // Returns the number of rows removed, or 0 when no row has both flags set.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSent.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The count of removed rows is ignored because this method returns nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
