package sysdata.it.kitseggiolino.repository.remote.model.dto;

import sysdata.it.kitseggiolino.repository.remote.model.SeatKit;

/**
 * One seat kit as the app uses it, with the version of the server list it came from.
 */
public class KitDTO {

    private SeatKit kit;

    /**
     * The list's version, stamped on each stored kit as its local version (the friendsNumber
     * column): it is the kit's friends count, and getFriendsCount returns it.
     */
    private int version;

    public SeatKit getSeatKit() {
        return kit;
    }

    public void setKit(SeatKit kit) {
        this.kit = kit;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getFriendsCount() {
        return version;
    }
}
