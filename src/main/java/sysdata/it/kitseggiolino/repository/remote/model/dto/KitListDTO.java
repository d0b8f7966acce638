package sysdata.it.kitseggiolino.repository.remote.model.dto;

import java.util.List;

import sysdata.it.kitseggiolino.repository.remote.model.SeatKit;

/**
 * The user's seat kits as the app uses them, with the version of the server list they came from.
 */
public class KitListDTO {

    private List<SeatKit> kits;

    /**
     * The list's version, stamped on each stored kit as its local version (the friendsNumber
     * column): it is the kit's friends count, and getFriendsCount returns it.
     */
    private int version;

    public List<SeatKit> getKits() {
        return kits;
    }

    public void setKits(List<SeatKit> kits) {
        this.kits = kits;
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
