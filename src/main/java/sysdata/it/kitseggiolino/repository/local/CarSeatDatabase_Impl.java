package sysdata.it.kitseggiolino.repository.local;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import k0.q_2;
import k0.s_2;

import o0.g_2;
import o0.h_2;

import sysdata.it.kitseggiolino.repository.local.dao.EventDao;
import sysdata.it.kitseggiolino.repository.local.dao.EventDao_Impl;
import sysdata.it.kitseggiolino.repository.local.dao.FriendsDao;
import sysdata.it.kitseggiolino.repository.local.dao.FriendsDao_Impl;
import sysdata.it.kitseggiolino.repository.local.dao.MqttLogModelDao;
import sysdata.it.kitseggiolino.repository.local.dao.MqttLogModelDao_Impl;
import sysdata.it.kitseggiolino.repository.local.dao.SeatKitDao;
import sysdata.it.kitseggiolino.repository.local.dao.SeatKitDao_Impl;
import sysdata.it.kitseggiolino.repository.local.dao.SeatSettingsDao;
import sysdata.it.kitseggiolino.repository.local.dao.SeatSettingsDao_Impl;
import sysdata.it.kitseggiolino.repository.local.dao.VehicleDao;
import sysdata.it.kitseggiolino.repository.local.dao.VehicleDao_Impl;

public final class CarSeatDatabase_Impl extends CarSeatDatabase {
  /**
   * Each DAO field is volatile so that the unsynchronized null check in its getter never sees a
   * half-built object. Each getter builds its DAO at most once per database instance.
   */
  private volatile VehicleDao _vehicleDao;

  private volatile FriendsDao _friendsDao;

  private volatile MqttLogModelDao _mqttLogModelDao;

  private volatile SeatKitDao _seatKitDao;

  private volatile SeatSettingsDao _seatSettingsDao;

  private volatile EventDao _eventDao;

