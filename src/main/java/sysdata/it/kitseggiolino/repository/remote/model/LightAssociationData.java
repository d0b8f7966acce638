package sysdata.it.kitseggiolino.repository.remote.model;

/**
 * An already registered kit whose seat is being associated again (light association): the seat's
 * MAC address, the kit id and how many friends the kit has.
 */
public class LightAssociationData {

    private final String macAddress;

    private final long kitId;

    private final int friendsCount;

    public LightAssociationData(String macAddress, long kitId, int friendsCount) {
        this.macAddress = macAddress;
        this.kitId = kitId;
        this.friendsCount = friendsCount;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public long getKitId() {
        return kitId;
    }

    public int getFriendsCount() {
        return friendsCount;
    }
}
