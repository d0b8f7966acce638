package sysdata.it.core.repository.local;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import k0.q_2;
import k0.s_2;

import m0.e_2;

import o0.g_2;
import o0.h_2;

import sysdata.it.core.repository.local.dao.DelegateDao;
import sysdata.it.core.repository.local.dao.DelegateDao_Impl;
import sysdata.it.core.repository.local.dao.ProductDao;
import sysdata.it.core.repository.local.dao.ProductDao_Impl;

/**
 * Defines three tables and checks the stored schema against the expected one. Each DAO is created
 * at most once per database object.
 */
public final class CoreDatabase_Impl extends CoreDatabase {
    private volatile ProductDao productDao;

    private volatile DelegateDao delegateDao;

    @Override
    protected androidx.room.c_2 g() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // This table set must match the tables created, dropped and checked below. A new table has
        // to be added in all four places.
        return new androidx.room.c_2(this, _shadowTablesMap, _viewTables, "productinfo","delegateinvitation","receivedinvitation");
    }

    @Override
    protected h_2 h(k0.f_2 configuration) {
        final s_2 _openCallback = new s_2(configuration, new s_2.b_2(4) {
            @Override
            public void a(final g_2 _db) {
                // `id` here is the autoincrementing primary key and cannot be null.
                _db.o("CREATE TABLE IF NOT EXISTS `productinfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER, `displayName` TEXT, `name` TEXT)");
                // `did` is the row key. `id` is an ordinary nullable column, so rows may share it
                // or leave it empty.
                _db.o("CREATE TABLE IF NOT EXISTS `delegateinvitation` (`did` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER, `status` TEXT, `firstName` TEXT, `pid` INTEGER, `lastName` TEXT, `mail` TEXT, `photo` TEXT, `kitName` TEXT, `kitTspId` TEXT, `product` TEXT, `telematicId` TEXT)");
                // This table has the same columns as delegateinvitation plus invitationTimestamp.
                // That is the only non-key column declared NOT NULL, so a row without a timestamp
                // cannot be inserted.
                _db.o("CREATE TABLE IF NOT EXISTS `receivedinvitation` (`invitationTimestamp` INTEGER NOT NULL, `did` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER, `status` TEXT, `firstName` TEXT, `pid` INTEGER, `lastName` TEXT, `mail` TEXT, `photo` TEXT, `kitName` TEXT, `kitTspId` TEXT, `product` TEXT, `telematicId` TEXT)");
                _db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here is the same literal passed as the first hash argument
                // after this callback. Keep the two identical whenever the schema changes.
                _db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '992bef4984338bd43ff5206553bd8310')");
            }

            @Override
            public void b(final g_2 _db) {
                // Drops all three tables, so every stored product and invitation row is gone after
                // this runs.
                _db.o("DROP TABLE IF EXISTS `productinfo`");
                _db.o("DROP TABLE IF EXISTS `delegateinvitation`");
                _db.o("DROP TABLE IF EXISTS `receivedinvitation`");
                if (CoreDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = CoreDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        ((q_2.b_2) CoreDatabase_Impl.this.h.get(_i)).b(_db);
                    }
                }
            }

            @Override
            public void c(final g_2 _db) {
                if (CoreDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = CoreDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        ((q_2.b_2) CoreDatabase_Impl.this.h.get(_i)).a(_db);
                    }
                }
            }

            @Override
            public void d(final g_2 _db) {
                CoreDatabase_Impl.this.a = _db;
                CoreDatabase_Impl.this.v(_db);
                if (CoreDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = CoreDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        ((q_2.b_2) CoreDatabase_Impl.this.h.get(_i)).c(_db);
                    }
                }
            }

            @Override
            public void e(final g_2 _db) {
            }

            @Override
            public void f(final g_2 _db) {
                m0.b_2.a(_db);
            }

            // Tables are compared in order: productinfo, delegateinvitation, receivedinvitation.
            // The first one that differs returns false with the expected and found descriptions,
            // and later tables are not compared.
            @Override
            public s_2.c_2 g(final g_2 _db) {
                final HashMap<String, e_2.a_2> _columnsProductinfo = new HashMap<String, e_2.a_2>(4);
                // Entries must mirror the productinfo CREATE statement column by column. The map
                // sizes 4, 12 and 13 equal each table's column count.
                _columnsProductinfo.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsProductinfo.put("active", new e_2.a_2("active", "INTEGER", false, 0, null, 1));
                _columnsProductinfo.put("displayName", new e_2.a_2("displayName", "TEXT", false, 0, null, 1));
                _columnsProductinfo.put("name", new e_2.a_2("name", "TEXT", false, 0, null, 1));
                final HashSet<e_2.c_2> _foreignKeysProductinfo = new HashSet<e_2.c_2>(0);
                final HashSet<e_2.e_3> _indicesProductinfo = new HashSet<e_2.e_3>(0);
                final e_2 _infoProductinfo = new e_2("productinfo", _columnsProductinfo, _foreignKeysProductinfo, _indicesProductinfo);
                final e_2 _existingProductinfo = e_2.a(_db, "productinfo");
                if (!_infoProductinfo.equals(_existingProductinfo)) {
                    // The class name in this message is text only and does not affect the
                    // comparison.
                    return new s_2.c_2(false, "productinfo(sysdata.it.core.repository.remote.model.ProductInfo).\n"
                            + " Expected:\n" + _infoProductinfo + "\n"
                            + " Found:\n" + _existingProductinfo);
                }
                final HashMap<String, e_2.a_2> _columnsDelegateinvitation = new HashMap<String, e_2.a_2>(12);
                _columnsDelegateinvitation.put("did", new e_2.a_2("did", "INTEGER", true, 1, null, 1));
                _columnsDelegateinvitation.put("id", new e_2.a_2("id", "INTEGER", false, 0, null, 1));
                _columnsDelegateinvitation.put("status", new e_2.a_2("status", "TEXT", false, 0, null, 1));
                _columnsDelegateinvitation.put("firstName", new e_2.a_2("firstName", "TEXT", false, 0, null, 1));
                _columnsDelegateinvitation.put("pid", new e_2.a_2("pid", "INTEGER", false, 0, null, 1));
                _columnsDelegateinvitation.put("lastName", new e_2.a_2("lastName", "TEXT", false, 0, null, 1));
                _columnsDelegateinvitation.put("mail", new e_2.a_2("mail", "TEXT", false, 0, null, 1));
                _columnsDelegateinvitation.put("photo", new e_2.a_2("photo", "TEXT", false, 0, null, 1));
                _columnsDelegateinvitation.put("kitName", new e_2.a_2("kitName", "TEXT", false, 0, null, 1));
                _columnsDelegateinvitation.put("kitTspId", new e_2.a_2("kitTspId", "TEXT", false, 0, null, 1));
                _columnsDelegateinvitation.put("product", new e_2.a_2("product", "TEXT", false, 0, null, 1));
                _columnsDelegateinvitation.put("telematicId", new e_2.a_2("telematicId", "TEXT", false, 0, null, 1));
                final HashSet<e_2.c_2> _foreignKeysDelegateinvitation = new HashSet<e_2.c_2>(0);
                final HashSet<e_2.e_3> _indicesDelegateinvitation = new HashSet<e_2.e_3>(0);
                final e_2 _infoDelegateinvitation = new e_2("delegateinvitation", _columnsDelegateinvitation, _foreignKeysDelegateinvitation, _indicesDelegateinvitation);
                final e_2 _existingDelegateinvitation = e_2.a(_db, "delegateinvitation");
                if (!_infoDelegateinvitation.equals(_existingDelegateinvitation)) {
                    return new s_2.c_2(false, "delegateinvitation(sysdata.it.core.repository.remote.model.InvitationDTO).\n"
                            + " Expected:\n" + _infoDelegateinvitation + "\n"
                            + " Found:\n" + _existingDelegateinvitation);
                }
                final HashMap<String, e_2.a_2> _columnsReceivedinvitation = new HashMap<String, e_2.a_2>(13);
                // Apart from this first entry, the list repeats delegateinvitation's twelve
                // columns. A column added to one CREATE statement and not to its list makes the
                // comparison fail.
                _columnsReceivedinvitation.put("invitationTimestamp", new e_2.a_2("invitationTimestamp", "INTEGER", true, 0, null, 1));
                _columnsReceivedinvitation.put("did", new e_2.a_2("did", "INTEGER", true, 1, null, 1));
                _columnsReceivedinvitation.put("id", new e_2.a_2("id", "INTEGER", false, 0, null, 1));
                _columnsReceivedinvitation.put("status", new e_2.a_2("status", "TEXT", false, 0, null, 1));
                _columnsReceivedinvitation.put("firstName", new e_2.a_2("firstName", "TEXT", false, 0, null, 1));
                _columnsReceivedinvitation.put("pid", new e_2.a_2("pid", "INTEGER", false, 0, null, 1));
                _columnsReceivedinvitation.put("lastName", new e_2.a_2("lastName", "TEXT", false, 0, null, 1));
                _columnsReceivedinvitation.put("mail", new e_2.a_2("mail", "TEXT", false, 0, null, 1));
                _columnsReceivedinvitation.put("photo", new e_2.a_2("photo", "TEXT", false, 0, null, 1));
                _columnsReceivedinvitation.put("kitName", new e_2.a_2("kitName", "TEXT", false, 0, null, 1));
                _columnsReceivedinvitation.put("kitTspId", new e_2.a_2("kitTspId", "TEXT", false, 0, null, 1));
                _columnsReceivedinvitation.put("product", new e_2.a_2("product", "TEXT", false, 0, null, 1));
                _columnsReceivedinvitation.put("telematicId", new e_2.a_2("telematicId", "TEXT", false, 0, null, 1));
                final HashSet<e_2.c_2> _foreignKeysReceivedinvitation = new HashSet<e_2.c_2>(0);
                final HashSet<e_2.e_3> _indicesReceivedinvitation = new HashSet<e_2.e_3>(0);
                final e_2 _infoReceivedinvitation = new e_2("receivedinvitation", _columnsReceivedinvitation, _foreignKeysReceivedinvitation, _indicesReceivedinvitation);
                final e_2 _existingReceivedinvitation = e_2.a(_db, "receivedinvitation");
                if (!_infoReceivedinvitation.equals(_existingReceivedinvitation)) {
                    return new s_2.c_2(false, "receivedinvitation(sysdata.it.core.repository.remote.model.ReceivedInvitationDTO).\n"
                            + " Expected:\n" + _infoReceivedinvitation + "\n"
                            + " Found:\n" + _existingReceivedinvitation);
                }
                // This is reached only when all three tables match.
                return new s_2.c_2(true, null);
            }
        }, "992bef4984338bd43ff5206553bd8310", "0891e8347d050d31c961fb56e669e2fa");
        final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.a)
                .c(configuration.b)
                .b(_openCallback)
                .a();
        final h_2 _helper = configuration.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<l0.a_2> j(Map<Class<Object>, Object> autoMigrationSpecs) {
        return new ArrayList<l0.a_2>();
    }

    @Override
    public Set<Class<Object>> o() {
        return new HashSet<Class<Object>>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> p() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Maps each DAO interface to the converter classes its implementation reports.
        _typeConvertersMap.put(ProductDao.class, ProductDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(DelegateDao.class, DelegateDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public DelegateDao getDelegateDao() {
        // The volatile read lets the common path skip locking. The second check under the lock
        // stops two threads from each creating a DelegateDao_Impl.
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
        // Same lazy pattern as getDelegateDao, locking on this database object too.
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
