/*
 * Room database for product info and delegate invitations, exposing both DAOs through one lazily
 * created process-wide instance named "core-database".
 */
package sysdata.it.core.repository.local;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.local.dao.DelegateDao;
import sysdata.it.core.repository.local.dao.ProductDao;

public abstract class CoreDatabase extends RoomDatabase {

    private static final Object lock = new Object();
    private static volatile CoreDatabase instance;

    public abstract ProductDao getProductDao();

    public abstract DelegateDao getDelegateDao();

    public static CoreDatabase getInstance() {

        // The volatile field makes a fully built instance visible to other threads, and the second
        // null check under the lock stops two threads from each building a database.
        if (instance == null) {

            synchronized (lock) {

                if (instance == null) {

                    instance = Room.databaseBuilder(CoreApplicationContext.getAppContext(), CoreDatabase.class, "core-database").allowMainThreadQueries().build();

                }

            }

        }

        return instance;

    }

}
