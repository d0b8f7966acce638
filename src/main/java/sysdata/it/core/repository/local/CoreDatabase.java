package sysdata.it.core.repository.local;

import k0.p_2;
import k0.q_2;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.local.dao.DelegateDao;
import sysdata.it.core.repository.local.dao.ProductDao;

public abstract class CoreDatabase extends q_2 {

    private static final Object lock = new Object();
    private static CoreDatabase instance;

    public abstract ProductDao getProductDao();

    public abstract DelegateDao getDelegateDao();

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building a "core-database" instance.
     */
    public static CoreDatabase getInstance() {

        if (instance == null) {

            synchronized (lock) {

                if (instance == null) {

                    instance = p_2.a(CoreApplicationContext.getAppContext(), CoreDatabase.class, "core-database").b().c();

                }

            }

        }

        return instance;

    }

}
