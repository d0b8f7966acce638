/*
 * Holds a friend's id, name, phone number, email and a long lastUpdate value behind plain getters
 * and setters, which store whatever they are given, including null. The nested FriendsLimits enum
 * attaches the int bounds 3 and 6 to its two constants.
 */
package sysdata.it.kitseggiolino.repository.local.model;

public class FriendDb {

    public enum FriendsLimits {
        MIN_FRIENDS(3), MAX_FRIENDS(6);

        private int value;

        /**
         * getValue returns the int passed here, so MIN_FRIENDS.getValue() is 3; value is set only
         * in this constructor.
         */
        FriendsLimits(int _value) {
            value = _value;
        }

        public int getValue() {
            return value;
        }
    }

    private int id;
    private String name;
    private String phoneNumber;
    private String email;
    private long lastUpdate;



    public String getEmail() {
        return email;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getId() {
        return id;
    }

    public void setEmail(String _email) {
        email = _email;
    }

    public void setLastUpdate(long _lastUpdate) {
        lastUpdate = _lastUpdate;
    }

    public void setName(String _name) {
        name = _name;
    }

    public void setPhoneNumber(String _phoneNumber) {
        phoneNumber = _phoneNumber;
    }

    public void setId(int _id) {
        id = _id;
    }

}
