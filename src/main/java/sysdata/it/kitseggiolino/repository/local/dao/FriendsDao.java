package sysdata.it.kitseggiolino.repository.local.dao;

import java.util.List;

import sysdata.it.kitseggiolino.repository.local.model.FriendDb;

/**
 * Access to the friend table (the user's emergency contacts kept locally).
 */
public interface FriendsDao {

    List<FriendDb> getAll();

    void insert(FriendDb friend);

    void deleteAll();
}
