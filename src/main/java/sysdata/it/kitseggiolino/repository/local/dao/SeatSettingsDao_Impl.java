package sysdata.it.kitseggiolino.repository.local.dao;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;

import k0.i_2;
import k0.q_2;
import k0.t_2;
import k0.y_2;

import m0.a_2;
import m0.b_2;

import o0.k_2;

import sysdata.it.kitseggiolino.repository.local.model.SeatSettingsDb;

/**
 * Reads and writes the seatSettings table. Only the row with the largest vid is ever read back, so
 * rows inserted without a prior deleteAll stay stored but are never returned.
 */
public final class SeatSettingsDao_Impl implements SeatSettingsDao {
  private final q_2 __db;

  private final i_2<SeatSettingsDb> __insertionAdapterOfSeatSettingsDb;

  private final y_2 __preparedStmtOfDeleteAll;

  public SeatSettingsDao_Impl(q_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfSeatSettingsDb = new i_2<SeatSettingsDb>(__db) {
      @Override
      protected String e() {
        // A vid of 0 is written as NULL rather than 0. OR ABORT makes a constraint conflict fail
        // the statement instead of replacing the existing row.
        return "INSERT OR ABORT INTO `seatSettings` (`vid`,`maxDelegates`,`minBatteryUpgradeFirmware`,`minBatteryNoService`,`minBatteryGuaranteedService`,`dataTrasmitFrequency`,`maxObjectBatchMode`,`tspMqttUrl`,`tspMqttPort`,`tspMqttTopicDevice`,`tspMqttTopicService`,`minBatterySeatLevelWarning`,`tutorialLink`,`alarmDelay`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(k_2 stmt, SeatSettingsDb value) {
        stmt.D(1, value.vid);
        stmt.D(2, value.getMaxDelegates());
        stmt.D(3, value.getMinBatteryUpgradeFirmware());
        stmt.D(4, value.getMinBatteryNoService());
        stmt.D(5, value.getMinBatteryGuaranteedService());
        stmt.D(6, value.getDataTrasmitFrequency());
        stmt.D(7, value.getMaxObjectBatchMode());
        if (value.getTspMqttUrl() == null) {
          stmt.Z(8);
        } else {
          stmt.p(8, value.getTspMqttUrl());
        }
        stmt.D(9, value.getTspMqttPort());
        if (value.getTspMqttTopicDevice() == null) {
          stmt.Z(10);
        } else {
          stmt.p(10, value.getTspMqttTopicDevice());
        }
        if (value.getTspMqttTopicService() == null) {
          stmt.Z(11);
        } else {
          stmt.p(11, value.getTspMqttTopicService());
        }
        stmt.D(12, value.getMinBatterySeatLevelWarning());
        if (value.getTutorialLink() == null) {
          stmt.Z(13);
        } else {
          stmt.p(13, value.getTutorialLink());
        }
        stmt.D(14, value.getAlarmDelay());
      }
    };
    this.__preparedStmtOfDeleteAll = new y_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM seatSettings";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    this.__db.d();
    // The statement is taken before the outer try, so h in the outer finally always gets it back,
    // even when the delete or A throws.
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

  @Override
  public void insertSettings(SeatSettingsDb... settings) {
    this.__db.d();
    this.__db.e();
    try {
      this.__insertionAdapterOfSeatSettingsDb.k(settings);
      this.__db.A();
    } finally {
      this.__db.i();
    }
  }

  @Override
  public SeatSettingsDb getSettings() {
    // With several rows present, only the one with the largest vid is read.
    final String _sql = "SELECT * FROM seatSettings ORDER BY vid DESC LIMIT 1";
    final t_2 _statement = t_2.e(_sql, 0);
    this.__db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVid = a_2.d(_cursor, "vid");
      final int _cursorIndexOfMaxDelegates = a_2.d(_cursor, "maxDelegates");
      final int _cursorIndexOfMinBatteryUpgradeFirmware = a_2.d(_cursor, "minBatteryUpgradeFirmware");
      final int _cursorIndexOfMinBatteryNoService = a_2.d(_cursor, "minBatteryNoService");
      final int _cursorIndexOfMinBatteryGuaranteedService = a_2.d(_cursor, "minBatteryGuaranteedService");
      final int _cursorIndexOfDataTrasmitFrequency = a_2.d(_cursor, "dataTrasmitFrequency");
      final int _cursorIndexOfMaxObjectBatchMode = a_2.d(_cursor, "maxObjectBatchMode");
      final int _cursorIndexOfTspMqttUrl = a_2.d(_cursor, "tspMqttUrl");
      final int _cursorIndexOfTspMqttPort = a_2.d(_cursor, "tspMqttPort");
      final int _cursorIndexOfTspMqttTopicDevice = a_2.d(_cursor, "tspMqttTopicDevice");
      final int _cursorIndexOfTspMqttTopicService = a_2.d(_cursor, "tspMqttTopicService");
      final int _cursorIndexOfMinBatterySeatLevelWarning = a_2.d(_cursor, "minBatterySeatLevelWarning");
      final int _cursorIndexOfTutorialLink = a_2.d(_cursor, "tutorialLink");
      final int _cursorIndexOfAlarmDelay = a_2.d(_cursor, "alarmDelay");
      final SeatSettingsDb _result;
      // An empty table yields null, not a default-filled object, so callers must handle a null
      // result.
      if(_cursor.moveToFirst()) {
        // The constructor fills in resource defaults, but every one is then overwritten from the
        // row. A NULL string column becomes null here, not the resource default.
        _result = new SeatSettingsDb();
        _result.vid = _cursor.getInt(_cursorIndexOfVid);
        _result.setMaxDelegates(_cursor.getInt(_cursorIndexOfMaxDelegates));
        _result.setMinBatteryUpgradeFirmware(_cursor.getInt(_cursorIndexOfMinBatteryUpgradeFirmware));
        _result.setMinBatteryNoService(_cursor.getInt(_cursorIndexOfMinBatteryNoService));
        _result.setMinBatteryGuaranteedService(_cursor.getInt(_cursorIndexOfMinBatteryGuaranteedService));
        _result.setDataTrasmitFrequency(_cursor.getInt(_cursorIndexOfDataTrasmitFrequency));
        _result.setMaxObjectBatchMode(_cursor.getInt(_cursorIndexOfMaxObjectBatchMode));
        final String _tmpTspMqttUrl;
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
      _cursor.close();
      _statement.release();
    }
  }
}
