/*
 * Exercises CarSeatDatabase in two ways. The first test writes a schema-6 database by hand with
 * raw SQLite, opens it through Room with migration6To7, and checks that the old settings row
 * survived with its new column filled. It then uses the seat kit, friend and event DAOs on the
 * migrated file. The second test uses an in-memory database for the MQTT log queue: counting by
 * kit and type, leaving out the log in flight, and deleting a row only once both sent flags are
 * set.
 */
package sysdata.it.kitseggiolino.repository.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.remote.model.Owner;
import sysdata.it.kitseggiolino.repository.local.dao.MqttLogModelDao;
import sysdata.it.kitseggiolino.repository.local.model.FriendDb;
import sysdata.it.kitseggiolino.repository.local.model.SeatSettingsDb;
import sysdata.it.kitseggiolino.repository.model.MqttLogModel;
import sysdata.it.kitseggiolino.repository.model.Seat;
import sysdata.it.kitseggiolino.repository.model.Smartphone;
import sysdata.it.kitseggiolino.repository.remote.model.SeatKit;

// the data side alone: plain Application, the tests set the contexts the app sets at start
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarSeatDatabaseTest {

    /** A database left by version 6 of the app: seatSettings has no alarmDelay yet. */
    private static void writeVersion6Database(Context context, String name) {
        // Opened with raw SQLite instead of Room, so the file holds exactly the old schema and
        // user version 6; Room then has to migrate it when the file is opened.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name), null);
        db.execSQL("CREATE TABLE `vehicle` (`vid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `plate` TEXT, `model` TEXT, `brand` TEXT, `color` TEXT)");
        db.execSQL("CREATE TABLE `seatkit` (`kid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `kitName` TEXT, `telematicIdentifier` TEXT, `unreadNotifications` INTEGER, `seatCode` TEXT, `creationDate` INTEGER, `kitType` TEXT, `cloudplug_plugId` BLOB, `cloudplug_authPass` BLOB, `friendsNumber` INTEGER NOT NULL, `firstName` TEXT, `id` INTEGER, `lastName` TEXT, `vat` TEXT, `currentVersion` TEXT, `lastVersion` TEXT, `lastUpdate` TEXT, `type` TEXT, `expirationDate` INTEGER)");
        db.execSQL("CREATE TABLE `friend` (`vid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `lastName` TEXT, `firstName` TEXT, `phone` TEXT)");
        // This seatSettings table has no alarmDelay column yet; migration6To7 adds it.
        db.execSQL("CREATE TABLE `seatSettings` (`vid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `maxDelegates` INTEGER NOT NULL, `minBatteryUpgradeFirmware` INTEGER NOT NULL, `minBatteryNoService` INTEGER NOT NULL, `minBatteryGuaranteedService` INTEGER NOT NULL, `dataTrasmitFrequency` INTEGER NOT NULL, `maxObjectBatchMode` INTEGER NOT NULL, `tspMqttUrl` TEXT, `tspMqttPort` INTEGER NOT NULL, `tspMqttTopicDevice` TEXT, `tspMqttTopicService` TEXT, `minBatterySeatLevelWarning` INTEGER NOT NULL, `tutorialLink` TEXT)");
        db.execSQL("CREATE TABLE `mqttLogModel` (`vid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceId` TEXT, `eType` TEXT, `id` TEXT, `environment` TEXT, `kitId` INTEGER, `status` TEXT, `timestamp` INTEGER, `tripID` INTEGER, `type` TEXT, `userId` INTEGER, `macAddress` TEXT, `sentToBE` INTEGER NOT NULL, `sentToCP` INTEGER NOT NULL, `appStatus` TEXT, `notification` INTEGER, `longitude` REAL, `latitude` REAL, `locationTimestamp` INTEGER, `smartphoneBattery` INTEGER, `gpsStatus` TEXT, `rssi` INTEGER, `seatBattery` INTEGER, `pressure` INTEGER, `firmware` TEXT, `seatMacAddress` TEXT, `plateId` INTEGER)");
        db.execSQL("CREATE TABLE `event` (`vid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `datetime` INTEGER, `description` TEXT, `title` TEXT, `type` TEXT, `userFullName` TEXT)");
        ContentValues settings = new ContentValues();
        // Every NOT NULL integer column except minBatterySeatLevelWarning gets 5 so the insert
        // satisfies the constraints; minBatterySeatLevelWarning gets 30, a distinct value checked
        // after migration.
        for (String column : new String[]{"maxDelegates", "minBatteryUpgradeFirmware", "minBatteryNoService",
                "minBatteryGuaranteedService", "dataTrasmitFrequency", "maxObjectBatchMode", "tspMqttPort"}) {
            settings.put(column, 5);
        }
        settings.put("minBatterySeatLevelWarning", 30);
        db.insert("seatSettings", null, settings);
        // setVersion writes SQLite's user_version, which Room reads to choose migrations; without
        // it the file would stay at version 0.
        db.setVersion(6);
        db.close();
    }

    @Test
    public void version6DatabaseIsMigratedAndKeepsKitsFriendsAndEvents() {
        Context context = RuntimeEnvironment.getApplication();
        // read by SeatSettingsDb for its defaults, as the app sets it at start
        CoreApplicationContext.setAppContext(context);
        writeVersion6Database(context, "carseat-v6.db");

        // the app's own schema and migration; a private file, so no other test's singleton is reused
        CarSeatDatabase database = Room.databaseBuilder(context, CarSeatDatabase.class, "carseat-v6.db")
                .allowMainThreadQueries().addMigrations(CarSeatDatabase.migration6To7).build();

        // migration6To7 gives the existing settings row the default alarm delay
        SeatSettingsDb settings = database.seatSettingsDao().getSettings();
        assertEquals(18, settings.getAlarmDelay());
        // 30 is the value written before migration, so the settings row was carried over, not
        // recreated.
        assertEquals(30, settings.getMinBatterySeatLevelWarning());

        // SeatKit holds an Owner; the read-back below checks both the kit's own columns and the
        // owner's first name after the insert.
        SeatKit kit = new SeatKit();
        kit.setKitName("Family car");
        kit.setSeatCode("AA:BB:CC:DD:EE:FF");
        kit.setLocalVersion(4);
        Owner owner = new Owner();
        owner.setFirstName("Anna");
        kit.setOwner(owner);
        database.seatKitDao().insertAll(kit);
        List<SeatKit> kits = database.seatKitDao().getAllSeatKits();
        assertEquals(1, kits.size());
        assertEquals("Family car", kits.get(0).getKitName());
        assertEquals(4, kits.get(0).getLocalVersion());
        assertEquals("Anna", kits.get(0).getOwner().getFirstName());
        // The firmware was never set, so it reads back null.
        assertNull(kits.get(0).getIotFirmware());
        // getSeatKitById finds the kit by the seat code set above.
        assertEquals("Family car", database.seatKitDao().getSeatKitById("AA:BB:CC:DD:EE:FF").getKitName());

        // Each field set here is read back unchanged below, lastUpdate as 77.
        FriendDb friend = new FriendDb();
        friend.setName("Rossi");
        friend.setEmail("Mario");
        friend.setPhoneNumber("+39 333 1234567");
        friend.setLastUpdate(77L);
        database.friendsDao().insert(friend);
        List<FriendDb> friends = database.friendsDao().getAll();
        assertEquals(1, friends.size());
        assertEquals("Rossi", friends.get(0).getName());
        assertEquals("Mario", friends.get(0).getEmail());
        assertEquals("+39 333 1234567", friends.get(0).getPhoneNumber());
        assertEquals(77L, friends.get(0).getLastUpdate());
        // deleteAll empties the friend table, seen as a size of 0.
        database.friendsDao().deleteAll();
        assertEquals(0, database.friendsDao().getAll().size());

        // No event object is built: a row goes in through the open helper's raw SQL with bound
        // parameters, so deleteAll has something to remove.
        database.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO event (title, type) VALUES (?, ?)", new Object[]{"Alarm", "babyonboard"});
        database.eventDao().deleteAll();
        // The count is read straight from the table through the open helper; try-with-resources
        // closes the cursor.
        try (Cursor cursor = database.getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM event")) {
            cursor.moveToFirst();
            assertEquals(0, cursor.getInt(0));
        }
    }

    /**
     * Every log is for kit 9 with the same seat and smartphone values; only the type varies, and
     * the type filter below selects on it.
     */
    private static MqttLogModel log(String type) {
        MqttLogModel model = new MqttLogModel();
        model.setKitId(9L);
        model.setType(type);
        model.setSeat(new Seat(80, 1, "1.2.0", "AA:BB:CC:DD:EE:FF"));
        model.setSmartphone(new Smartphone(50, "a", -60));
        return model;
    }

    @Test
    public void mqttLogQueueKeepsARowUntilBothTargetsHaveIt() {
        Context context = RuntimeEnvironment.getApplication();
        AndroidArchitectureContext.initialize(context, "prod", null);
        // The in-memory database lives only as long as this instance, so its rows reach no other
        // test.
        CarSeatDatabase database = Room.inMemoryDatabaseBuilder(context, CarSeatDatabase.class).allowMainThreadQueries().build();
        MqttLogModelDao dao = database.mqttLogModelDao();
        long first = dao.insert(log("a"));
        long second = dao.insert(log("sa"));
        dao.insert(log("l"));

        // Of the types a, sa and l, only the first two are counted: 2.
        assertEquals(2, dao.countByTypes(9L, Arrays.asList("a", "sa")));
        // the log being sent now is left out of the pending ones
        List<MqttLogModel> pending = dao.getLogsFiltered(9L, Arrays.asList("a", "sa"), 100, second);
        assertEquals(1, pending.size());
        assertEquals(first, pending.get(0).getVid());
        // The seat and smartphone values read back from the filtered row: pressure 1, firmware
        // 1.2.0, rssi -60.
        assertEquals(1, pending.get(0).getSeat().getPressure());
        assertEquals("1.2.0", pending.get(0).getSeat().getFirmware());
        assertEquals(-60, pending.get(0).getSmartphone().getRssi());

        // deleteSent removes nothing while only sentToCP is set; once sentToBE is set too it
        // removes that one row, leaving an a/sa count of 1.
        dao.updateSentToCP(first, true);
        assertEquals(0, dao.deleteSent());
        dao.updateSentToBE(first, true);
        assertEquals(1, dao.deleteSent());
        assertEquals(1, dao.countByTypes(9L, Arrays.asList("a", "sa")));
    }
}