  @Override
  protected h_2 h(k0.f_2 config) {
    // Every table shape appears three times in this file: in the CREATE statements, in the
    // expected column maps in g, and in the table list given to the InvalidationTracker. A column
    // changed in one place but not the others makes the check in g report a mismatch.
    final s_2 _openCallback = new s_2(config, new s_2.b_2(7) {
      @Override
      public void a(g_2 db) {
        // IF NOT EXISTS lets this run against a file that already holds the table without failing.
        // It also leaves an existing table with a different shape as it is, and the check in g
        // catches that case.
        db.o("CREATE TABLE IF NOT EXISTS `vehicle` (`vid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `plate` TEXT, `model` TEXT, `brand` TEXT, `color` TEXT)");
        db.o("CREATE TABLE IF NOT EXISTS `seatkit` (`kid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `kitName` TEXT, `telematicIdentifier` TEXT, `unreadNotifications` INTEGER, `seatCode` TEXT, `creationDate` INTEGER, `kitType` TEXT, `cloudplug_plugId` BLOB, `cloudplug_authPass` BLOB, `friendsNumber` INTEGER NOT NULL, `firstName` TEXT, `id` INTEGER, `lastName` TEXT, `vat` TEXT, `currentVersion` TEXT, `lastVersion` TEXT, `lastUpdate` TEXT, `type` TEXT, `expirationDate` INTEGER)");
        db.o("CREATE TABLE IF NOT EXISTS `friend` (`vid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `lastName` TEXT, `firstName` TEXT, `phone` TEXT)");
        db.o("CREATE TABLE IF NOT EXISTS `seatSettings` (`vid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `maxDelegates` INTEGER NOT NULL, `minBatteryUpgradeFirmware` INTEGER NOT NULL, `minBatteryNoService` INTEGER NOT NULL, `minBatteryGuaranteedService` INTEGER NOT NULL, `dataTrasmitFrequency` INTEGER NOT NULL, `maxObjectBatchMode` INTEGER NOT NULL, `tspMqttUrl` TEXT, `tspMqttPort` INTEGER NOT NULL, `tspMqttTopicDevice` TEXT, `tspMqttTopicService` TEXT, `minBatterySeatLevelWarning` INTEGER NOT NULL, `tutorialLink` TEXT, `alarmDelay` INTEGER NOT NULL)");
        db.o("CREATE TABLE IF NOT EXISTS `mqttLogModel` (`vid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceId` TEXT, `eType` TEXT, `id` TEXT, `environment` TEXT, `kitId` INTEGER, `status` TEXT, `timestamp` INTEGER, `tripID` INTEGER, `type` TEXT, `userId` INTEGER, `macAddress` TEXT, `sentToBE` INTEGER NOT NULL, `sentToCP` INTEGER NOT NULL, `appStatus` TEXT, `notification` INTEGER, `longitude` REAL, `latitude` REAL, `locationTimestamp` INTEGER, `smartphoneBattery` INTEGER, `gpsStatus` TEXT, `rssi` INTEGER, `seatBattery` INTEGER, `pressure` INTEGER, `firmware` TEXT, `seatMacAddress` TEXT, `plateId` INTEGER)");
        db.o("CREATE TABLE IF NOT EXISTS `event` (`vid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `datetime` INTEGER, `description` TEXT, `title` TEXT, `type` TEXT, `userFullName` TEXT)");
        db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first string passed after this callback at the end
        // of the constructor call. INSERT OR REPLACE on the fixed id keeps exactly one row, so
        // running this again overwrites that row instead of adding a second one.
        db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '62b66d754e84c0bcb39d99c4cc038405')");
      }

      @Override
      public void b(g_2 db) {
        // IF EXISTS keeps a drop from failing when the table was never created. The registered
        // callbacks are told only after all six tables are gone.
        db.o("DROP TABLE IF EXISTS `vehicle`");
        db.o("DROP TABLE IF EXISTS `seatkit`");
        db.o("DROP TABLE IF EXISTS `friend`");
        db.o("DROP TABLE IF EXISTS `seatSettings`");
        db.o("DROP TABLE IF EXISTS `mqttLogModel`");
        db.o("DROP TABLE IF EXISTS `event`");
        // notify the registered database callbacks
        if (CarSeatDatabase_Impl.this.h != null) {
          // The size is read once before the loop, so the callback list must not grow or shrink
          // while it is being walked.
          for (int i = 0, _size = CarSeatDatabase_Impl.this.h.size(); i < _size; i++) {
            ((q_2.b_2) CarSeatDatabase_Impl.this.h.get(i)).b(db);
          }
        }
      }

      @Override
      public void c(g_2 db) {
        if (CarSeatDatabase_Impl.this.h != null) {
          // The letters do not pair up. b here calls each callback's b, this method calls a, and d
          // calls c.
          for (int i = 0, _size = CarSeatDatabase_Impl.this.h.size(); i < _size; i++) {
            ((q_2.b_2) CarSeatDatabase_Impl.this.h.get(i)).a(db);
          }
        }
      }

      @Override
      public void d(g_2 db) {
        // keep the opened database and set up change tracking on it
        CarSeatDatabase_Impl.this.a = db;
        // The field is assigned before v and the callbacks run, so anything they reach through
        // this instance already sees the opened database.
        CarSeatDatabase_Impl.this.v(db);
        if (CarSeatDatabase_Impl.this.h != null) {
          for (int i = 0, _size = CarSeatDatabase_Impl.this.h.size(); i < _size; i++) {
            ((q_2.b_2) CarSeatDatabase_Impl.this.h.get(i)).c(db);
          }
        }
      }

      @Override
      public void e(g_2 db) {
      }

      @Override
      public void f(g_2 db) {
        m0.b_2.a(db);
      }

      @Override
      public s_2.c_2 g(g_2 db) {
        // The initial capacity equals the column count: 6 for vehicle, and 19, 5, 14, 27 and 6 for
        // the tables checked after it.
        final HashMap<String, m0.e_2.a_2> _columnsVehicle = new HashMap<String, m0.e_2.a_2>(6);
        // The third argument is true exactly for the columns declared NOT NULL. The fourth is 1
        // only for the PRIMARY KEY column and 0 for all others. Both match the vehicle CREATE
        // statement above.
        _columnsVehicle.put("vid", new m0.e_2.a_2("vid", "INTEGER", true, 1, null, 1));
        _columnsVehicle.put("id", new m0.e_2.a_2("id", "INTEGER", true, 0, null, 1));
        _columnsVehicle.put("plate", new m0.e_2.a_2("plate", "TEXT", false, 0, null, 1));
        _columnsVehicle.put("model", new m0.e_2.a_2("model", "TEXT", false, 0, null, 1));
        _columnsVehicle.put("brand", new m0.e_2.a_2("brand", "TEXT", false, 0, null, 1));
        _columnsVehicle.put("color", new m0.e_2.a_2("color", "TEXT", false, 0, null, 1));
        // Both sets stay empty because none of the CREATE statements declare foreign keys or
        // indices.
        final HashSet<m0.e_2.c_2> _foreignKeysVehicle = new HashSet<m0.e_2.c_2>(0);
        final HashSet<m0.e_2.e_3> _indicesVehicle = new HashSet<m0.e_2.e_3>(0);
        final m0.e_2 _infoVehicle = new m0.e_2("vehicle", _columnsVehicle, _foreignKeysVehicle, _indicesVehicle);
        final m0.e_2 _existingVehicle = m0.e_2.a(db, "vehicle");
        // Tables are checked one by one and the check stops at the first mismatch, so a report
        // about vehicle says nothing about whether the later tables match.
        if (! _infoVehicle.equals(_existingVehicle)) {
          // The message names the table and its model class, then prints the expected and found
          // shapes one after the other so the differing column can be spotted.
          return new s_2.c_2(false, "vehicle(sysdata.it.kitseggiolino.repository.local.model.VehicleDb).\n"
                  + " Expected:\n" + _infoVehicle + "\n"
                  + " Found:\n" + _existingVehicle);
        }
        final HashMap<String, m0.e_2.a_2> _columnsSeatkit = new HashMap<String, m0.e_2.a_2>(19);
        _columnsSeatkit.put("kid", new m0.e_2.a_2("kid", "INTEGER", true, 1, null, 1));
        _columnsSeatkit.put("kitName", new m0.e_2.a_2("kitName", "TEXT", false, 0, null, 1));
        _columnsSeatkit.put("telematicIdentifier", new m0.e_2.a_2("telematicIdentifier", "TEXT", false, 0, null, 1));
        _columnsSeatkit.put("unreadNotifications", new m0.e_2.a_2("unreadNotifications", "INTEGER", false, 0, null, 1));
        _columnsSeatkit.put("seatCode", new m0.e_2.a_2("seatCode", "TEXT", false, 0, null, 1));
        _columnsSeatkit.put("creationDate", new m0.e_2.a_2("creationDate", "INTEGER", false, 0, null, 1));
        _columnsSeatkit.put("kitType", new m0.e_2.a_2("kitType", "TEXT", false, 0, null, 1));
        _columnsSeatkit.put("cloudplug_plugId", new m0.e_2.a_2("cloudplug_plugId", "BLOB", false, 0, null, 1));
        _columnsSeatkit.put("cloudplug_authPass", new m0.e_2.a_2("cloudplug_authPass", "BLOB", false, 0, null, 1));
        // friendsNumber is the only NOT NULL column in seatkit apart from kid.
        _columnsSeatkit.put("friendsNumber", new m0.e_2.a_2("friendsNumber", "INTEGER", true, 0, null, 1));
        _columnsSeatkit.put("firstName", new m0.e_2.a_2("firstName", "TEXT", false, 0, null, 1));
        _columnsSeatkit.put("id", new m0.e_2.a_2("id", "INTEGER", false, 0, null, 1));
        _columnsSeatkit.put("lastName", new m0.e_2.a_2("lastName", "TEXT", false, 0, null, 1));
        _columnsSeatkit.put("vat", new m0.e_2.a_2("vat", "TEXT", false, 0, null, 1));
        _columnsSeatkit.put("currentVersion", new m0.e_2.a_2("currentVersion", "TEXT", false, 0, null, 1));
        _columnsSeatkit.put("lastVersion", new m0.e_2.a_2("lastVersion", "TEXT", false, 0, null, 1));
        _columnsSeatkit.put("lastUpdate", new m0.e_2.a_2("lastUpdate", "TEXT", false, 0, null, 1));
        _columnsSeatkit.put("type", new m0.e_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsSeatkit.put("expirationDate", new m0.e_2.a_2("expirationDate", "INTEGER", false, 0, null, 1));
        final HashSet<m0.e_2.c_2> _foreignKeysSeatkit = new HashSet<m0.e_2.c_2>(0);
        final HashSet<m0.e_2.e_3> _indicesSeatkit = new HashSet<m0.e_2.e_3>(0);
        final m0.e_2 _infoSeatkit = new m0.e_2("seatkit", _columnsSeatkit, _foreignKeysSeatkit, _indicesSeatkit);
        final m0.e_2 _existingSeatkit = m0.e_2.a(db, "seatkit");
        if (! _infoSeatkit.equals(_existingSeatkit)) {
          return new s_2.c_2(false, "seatkit(sysdata.it.kitseggiolino.repository.remote.model.SeatKit).\n"
                  + " Expected:\n" + _infoSeatkit + "\n"
                  + " Found:\n" + _existingSeatkit);
        }
        final HashMap<String, m0.e_2.a_2> _columnsFriend = new HashMap<String, m0.e_2.a_2>(5);
        _columnsFriend.put("vid", new m0.e_2.a_2("vid", "INTEGER", true, 1, null, 1));
        _columnsFriend.put("id", new m0.e_2.a_2("id", "INTEGER", true, 0, null, 1));
        _columnsFriend.put("lastName", new m0.e_2.a_2("lastName", "TEXT", false, 0, null, 1));
        _columnsFriend.put("firstName", new m0.e_2.a_2("firstName", "TEXT", false, 0, null, 1));
        _columnsFriend.put("phone", new m0.e_2.a_2("phone", "TEXT", false, 0, null, 1));
        final HashSet<m0.e_2.c_2> _foreignKeysFriend = new HashSet<m0.e_2.c_2>(0);
        final HashSet<m0.e_2.e_3> _indicesFriend = new HashSet<m0.e_2.e_3>(0);
        final m0.e_2 _infoFriend = new m0.e_2("friend", _columnsFriend, _foreignKeysFriend, _indicesFriend);
        final m0.e_2 _existingFriend = m0.e_2.a(db, "friend");
        if (! _infoFriend.equals(_existingFriend)) {
          return new s_2.c_2(false, "friend(sysdata.it.kitseggiolino.repository.local.model.FriendDb).\n"
                  + " Expected:\n" + _infoFriend + "\n"
                  + " Found:\n" + _existingFriend);
        }
        final HashMap<String, m0.e_2.a_2> _columnsSeatSettings = new HashMap<String, m0.e_2.a_2>(14);
        _columnsSeatSettings.put("vid", new m0.e_2.a_2("vid", "INTEGER", true, 1, null, 1));
        // Every INTEGER column in seatSettings is NOT NULL, and every TEXT column is nullable.
        _columnsSeatSettings.put("maxDelegates", new m0.e_2.a_2("maxDelegates", "INTEGER", true, 0, null, 1));
        _columnsSeatSettings.put("minBatteryUpgradeFirmware", new m0.e_2.a_2("minBatteryUpgradeFirmware", "INTEGER", true, 0, null, 1));
        _columnsSeatSettings.put("minBatteryNoService", new m0.e_2.a_2("minBatteryNoService", "INTEGER", true, 0, null, 1));
        _columnsSeatSettings.put("minBatteryGuaranteedService", new m0.e_2.a_2("minBatteryGuaranteedService", "INTEGER", true, 0, null, 1));
        _columnsSeatSettings.put("dataTrasmitFrequency", new m0.e_2.a_2("dataTrasmitFrequency", "INTEGER", true, 0, null, 1));
        _columnsSeatSettings.put("maxObjectBatchMode", new m0.e_2.a_2("maxObjectBatchMode", "INTEGER", true, 0, null, 1));
        _columnsSeatSettings.put("tspMqttUrl", new m0.e_2.a_2("tspMqttUrl", "TEXT", false, 0, null, 1));
        _columnsSeatSettings.put("tspMqttPort", new m0.e_2.a_2("tspMqttPort", "INTEGER", true, 0, null, 1));
        _columnsSeatSettings.put("tspMqttTopicDevice", new m0.e_2.a_2("tspMqttTopicDevice", "TEXT", false, 0, null, 1));
        _columnsSeatSettings.put("tspMqttTopicService", new m0.e_2.a_2("tspMqttTopicService", "TEXT", false, 0, null, 1));
        _columnsSeatSettings.put("minBatterySeatLevelWarning", new m0.e_2.a_2("minBatterySeatLevelWarning", "INTEGER", true, 0, null, 1));
        _columnsSeatSettings.put("tutorialLink", new m0.e_2.a_2("tutorialLink", "TEXT", false, 0, null, 1));
        _columnsSeatSettings.put("alarmDelay", new m0.e_2.a_2("alarmDelay", "INTEGER", true, 0, null, 1));
        final HashSet<m0.e_2.c_2> _foreignKeysSeatSettings = new HashSet<m0.e_2.c_2>(0);
        final HashSet<m0.e_2.e_3> _indicesSeatSettings = new HashSet<m0.e_2.e_3>(0);
        final m0.e_2 _infoSeatSettings = new m0.e_2("seatSettings", _columnsSeatSettings, _foreignKeysSeatSettings, _indicesSeatSettings);
        final m0.e_2 _existingSeatSettings = m0.e_2.a(db, "seatSettings");
        if (! _infoSeatSettings.equals(_existingSeatSettings)) {
          return new s_2.c_2(false, "seatSettings(sysdata.it.kitseggiolino.repository.local.model.SeatSettingsDb).\n"
                  + " Expected:\n" + _infoSeatSettings + "\n"
                  + " Found:\n" + _existingSeatSettings);
        }
        final HashMap<String, m0.e_2.a_2> _columnsMqttLogModel = new HashMap<String, m0.e_2.a_2>(27);
        _columnsMqttLogModel.put("vid", new m0.e_2.a_2("vid", "INTEGER", true, 1, null, 1));
        _columnsMqttLogModel.put("deviceId", new m0.e_2.a_2("deviceId", "TEXT", false, 0, null, 1));
        _columnsMqttLogModel.put("eType", new m0.e_2.a_2("eType", "TEXT", false, 0, null, 1));
        // Here id is TEXT and nullable, while vehicle and friend declare id as INTEGER NOT NULL.
        // It must stay in step with the mqttLogModel CREATE statement, not with the other tables.
        _columnsMqttLogModel.put("id", new m0.e_2.a_2("id", "TEXT", false, 0, null, 1));
        _columnsMqttLogModel.put("environment", new m0.e_2.a_2("environment", "TEXT", false, 0, null, 1));
        _columnsMqttLogModel.put("kitId", new m0.e_2.a_2("kitId", "INTEGER", false, 0, null, 1));
        _columnsMqttLogModel.put("status", new m0.e_2.a_2("status", "TEXT", false, 0, null, 1));
        _columnsMqttLogModel.put("timestamp", new m0.e_2.a_2("timestamp", "INTEGER", false, 0, null, 1));
        _columnsMqttLogModel.put("tripID", new m0.e_2.a_2("tripID", "INTEGER", false, 0, null, 1));
        _columnsMqttLogModel.put("type", new m0.e_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsMqttLogModel.put("userId", new m0.e_2.a_2("userId", "INTEGER", false, 0, null, 1));
        _columnsMqttLogModel.put("macAddress", new m0.e_2.a_2("macAddress", "TEXT", false, 0, null, 1));
        // sentToBE and sentToCP are the only NOT NULL columns in mqttLogModel apart from vid.
        _columnsMqttLogModel.put("sentToBE", new m0.e_2.a_2("sentToBE", "INTEGER", true, 0, null, 1));
        _columnsMqttLogModel.put("sentToCP", new m0.e_2.a_2("sentToCP", "INTEGER", true, 0, null, 1));
        _columnsMqttLogModel.put("appStatus", new m0.e_2.a_2("appStatus", "TEXT", false, 0, null, 1));
        _columnsMqttLogModel.put("notification", new m0.e_2.a_2("notification", "INTEGER", false, 0, null, 1));
        _columnsMqttLogModel.put("longitude", new m0.e_2.a_2("longitude", "REAL", false, 0, null, 1));
        _columnsMqttLogModel.put("latitude", new m0.e_2.a_2("latitude", "REAL", false, 0, null, 1));
        _columnsMqttLogModel.put("locationTimestamp", new m0.e_2.a_2("locationTimestamp", "INTEGER", false, 0, null, 1));
        _columnsMqttLogModel.put("smartphoneBattery", new m0.e_2.a_2("smartphoneBattery", "INTEGER", false, 0, null, 1));
        _columnsMqttLogModel.put("gpsStatus", new m0.e_2.a_2("gpsStatus", "TEXT", false, 0, null, 1));
        _columnsMqttLogModel.put("rssi", new m0.e_2.a_2("rssi", "INTEGER", false, 0, null, 1));
        _columnsMqttLogModel.put("seatBattery", new m0.e_2.a_2("seatBattery", "INTEGER", false, 0, null, 1));
        _columnsMqttLogModel.put("pressure", new m0.e_2.a_2("pressure", "INTEGER", false, 0, null, 1));
        _columnsMqttLogModel.put("firmware", new m0.e_2.a_2("firmware", "TEXT", false, 0, null, 1));
        _columnsMqttLogModel.put("seatMacAddress", new m0.e_2.a_2("seatMacAddress", "TEXT", false, 0, null, 1));
        _columnsMqttLogModel.put("plateId", new m0.e_2.a_2("plateId", "INTEGER", false, 0, null, 1));
        final HashSet<m0.e_2.c_2> _foreignKeysMqttLogModel = new HashSet<m0.e_2.c_2>(0);
        final HashSet<m0.e_2.e_3> _indicesMqttLogModel = new HashSet<m0.e_2.e_3>(0);
        final m0.e_2 _infoMqttLogModel = new m0.e_2("mqttLogModel", _columnsMqttLogModel, _foreignKeysMqttLogModel, _indicesMqttLogModel);
        final m0.e_2 _existingMqttLogModel = m0.e_2.a(db, "mqttLogModel");
        if (! _infoMqttLogModel.equals(_existingMqttLogModel)) {
          return new s_2.c_2(false, "mqttLogModel(sysdata.it.kitseggiolino.repository.model.MqttLogModel).\n"
                  + " Expected:\n" + _infoMqttLogModel + "\n"
                  + " Found:\n" + _existingMqttLogModel);
        }
        final HashMap<String, m0.e_2.a_2> _columnsEvent = new HashMap<String, m0.e_2.a_2>(6);
        _columnsEvent.put("vid", new m0.e_2.a_2("vid", "INTEGER", true, 1, null, 1));
        _columnsEvent.put("datetime", new m0.e_2.a_2("datetime", "INTEGER", false, 0, null, 1));
        _columnsEvent.put("description", new m0.e_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsEvent.put("title", new m0.e_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsEvent.put("type", new m0.e_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsEvent.put("userFullName", new m0.e_2.a_2("userFullName", "TEXT", false, 0, null, 1));
        final HashSet<m0.e_2.c_2> _foreignKeysEvent = new HashSet<m0.e_2.c_2>(0);
        final HashSet<m0.e_2.e_3> _indicesEvent = new HashSet<m0.e_2.e_3>(0);
        final m0.e_2 _infoEvent = new m0.e_2("event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        final m0.e_2 _existingEvent = m0.e_2.a(db, "event");
        if (! _infoEvent.equals(_existingEvent)) {
          return new s_2.c_2(false, "event(sysdata.it.kitseggiolino.repository.local.model.EventDb).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
        // Reached only when all six tables matched.
        return new s_2.c_2(true, null);
      }
    }, "62b66d754e84c0bcb39d99c4cc038405", "657ba0910ac92932593a41207c2d10c0");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a).c(config.b).b(_openCallback).a();
    final h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected androidx.room.InvalidationTracker g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the six tables created in the callback. The empty maps mean no shadow
    // tables and no views are tracked.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "vehicle","seatkit","friend","seatSettings","mqttLogModel","event");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> p() {
    // Each DAO interface maps to the list returned by a static method of its implementation. A DAO
    // getter added to this class needs an entry here as well.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VehicleDao.class, VehicleDao_Impl.d());
    _typeConvertersMap.put(FriendsDao.class, FriendsDao_Impl.d());
    _typeConvertersMap.put(MqttLogModelDao.class, MqttLogModelDao_Impl.i());
    _typeConvertersMap.put(SeatKitDao.class, SeatKitDao_Impl.k());
    _typeConvertersMap.put(SeatSettingsDao.class, SeatSettingsDao_Impl.d());
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.b());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<Object>> o() {
    // Returns a new empty set on every call, so nothing is registered.
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<l0.a_2> j(
      Map<Class<Object>, Object> autoMigrationSpecs) {
    // Always returns an empty list, and the argument is not read.
    final List<l0.a_2> _autoMigrations = new ArrayList<l0.a_2>();
    return _autoMigrations;
  }

  @Override
  public FriendsDao friendsDao() {
    if (_friendsDao != null) {
      return _friendsDao;
    } else {
      synchronized(this) {
        // This second null test inside the lock stops two threads that both missed the first test
        // from each building their own DAO.
        if(_friendsDao == null) {
          _friendsDao = new FriendsDao_Impl(this);
        }
        return _friendsDao;
      }
    }
  }

  @Override
  public MqttLogModelDao mqttLogModelDao() {
    if (_mqttLogModelDao != null) {
      return _mqttLogModelDao;
    } else {
      synchronized(this) {
        if(_mqttLogModelDao == null) {
          _mqttLogModelDao = new MqttLogModelDao_Impl(this);
        }
        return _mqttLogModelDao;
      }
    }
  }

  @Override
  public SeatSettingsDao seatSettingsDao() {
    if (_seatSettingsDao != null) {
      return _seatSettingsDao;
    } else {
      synchronized(this) {
        if(_seatSettingsDao == null) {
          _seatSettingsDao = new SeatSettingsDao_Impl(this);
        }
        return _seatSettingsDao;
      }
    }
  }

  @Override
  public VehicleDao vehicleDao() {
    if (_vehicleDao != null) {
      return _vehicleDao;
    } else {
      synchronized(this) {
        if(_vehicleDao == null) {
          _vehicleDao = new VehicleDao_Impl(this);
        }
        return _vehicleDao;
      }
    }
  }

  @Override
  public SeatKitDao seatKitDao() {
    if (_seatKitDao != null) {
      return _seatKitDao;
    } else {
      synchronized(this) {
        if(_seatKitDao == null) {
          _seatKitDao = new SeatKitDao_Impl(this);
        }
        return _seatKitDao;
      }
    }
  }

  @Override
  public EventDao eventDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }
}
