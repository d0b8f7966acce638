/*
 * Stores and reads seat settings in the seatSettings table through Room. The constructor builds
 * two reusable statements on the shared database: an insert adapter that binds all fourteen
 * columns of a SeatSettingsDb, and a whole-table delete. insertSettings and deleteAll each run in
 * their own transaction, so a failure rolls back everything that call wrote. getSettings reads
 * only the row with the highest vid and maps it back one column at a time. Every method runs
 * synchronously on the caller's thread.
 */
package sysdata.it.kitseggiolino.repository.local.dao;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import sysdata.it.kitseggiolino.repository.local.model.SeatSettingsDb;

public final class SeatSettingsDao_Impl implements SeatSettingsDao {
  private final RoomDatabase __db;

  /**
   * Compiled once per DAO and reused by insertSettings for every entity passed to it.
   */
  private final EntityInsertionAdapter<SeatSettingsDb> __insertionAdapterOfSeatSettingsDb;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SeatSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSeatSettingsDb = new EntityInsertionAdapter<SeatSettingsDb>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns a bound vid of 0, which is the int default of a new SeatSettingsDb, into
        // NULL, so such an object is inserted without an explicit vid. With INSERT OR ABORT, a
        // conflicting row such as a duplicate vid makes the insert throw instead of replacing the
        // stored row.
        return "INSERT OR ABORT INTO `seatSettings` (`vid`,`maxDelegates`,`minBatteryUpgradeFirmware`,`minBatteryNoService`,`minBatteryGuaranteedService`,`dataTrasmitFrequency`,`maxObjectBatchMode`,`tspMqttUrl`,`tspMqttPort`,`tspMqttTopicDevice`,`tspMqttTopicService`,`minBatterySeatLevelWarning`,`tutorialLink`,`alarmDelay`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder indexes are 1-based and follow the column list in createQuery, so a new column
      // must be added to both in the same position. Each of the four String columns gets bindNull
      // when its getter returns null, and the int values are bound as longs.
      @Override
      protected void bind(SupportSQLiteStatement stmt, SeatSettingsDb value) {
        stmt.bindLong(1, value.vid);
        stmt.bindLong(2, value.getMaxDelegates());
        stmt.bindLong(3, value.getMinBatteryUpgradeFirmware());
        stmt.bindLong(4, value.getMinBatteryNoService());
        stmt.bindLong(5, value.getMinBatteryGuaranteedService());
        stmt.bindLong(6, value.getDataTrasmitFrequency());
        stmt.bindLong(7, value.getMaxObjectBatchMode());
        if (value.getTspMqttUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTspMqttUrl());
        }
        stmt.bindLong(9, value.getTspMqttPort());
        if (value.getTspMqttTopicDevice() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTspMqttTopicDevice());
        }
        if (value.getTspMqttTopicService() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTspMqttTopicService());
        }
        stmt.bindLong(12, value.getMinBatterySeatLevelWarning());
        if (value.getTutorialLink() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTutorialLink());
        }
        stmt.bindLong(14, value.getAlarmDelay());
      }
    };
    // A shared statement, so repeated deleteAll calls reuse one compiled DELETE; every acquire
    // must be matched by a release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM seatSettings";
        return _query;
      }
    };
  }

  /**
   * Empty because every column is an int or a String that binds directly, so no type converters
   * are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Refuses to run inside a suspending transaction context, because this method works
    // synchronously.
    this.__db.assertNotSuspendingTransaction();
    // The statement is taken before the outer try, so release in the outer finally always gets it back,
    // even when the delete or A throws.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    try {
      // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
      // rolls the delete back, which leaves the table unchanged.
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

  @Override
  public void insertSettings(SeatSettingsDb... settings) {
    this.__db.assertNotSuspendingTransaction();
    // All entities in one call share this transaction. Take settings A with vid 0 and B with vid
    // 5, where vid 5 is already stored: B's insert aborts, setTransactionSuccessful is never
    // reached, and A's new row is rolled back too.
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfSeatSettingsDb.insert(settings);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public SeatSettingsDb getSettings() {
    // With stored rows of vid 3 and 7, only the row with vid 7 is mapped. An empty table yields
    // null.
    final String _sql = "SELECT * FROM seatSettings ORDER BY vid DESC LIMIT 1";
    // Takes no bind arguments; the pooled query object goes back to the pool through release in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name before any row is read, so the column order of
      // SELECT * does not matter; a missing column throws here.
      final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
      final int _cursorIndexOfMaxDelegates = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDelegates");
      final int _cursorIndexOfMinBatteryUpgradeFirmware = CursorUtil.getColumnIndexOrThrow(_cursor, "minBatteryUpgradeFirmware");
      final int _cursorIndexOfMinBatteryNoService = CursorUtil.getColumnIndexOrThrow(_cursor, "minBatteryNoService");
      final int _cursorIndexOfMinBatteryGuaranteedService = CursorUtil.getColumnIndexOrThrow(_cursor, "minBatteryGuaranteedService");
      final int _cursorIndexOfDataTrasmitFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "dataTrasmitFrequency");
      final int _cursorIndexOfMaxObjectBatchMode = CursorUtil.getColumnIndexOrThrow(_cursor, "maxObjectBatchMode");
      final int _cursorIndexOfTspMqttUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tspMqttUrl");
      final int _cursorIndexOfTspMqttPort = CursorUtil.getColumnIndexOrThrow(_cursor, "tspMqttPort");
      final int _cursorIndexOfTspMqttTopicDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "tspMqttTopicDevice");
      final int _cursorIndexOfTspMqttTopicService = CursorUtil.getColumnIndexOrThrow(_cursor, "tspMqttTopicService");
      final int _cursorIndexOfMinBatterySeatLevelWarning = CursorUtil.getColumnIndexOrThrow(_cursor, "minBatterySeatLevelWarning");
      final int _cursorIndexOfTutorialLink = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorialLink");
      final int _cursorIndexOfAlarmDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmDelay");
      final SeatSettingsDb _result;
      if(_cursor.moveToFirst()) {
        // Construction first fills every field with its resource default; each setter below then
        // overwrites it with the stored value, so no default survives a read.
        _result = new SeatSettingsDb();
        _result.vid = _cursor.getInt(_cursorIndexOfVid);
        _result.setMaxDelegates(_cursor.getInt(_cursorIndexOfMaxDelegates));
        _result.setMinBatteryUpgradeFirmware(_cursor.getInt(_cursorIndexOfMinBatteryUpgradeFirmware));
        _result.setMinBatteryNoService(_cursor.getInt(_cursorIndexOfMinBatteryNoService));
        _result.setMinBatteryGuaranteedService(_cursor.getInt(_cursorIndexOfMinBatteryGuaranteedService));
        _result.setDataTrasmitFrequency(_cursor.getInt(_cursorIndexOfDataTrasmitFrequency));
        _result.setMaxObjectBatchMode(_cursor.getInt(_cursorIndexOfMaxObjectBatchMode));
        final String _tmpTspMqttUrl;
        // Each String column is checked with isNull, so a stored NULL comes back as null.
        if (_cursor.isNull(_cursorIndexOfTspMqttUrl)) {
          _tmpTspMqttUrl = null;
        } else {
          _tmpTspMqttUrl = _cursor.getString(_cursorIndexOfTspMqttUrl);
        }
        _result.setTspMqttUrl(_tmpTspMqttUrl);
        _result.setTspMqttPort(_cursor.getInt(_cursorIndexOfTspMqttPort));
        final String _tmpTspMqttTopicDevice;
        if (_cursor.isNull(_cursorIndexOfTspMqttTopicDevice)) {
          _tmpTspMqttTopicDevice = null;
        } else {
          _tmpTspMqttTopicDevice = _cursor.getString(_cursorIndexOfTspMqttTopicDevice);
        }
        _result.setTspMqttTopicDevice(_tmpTspMqttTopicDevice);
        final String _tmpTspMqttTopicService;
        if (_cursor.isNull(_cursorIndexOfTspMqttTopicService)) {
          _tmpTspMqttTopicService = null;
        } else {
          _tmpTspMqttTopicService = _cursor.getString(_cursorIndexOfTspMqttTopicService);
        }
        _result.setTspMqttTopicService(_tmpTspMqttTopicService);
        _result.setMinBatterySeatLevelWarning(_cursor.getInt(_cursorIndexOfMinBatterySeatLevelWarning));
        final String _tmpTutorialLink;
        if (_cursor.isNull(_cursorIndexOfTutorialLink)) {
          _tmpTutorialLink = null;
        } else {
          _tmpTutorialLink = _cursor.getString(_cursorIndexOfTutorialLink);
        }
        _result.setTutorialLink(_tmpTutorialLink);
        _result.setAlarmDelay(_cursor.getInt(_cursorIndexOfAlarmDelay));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both are freed even when a column lookup or the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
