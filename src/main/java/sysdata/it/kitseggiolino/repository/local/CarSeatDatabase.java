/*
 * Room database singleton for the car-seat data, exposing DAOs for vehicles, seat kits, seat
 * settings, MQTT logs, events and friends. getInstance builds it lazily, once, with the
 * application context from CoreApplicationContext. Upgrades from version 3 through 7 each add
 * columns to seatSettings in place. An upgrade with no covering migration falls back to dropping
 * and recreating the tables.
 */
package sysdata.it.kitseggiolino.repository.local;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.kitseggiolino.repository.local.dao.EventDao;
import sysdata.it.kitseggiolino.repository.local.dao.FriendsDao;
import sysdata.it.kitseggiolino.repository.local.dao.MqttLogModelDao;
import sysdata.it.kitseggiolino.repository.local.dao.SeatKitDao;
import sysdata.it.kitseggiolino.repository.local.dao.SeatSettingsDao;
import sysdata.it.kitseggiolino.repository.local.dao.VehicleDao;

public abstract class CarSeatDatabase extends RoomDatabase {
	private static final Object instanceLock = new Object();
    private static volatile CarSeatDatabase instance;

    public static CarSeatDatabase getInstance() {
        // The unlocked first check skips locking once the instance exists. The second check, under
        // instanceLock, stops two racing threads from both building a database, and the volatile
        // field makes the finished instance visible to other threads.
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    // allowMainThreadQueries lets DAO calls run on the UI thread.
                    // fallbackToDestructiveMigration discards all data when no chain of the listed
                    // migrations covers the upgrade, for example from version 2.
                    instance = Room.databaseBuilder(CoreApplicationContext.getAppContext(), CarSeatDatabase.class, "carseat-database")
                            .allowMainThreadQueries().fallbackToDestructiveMigration().addMigrations(CarSeatDatabase.migration3To4, migration4To5, migration5To6, migration6To7).build();
                }
            }
        }
        return instance;
    }
    
    private final static Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE seatSettings ADD COLUMN tspMqttUrl TEXT");
            // A NOT NULL column needs a default, so rows that already exist get port 1.
            database.execSQL("ALTER TABLE seatSettings ADD COLUMN tspMqttPort INTEGER NOT NULL default 1");
            database.execSQL("ALTER TABLE seatSettings ADD COLUMN tspMqttTopicDevice TEXT");
            database.execSQL("ALTER TABLE seatSettings ADD COLUMN tspMqttTopicService TEXT");
        }
    };
    private final static Migration migration4To5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE seatSettings ADD COLUMN minBatterySeatLevelWarning INTEGER NOT NULL default 30");
        }
    };
    private final static Migration migration5To6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Any exception, for example from a column that already exists, is swallowed, so the
            // step to 6 completes and migration6To7 can still run.
            try {
                database.execSQL("ALTER TABLE seatSettings ADD COLUMN tutorialLink TEXT");
            } catch (Exception e) {
                // failures here are ignored
            }
        }
    };
    
    protected final static Migration migration6To7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Rows that already exist get an alarm delay of 18.
            database.execSQL("ALTER TABLE seatSettings ADD COLUMN alarmDelay INTEGER NOT NULL default 18");
        }
    };

    /**
     * Room generates the implementations of these abstract DAO accessors on the built subclass.
     */
    public abstract VehicleDao vehicleDao();
    public abstract SeatKitDao seatKitDao();
    public abstract SeatSettingsDao seatSettingsDao();
    public abstract MqttLogModelDao mqttLogModelDao();
    public abstract EventDao eventDao();
    public abstract FriendsDao friendsDao();
}
