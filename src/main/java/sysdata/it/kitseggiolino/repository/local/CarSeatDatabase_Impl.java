/*
 * Builds the SQLite database behind six tables (vehicle, seatkit, friend, seatSettings,
 * mqttLogModel, event) on top of Room, and hands out one lazily created DAO per accessor.
 * createOpenHelper wires a RoomOpenHelper delegate whose methods create, drop, validate and open
 * the schema, and RoomOpenHelper picks which of them run from the state of the file and the schema
 * version 7. onOpen stores the opened database in mDatabase and starts the InvalidationTracker
 * from createInvalidationTracker, which watches the same six table names. clearAllTables and the
 * DAO accessors all work on this one instance, and the six volatile DAO fields are shared state
 * guarded by the instance lock.
 */
package sysdata.it.kitseggiolino.repository.local;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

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
   * Each of the six DAO fields stays null until its accessor is first called. Volatile lets the
   * unlocked fast path in the accessor see an instance that another thread stored fully inside
   * synchronized(this).
   */
  private volatile VehicleDao _vehicleDao;

  private volatile FriendsDao _friendsDao;

  private volatile MqttLogModelDao _mqttLogModelDao;

  private volatile SeatKitDao _seatKitDao;

  private volatile SeatSettingsDao _seatSettingsDao;

  private volatile EventDao _eventDao;

  /**
   * RoomDatabase calls this during initialisation with the builder's configuration. It builds the
   * schema callback and asks the configured sqliteOpenHelperFactory to wrap it, so every open of
   * the file goes through the delegate methods below.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
    // Every table shape appears three times in this file: in the CREATE statements, in the
    // expected column maps in onValidateSchema, and in the table list given to the InvalidationTracker. A column
    // changed in one place but not the others makes the check in onValidateSchema report a mismatch.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      // Runs on a file with no schema yet, and again right after dropAllTables when a version
      // change falls back to recreating the tables. The last two statements store the identity
      // hash that RoomOpenHelper compares on later opens, so this literal must equal the first
      // hash passed to RoomOpenHelper.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets this run against a file that already holds the table without failing.
        // It also leaves an existing table with a different shape as it is, and the check in
        // onValidateSchema catches that case.
        db.execSQL("CREATE TABLE IF NOT EXISTS `vehicle` (`vid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `plate` TEXT, `model` TEXT, `brand` TEXT, `color` TEXT)");
        // Unlike vehicle and friend, this table's key column is kid and its id column may be null.
        // Each of these details must match the Column entries in onValidateSchema exactly, or
        // validation fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `seatkit` (`kid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `kitName` TEXT, `telematicIdentifier` TEXT, `unreadNotifications` INTEGER, `seatCode` TEXT, `creationDate` INTEGER, `kitType` TEXT, `cloudplug_plugId` BLOB, `cloudplug_authPass` BLOB, `friendsNumber` INTEGER NOT NULL, `firstName` TEXT, `id` INTEGER, `lastName` TEXT, `vat` TEXT, `currentVersion` TEXT, `lastVersion` TEXT, `lastUpdate` TEXT, `type` TEXT, `expirationDate` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `friend` (`vid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `lastName` TEXT, `firstName` TEXT, `phone` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `seatSettings` (`vid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `maxDelegates` INTEGER NOT NULL, `minBatteryUpgradeFirmware` INTEGER NOT NULL, `minBatteryNoService` INTEGER NOT NULL, `minBatteryGuaranteedService` INTEGER NOT NULL, `dataTrasmitFrequency` INTEGER NOT NULL, `maxObjectBatchMode` INTEGER NOT NULL, `tspMqttUrl` TEXT, `tspMqttPort` INTEGER NOT NULL, `tspMqttTopicDevice` TEXT, `tspMqttTopicService` TEXT, `minBatterySeatLevelWarning` INTEGER NOT NULL, `tutorialLink` TEXT, `alarmDelay` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `mqttLogModel` (`vid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceId` TEXT, `eType` TEXT, `id` TEXT, `environment` TEXT, `kitId` INTEGER, `status` TEXT, `timestamp` INTEGER, `tripID` INTEGER, `type` TEXT, `userId` INTEGER, `macAddress` TEXT, `sentToBE` INTEGER NOT NULL, `sentToCP` INTEGER NOT NULL, `appStatus` TEXT, `notification` INTEGER, `longitude` REAL, `latitude` REAL, `locationTimestamp` INTEGER, `smartphoneBattery` INTEGER, `gpsStatus` TEXT, `rssi` INTEGER, `seatBattery` INTEGER, `pressure` INTEGER, `firmware` TEXT, `seatMacAddress` TEXT, `plateId` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`vid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `datetime` INTEGER, `description` TEXT, `title` TEXT, `type` TEXT, `userFullName` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id makes INSERT OR REPLACE overwrite the single row instead of adding another,
        // so running creation again still leaves exactly one stored hash.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '62b66d754e84c0bcb39d99c4cc038405')");
      }

      // Used when the stored version has no migration path and destructive fallback is allowed.
      // Only the six data tables are dropped, so room_master_table survives, and the
      // createAllTables call that follows rewrites its hash.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `vehicle`");
        db.execSQL("DROP TABLE IF EXISTS `seatkit`");
        db.execSQL("DROP TABLE IF EXISTS `friend`");
        db.execSQL("DROP TABLE IF EXISTS `seatSettings`");
        db.execSQL("DROP TABLE IF EXISTS `mqttLogModel`");
        db.execSQL("DROP TABLE IF EXISTS `event`");
        // notify the registered database callbacks
        if (CarSeatDatabase_Impl.this.mCallbacks != null) {
          // _size is read once before the loop, so a callback added while the loop runs is not
          // visited.
          for (int i = 0, _size = CarSeatDatabase_Impl.this.mCallbacks.size(); i < _size; i++) {
            ((RoomDatabase.Callback) CarSeatDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
          }
        }
      }

      // Runs once for a new file, after createAllTables and a passing schema check, so a callback
      // that inserts seed rows already finds every table in place.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (CarSeatDatabase_Impl.this.mCallbacks != null) {
          // The names do not pair up. dropAllTables calls each callback's onDestructiveMigration,
          // this method calls onCreate, and onOpen calls onOpen.
          for (int i = 0, _size = CarSeatDatabase_Impl.this.mCallbacks.size(); i < _size; i++) {
            ((RoomDatabase.Callback) CarSeatDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
          }
        }
      }

      // Runs on every open, after RoomOpenHelper has checked the hash stored in room_master_table,
      // so the tables reached here match this schema.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // keep the opened database and set up change tracking on it
        CarSeatDatabase_Impl.this.mDatabase = db;
        // The field is assigned before internalInitInvalidationTracker and the callbacks run, so
        // anything they reach through
        // this instance already sees the opened database.
        CarSeatDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (CarSeatDatabase_Impl.this.mCallbacks != null) {
          for (int i = 0, _size = CarSeatDatabase_Impl.this.mCallbacks.size(); i < _size; i++) {
            ((RoomDatabase.Callback) CarSeatDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
          }
        }
      }

      // RoomOpenHelper calls this before it applies migrations on an upgrade, and it does nothing
      // here.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Runs after migrations finish and removes any triggers carrying Room's full-text sync
        // name prefix. None of the six tables here is a full-text table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Called after createAllTables on a new file and after migrations on an upgrade. A false
      // result makes RoomOpenHelper throw, and the open fails. It returns at the first table whose
      // shape on disk differs, so the message names only one table even if several differ.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsVehicle = new HashMap<String, TableInfo.Column>(6);
        // The arguments are name, declared type, not-null flag, primary key position (1 for the
        // single key column, 0 otherwise), default value (none) and created-from. The value 1
        // marks a column taken from an entity definition.
        _columnsVehicle.put("vid", new TableInfo.Column("vid", "INTEGER", true, 1, null, 1));
        _columnsVehicle.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsVehicle.put("plate", new TableInfo.Column("plate", "TEXT", false, 0, null, 1));
        _columnsVehicle.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, 1));
        _columnsVehicle.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, 1));
        _columnsVehicle.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVehicle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVehicle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVehicle = new TableInfo("vehicle", _columnsVehicle, _foreignKeysVehicle, _indicesVehicle);
        // TableInfo.read runs against the live file. A missing table reads back with no columns,
        // so it fails the equals check below just as a changed column does.
        final TableInfo _existingVehicle = TableInfo.read(db, "vehicle");
        // equals compares the table name, every column's name, type affinity, not-null flag and
        // key position, and the foreign keys and indices. Both of those sets are empty for every
        // table here.
        if (! _infoVehicle.equals(_existingVehicle)) {
          return new RoomOpenHelper.ValidationResult(false, "vehicle(sysdata.it.kitseggiolino.repository.local.model.VehicleDb).\n"
                  + " Expected:\n" + _infoVehicle + "\n"
                  + " Found:\n" + _existingVehicle);
        }
        // Each map's initial capacity equals its table's column count, 19 here as in the seatkit
        // CREATE statement. It is only a sizing hint, so a wrong number does not affect
        // validation.
        final HashMap<String, TableInfo.Column> _columnsSeatkit = new HashMap<String, TableInfo.Column>(19);
        _columnsSeatkit.put("kid", new TableInfo.Column("kid", "INTEGER", true, 1, null, 1));
        _columnsSeatkit.put("kitName", new TableInfo.Column("kitName", "TEXT", false, 0, null, 1));
        _columnsSeatkit.put("telematicIdentifier", new TableInfo.Column("telematicIdentifier", "TEXT", false, 0, null, 1));
        _columnsSeatkit.put("unreadNotifications", new TableInfo.Column("unreadNotifications", "INTEGER", false, 0, null, 1));
        _columnsSeatkit.put("seatCode", new TableInfo.Column("seatCode", "TEXT", false, 0, null, 1));
        _columnsSeatkit.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", false, 0, null, 1));
        _columnsSeatkit.put("kitType", new TableInfo.Column("kitType", "TEXT", false, 0, null, 1));
        _columnsSeatkit.put("cloudplug_plugId", new TableInfo.Column("cloudplug_plugId", "BLOB", false, 0, null, 1));
        _columnsSeatkit.put("cloudplug_authPass", new TableInfo.Column("cloudplug_authPass", "BLOB", false, 0, null, 1));
        // friendsNumber is the only non-key column of seatkit marked not-null, matching its NOT
        // NULL declaration. Marking it nullable here would fail validation even though the table
        // itself works.
        _columnsSeatkit.put("friendsNumber", new TableInfo.Column("friendsNumber", "INTEGER", true, 0, null, 1));
        _columnsSeatkit.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
        _columnsSeatkit.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsSeatkit.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
        _columnsSeatkit.put("vat", new TableInfo.Column("vat", "TEXT", false, 0, null, 1));
        _columnsSeatkit.put("currentVersion", new TableInfo.Column("currentVersion", "TEXT", false, 0, null, 1));
        _columnsSeatkit.put("lastVersion", new TableInfo.Column("lastVersion", "TEXT", false, 0, null, 1));
        _columnsSeatkit.put("lastUpdate", new TableInfo.Column("lastUpdate", "TEXT", false, 0, null, 1));
        _columnsSeatkit.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsSeatkit.put("expirationDate", new TableInfo.Column("expirationDate", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeatkit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSeatkit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSeatkit = new TableInfo("seatkit", _columnsSeatkit, _foreignKeysSeatkit, _indicesSeatkit);
        final TableInfo _existingSeatkit = TableInfo.read(db, "seatkit");
        if (! _infoSeatkit.equals(_existingSeatkit)) {
          return new RoomOpenHelper.ValidationResult(false, "seatkit(sysdata.it.kitseggiolino.repository.remote.model.SeatKit).\n"
                  + " Expected:\n" + _infoSeatkit + "\n"
                  + " Found:\n" + _existingSeatkit);
        }
        final HashMap<String, TableInfo.Column> _columnsFriend = new HashMap<String, TableInfo.Column>(5);
        _columnsFriend.put("vid", new TableInfo.Column("vid", "INTEGER", true, 1, null, 1));
        _columnsFriend.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsFriend.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
        _columnsFriend.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
        _columnsFriend.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFriend = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFriend = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFriend = new TableInfo("friend", _columnsFriend, _foreignKeysFriend, _indicesFriend);
        final TableInfo _existingFriend = TableInfo.read(db, "friend");
        if (! _infoFriend.equals(_existingFriend)) {
          return new RoomOpenHelper.ValidationResult(false, "friend(sysdata.it.kitseggiolino.repository.local.model.FriendDb).\n"
                  + " Expected:\n" + _infoFriend + "\n"
                  + " Found:\n" + _existingFriend);
        }
        final HashMap<String, TableInfo.Column> _columnsSeatSettings = new HashMap<String, TableInfo.Column>(14);
        _columnsSeatSettings.put("vid", new TableInfo.Column("vid", "INTEGER", true, 1, null, 1));
        _columnsSeatSettings.put("maxDelegates", new TableInfo.Column("maxDelegates", "INTEGER", true, 0, null, 1));
        _columnsSeatSettings.put("minBatteryUpgradeFirmware", new TableInfo.Column("minBatteryUpgradeFirmware", "INTEGER", true, 0, null, 1));
        _columnsSeatSettings.put("minBatteryNoService", new TableInfo.Column("minBatteryNoService", "INTEGER", true, 0, null, 1));
        _columnsSeatSettings.put("minBatteryGuaranteedService", new TableInfo.Column("minBatteryGuaranteedService", "INTEGER", true, 0, null, 1));
        _columnsSeatSettings.put("dataTrasmitFrequency", new TableInfo.Column("dataTrasmitFrequency", "INTEGER", true, 0, null, 1));
        _columnsSeatSettings.put("maxObjectBatchMode", new TableInfo.Column("maxObjectBatchMode", "INTEGER", true, 0, null, 1));
        _columnsSeatSettings.put("tspMqttUrl", new TableInfo.Column("tspMqttUrl", "TEXT", false, 0, null, 1));
        _columnsSeatSettings.put("tspMqttPort", new TableInfo.Column("tspMqttPort", "INTEGER", true, 0, null, 1));
        _columnsSeatSettings.put("tspMqttTopicDevice", new TableInfo.Column("tspMqttTopicDevice", "TEXT", false, 0, null, 1));
        _columnsSeatSettings.put("tspMqttTopicService", new TableInfo.Column("tspMqttTopicService", "TEXT", false, 0, null, 1));
        _columnsSeatSettings.put("minBatterySeatLevelWarning", new TableInfo.Column("minBatterySeatLevelWarning", "INTEGER", true, 0, null, 1));
        _columnsSeatSettings.put("tutorialLink", new TableInfo.Column("tutorialLink", "TEXT", false, 0, null, 1));
        _columnsSeatSettings.put("alarmDelay", new TableInfo.Column("alarmDelay", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeatSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSeatSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSeatSettings = new TableInfo("seatSettings", _columnsSeatSettings, _foreignKeysSeatSettings, _indicesSeatSettings);
        final TableInfo _existingSeatSettings = TableInfo.read(db, "seatSettings");
        if (! _infoSeatSettings.equals(_existingSeatSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "seatSettings(sysdata.it.kitseggiolino.repository.local.model.SeatSettingsDb).\n"
                  + " Expected:\n" + _infoSeatSettings + "\n"
                  + " Found:\n" + _existingSeatSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsMqttLogModel = new HashMap<String, TableInfo.Column>(27);
        _columnsMqttLogModel.put("vid", new TableInfo.Column("vid", "INTEGER", true, 1, null, 1));
        _columnsMqttLogModel.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
        _columnsMqttLogModel.put("eType", new TableInfo.Column("eType", "TEXT", false, 0, null, 1));
        // In mqttLogModel the id column is nullable TEXT, while in vehicle and friend it is
        // INTEGER NOT NULL. Validation works table by table, so the same column name may differ
        // across tables.
        _columnsMqttLogModel.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsMqttLogModel.put("environment", new TableInfo.Column("environment", "TEXT", false, 0, null, 1));
        _columnsMqttLogModel.put("kitId", new TableInfo.Column("kitId", "INTEGER", false, 0, null, 1));
        _columnsMqttLogModel.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsMqttLogModel.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, 1));
        _columnsMqttLogModel.put("tripID", new TableInfo.Column("tripID", "INTEGER", false, 0, null, 1));
        _columnsMqttLogModel.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsMqttLogModel.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, 1));
        _columnsMqttLogModel.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0, null, 1));
        // sentToBE and sentToCP are the only non-key columns of this table declared NOT NULL.
        // Every other column besides vid accepts null.
        _columnsMqttLogModel.put("sentToBE", new TableInfo.Column("sentToBE", "INTEGER", true, 0, null, 1));
        _columnsMqttLogModel.put("sentToCP", new TableInfo.Column("sentToCP", "INTEGER", true, 0, null, 1));
        _columnsMqttLogModel.put("appStatus", new TableInfo.Column("appStatus", "TEXT", false, 0, null, 1));
        _columnsMqttLogModel.put("notification", new TableInfo.Column("notification", "INTEGER", false, 0, null, 1));
        _columnsMqttLogModel.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
        _columnsMqttLogModel.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
        _columnsMqttLogModel.put("locationTimestamp", new TableInfo.Column("locationTimestamp", "INTEGER", false, 0, null, 1));
        _columnsMqttLogModel.put("smartphoneBattery", new TableInfo.Column("smartphoneBattery", "INTEGER", false, 0, null, 1));
        _columnsMqttLogModel.put("gpsStatus", new TableInfo.Column("gpsStatus", "TEXT", false, 0, null, 1));
        _columnsMqttLogModel.put("rssi", new TableInfo.Column("rssi", "INTEGER", false, 0, null, 1));
        _columnsMqttLogModel.put("seatBattery", new TableInfo.Column("seatBattery", "INTEGER", false, 0, null, 1));
        _columnsMqttLogModel.put("pressure", new TableInfo.Column("pressure", "INTEGER", false, 0, null, 1));
        _columnsMqttLogModel.put("firmware", new TableInfo.Column("firmware", "TEXT", false, 0, null, 1));
        _columnsMqttLogModel.put("seatMacAddress", new TableInfo.Column("seatMacAddress", "TEXT", false, 0, null, 1));
        _columnsMqttLogModel.put("plateId", new TableInfo.Column("plateId", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMqttLogModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMqttLogModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMqttLogModel = new TableInfo("mqttLogModel", _columnsMqttLogModel, _foreignKeysMqttLogModel, _indicesMqttLogModel);
        final TableInfo _existingMqttLogModel = TableInfo.read(db, "mqttLogModel");
        if (! _infoMqttLogModel.equals(_existingMqttLogModel)) {
          return new RoomOpenHelper.ValidationResult(false, "mqttLogModel(sysdata.it.kitseggiolino.repository.model.MqttLogModel).\n"
                  + " Expected:\n" + _infoMqttLogModel + "\n"
                  + " Found:\n" + _existingMqttLogModel);
        }
        final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(6);
        _columnsEvent.put("vid", new TableInfo.Column("vid", "INTEGER", true, 1, null, 1));
        _columnsEvent.put("datetime", new TableInfo.Column("datetime", "INTEGER", false, 0, null, 1));
        _columnsEvent.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsEvent.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsEvent.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsEvent.put("userFullName", new TableInfo.Column("userFullName", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvent = new TableInfo("event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        final TableInfo _existingEvent = TableInfo.read(db, "event");
        if (! _infoEvent.equals(_existingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "event(sysdata.it.kitseggiolino.repository.local.model.EventDb).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
        // Reached only when all six tables match, and the message is null because nothing is
        // reported.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "62b66d754e84c0bcb39d99c4cc038405", "657ba0910ac92932593a41207c2d10c0");
    // The two strings that close the RoomOpenHelper construction are the identity hash and a
    // second hash that RoomOpenHelper also accepts when it reads room_master_table on open. A file
    // holding neither fails to open. A null config.name gives an in-memory database in place of a
    // named file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the builder's configuration, so the same callback runs whichever
    // SQLite implementation that factory provides.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Deletes every row of the six tables in one transaction. It then forces a full WAL checkpoint
   * and runs VACUUM to shrink the file. assertNotMainThread throws on the main thread unless the
   * builder allowed main-thread queries. Table definitions stay, so AUTOINCREMENT counters in
   * sqlite_sequence are not reset and new rows continue numbering from before.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is begun through RoomDatabase rather than on _db directly, so the
      // invalidation tracker syncs first and can refresh observers of these tables when it ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `vehicle`");
      _db.execSQL("DELETE FROM `seatkit`");
      _db.execSQL("DELETE FROM `friend`");
      _db.execSQL("DELETE FROM `seatSettings`");
      _db.execSQL("DELETE FROM `mqttLogModel`");
      _db.execSQL("DELETE FROM `event`");
      super.setTransactionSuccessful();
    } finally {
      // This runs even when a DELETE throws. setTransactionSuccessful was then never reached, so
      // all six deletions roll back together.
      super.endTransaction();
      // The cursor is closed at once, because only the checkpoint's side effect of copying WAL
      // pages into the main file is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when this was called within
      // an outer transaction. In that case the rows are still gone, and only the file keeps its
      // size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views exist, so both maps stay empty. Observers can watch only the
    // six table names passed below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "vehicle","seatkit","friend","seatSettings","mqttLogModel","event");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports. RoomDatabase
    // checks this list at initialisation against the converters supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VehicleDao.class, VehicleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FriendsDao.class, FriendsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MqttLogModelDao.class, MqttLogModelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SeatKitDao.class, SeatKitDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SeatSettingsDao.class, SeatSettingsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared. Upgrades therefore depend on
    // migrations added to the builder or on the destructive path through dropAllTables.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // A new empty list is returned on every call, and autoMigrationSpecs is ignored.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  /**
   * Double-checked lazy creation: the unlocked read returns an existing DAO without locking. The
   * second null check inside synchronized(this) stops two racing threads from building two
   * instances. The other five accessors follow the same pattern on the same lock.
   */
  @Override
  public FriendsDao friendsDao() {
    if (_friendsDao != null) {
      return _friendsDao;
    } else {
      synchronized(this) {
        if(_friendsDao == null) {
          _friendsDao = new FriendsDao_Impl(this);
        }
        // Returning inside the lock hands the caller whichever instance was stored first, by this
        // thread or another.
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

  /**
   * As with the other accessors, the new DAO receives this database instance, so all six DAOs are
   * tied to the one object that owns the open helper and tracker.
   */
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
