package sysdata.it.kitseggiolino.repository.local.dao;

/**
 * Access to the event table (the kit's alert history kept locally).
 */
public interface EventDao {

    void deleteAll();
}
