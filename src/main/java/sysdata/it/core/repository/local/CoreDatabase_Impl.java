/*
 * Concrete Room database for the productinfo, delegateinvitation and receivedinvitation tables.
 * Room calls createOpenHelper and createInvalidationTracker when it builds the database. The open
 * helper then runs createAllTables on first creation, dropAllTables on destructive migration, and
 * onValidateSchema to compare the stored tables with the expected ones. Both DAO implementations
 * are created lazily and share this database object and its open helper.
 */
package sysdata.it.core.repository.local;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import sysdata.it.core.repository.local.dao.DelegateDao;
import sysdata.it.core.repository.local.dao.DelegateDao_Impl;
import sysdata.it.core.repository.local.dao.ProductDao;
import sysdata.it.core.repository.local.dao.ProductDao_Impl;

public final class CoreDatabase_Impl extends CoreDatabase {
    /**
     * Both DAO fields are volatile, so the lazy getters below can read them on the fast path
     * without locking.
     */
    private volatile ProductDao productDao;

    private volatile DelegateDao delegateDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The tracker notifies observers per table, so these names must match the tables created
        // below.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "productinfo","delegateinvitation","receivedinvitation");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 4 is the schema version. The two strings after the delegate are the current and legacy
        // identity hashes that Room compares with the hash stored in room_master_table.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // Only the autoincrement keys and invitationTimestamp are NOT NULL.
                // receivedinvitation repeats every delegateinvitation column and adds
                // invitationTimestamp.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `productinfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER, `displayName` TEXT, `name` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `delegateinvitation` (`did` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER, `status` TEXT, `firstName` TEXT, `pid` INTEGER, `lastName` TEXT, `mail` TEXT, `photo` TEXT, `kitName` TEXT, `kitTspId` TEXT, `product` TEXT, `telematicId` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `receivedinvitation` (`invitationTimestamp` INTEGER NOT NULL, `did` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER, `status` TEXT, `firstName` TEXT, `pid` INTEGER, `lastName` TEXT, `mail` TEXT, `photo` TEXT, `kitName` TEXT, `kitTspId` TEXT, `product` TEXT, `telematicId` TEXT)");
                // The master table keeps the identity hash written on the next line, which Room
                // checks on later opens to catch a schema that changed without a version change.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '992bef4984338bd43ff5206553bd8310')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                // Only the three data tables are dropped; room_master_table stays, and
                // createAllTables rewrites its row.
                _db.execSQL("DROP TABLE IF EXISTS `productinfo`");
                _db.execSQL("DROP TABLE IF EXISTS `delegateinvitation`");
                _db.execSQL("DROP TABLE IF EXISTS `receivedinvitation`");
                // Callbacks registered on the builder hear of the destructive migration only after
                // the drops.
                if (CoreDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = CoreDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) CoreDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase _db) {
                if (CoreDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = CoreDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) CoreDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // mDatabase is set and the invalidation tracker initialised on this connection
                // before any user onOpen callback runs, so those callbacks can already query and
                // observe.
                CoreDatabase_Impl.this.mDatabase = _db;
                CoreDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (CoreDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = CoreDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) CoreDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
                // Room's FTS sync triggers are removed before migrations run.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // Each Column gives the name, SQL type, not-null flag and primary-key position (0
                // when not part of the key), then the default value and creation source.
                final HashMap<String, TableInfo.Column> _columnsProductinfo = new HashMap<String, TableInfo.Column>(4);
                _columnsProductinfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsProductinfo.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, 1));
                _columnsProductinfo.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, 1));
                _columnsProductinfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProductinfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProductinfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProductinfo = new TableInfo("productinfo", _columnsProductinfo, _foreignKeysProductinfo, _indicesProductinfo);
                final TableInfo _existingProductinfo = TableInfo.read(_db, "productinfo");
                // Any difference in columns, foreign keys or indices fails validation. The message
                // names the entity class and prints the expected and found tables, and Room
                // reports it as an error when opening.
                if (!_infoProductinfo.equals(_existingProductinfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "productinfo(sysdata.it.core.repository.remote.model.ProductInfo).\n"
                            + " Expected:\n" + _infoProductinfo + "\n"
                            + " Found:\n" + _existingProductinfo);
                }
                final HashMap<String, TableInfo.Column> _columnsDelegateinvitation = new HashMap<String, TableInfo.Column>(12);
                _columnsDelegateinvitation.put("did", new TableInfo.Column("did", "INTEGER", true, 1, null, 1));
                _columnsDelegateinvitation.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
                _columnsDelegateinvitation.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                _columnsDelegateinvitation.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
                _columnsDelegateinvitation.put("pid", new TableInfo.Column("pid", "INTEGER", false, 0, null, 1));
                _columnsDelegateinvitation.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
                _columnsDelegateinvitation.put("mail", new TableInfo.Column("mail", "TEXT", false, 0, null, 1));
                _columnsDelegateinvitation.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, 1));
                _columnsDelegateinvitation.put("kitName", new TableInfo.Column("kitName", "TEXT", false, 0, null, 1));
                _columnsDelegateinvitation.put("kitTspId", new TableInfo.Column("kitTspId", "TEXT", false, 0, null, 1));
                _columnsDelegateinvitation.put("product", new TableInfo.Column("product", "TEXT", false, 0, null, 1));
                _columnsDelegateinvitation.put("telematicId", new TableInfo.Column("telematicId", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDelegateinvitation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDelegateinvitation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDelegateinvitation = new TableInfo("delegateinvitation", _columnsDelegateinvitation, _foreignKeysDelegateinvitation, _indicesDelegateinvitation);
                final TableInfo _existingDelegateinvitation = TableInfo.read(_db, "delegateinvitation");
                if (!_infoDelegateinvitation.equals(_existingDelegateinvitation)) {
                    return new RoomOpenHelper.ValidationResult(false, "delegateinvitation(sysdata.it.core.repository.remote.model.InvitationDTO).\n"
                            + " Expected:\n" + _infoDelegateinvitation + "\n"
                            + " Found:\n" + _existingDelegateinvitation);
                }
                final HashMap<String, TableInfo.Column> _columnsReceivedinvitation = new HashMap<String, TableInfo.Column>(13);
                // invitationTimestamp is the only non-null column outside the key, matching its
                // NOT NULL in createAllTables.
                _columnsReceivedinvitation.put("invitationTimestamp", new TableInfo.Column("invitationTimestamp", "INTEGER", true, 0, null, 1));
                _columnsReceivedinvitation.put("did", new TableInfo.Column("did", "INTEGER", true, 1, null, 1));
                _columnsReceivedinvitation.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
                _columnsReceivedinvitation.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                _columnsReceivedinvitation.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
                _columnsReceivedinvitation.put("pid", new TableInfo.Column("pid", "INTEGER", false, 0, null, 1));
                _columnsReceivedinvitation.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
                _columnsReceivedinvitation.put("mail", new TableInfo.Column("mail", "TEXT", false, 0, null, 1));
                _columnsReceivedinvitation.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, 1));
                _columnsReceivedinvitation.put("kitName", new TableInfo.Column("kitName", "TEXT", false, 0, null, 1));
                _columnsReceivedinvitation.put("kitTspId", new TableInfo.Column("kitTspId", "TEXT", false, 0, null, 1));
                _columnsReceivedinvitation.put("product", new TableInfo.Column("product", "TEXT", false, 0, null, 1));
                _columnsReceivedinvitation.put("telematicId", new TableInfo.Column("telematicId", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReceivedinvitation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReceivedinvitation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReceivedinvitation = new TableInfo("receivedinvitation", _columnsReceivedinvitation, _foreignKeysReceivedinvitation, _indicesReceivedinvitation);
                final TableInfo _existingReceivedinvitation = TableInfo.read(_db, "receivedinvitation");
                if (!_infoReceivedinvitation.equals(_existingReceivedinvitation)) {
                    return new RoomOpenHelper.ValidationResult(false, "receivedinvitation(sysdata.it.core.repository.remote.model.ReceivedInvitationDTO).\n"
                            + " Expected:\n" + _infoReceivedinvitation + "\n"
                            + " Found:\n" + _existingReceivedinvitation);
                }
                // All three tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "992bef4984338bd43ff5206553bd8310", "0891e8347d050d31c961fb56e669e2fa");
        // The database file name comes from the builder, which is "core-database" for
        // CoreDatabase.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The helper factory also comes from the builder; the helper opens the file only when a
        // database is first requested.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // This check returns at once when main-thread queries are allowed, as CoreDatabase's
        // builder does; otherwise it throws on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction, so either all tables are emptied or none
            // is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `productinfo`");
            _db.execSQL("DELETE FROM `delegateinvitation`");
            _db.execSQL("DELETE FROM `receivedinvitation`");
            super.setTransactionSuccessful();
        } finally {
            // If setTransactionSuccessful was not reached, endTransaction rolls the deletes back.
            super.endTransaction();
            // The checkpoint moves the write-ahead log contents into the main file before
            // compaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so when clearAllTables runs within an
            // outer transaction the file is not compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // This database has no auto-migrations and needs no auto-migration specs.
        return new ArrayList<Migration>();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO interface is mapped to the converters its implementation needs, so Room can
        // check the converters supplied on the builder.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ProductDao.class, ProductDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(DelegateDao.class, DelegateDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public DelegateDao getDelegateDao() {
        // Fast path without the lock. On a miss, the second check under synchronized(this) makes
        // sure only one DelegateDao_Impl is built per database.
        if (delegateDao != null) {
            return delegateDao;
        } else {
            synchronized(this) {
                if(delegateDao == null) {
                    delegateDao = new DelegateDao_Impl(this);
                }
                return delegateDao;
            }
        }
    }

    @Override
    public ProductDao getProductDao() {
        // Same pattern as getDelegateDao: one ProductDao_Impl per database.
        if (productDao != null) {
            return productDao;
        } else {
            synchronized(this) {
                if(productDao == null) {
                    productDao = new ProductDao_Impl(this);
                }
                return productDao;
            }
        }
    }
}
