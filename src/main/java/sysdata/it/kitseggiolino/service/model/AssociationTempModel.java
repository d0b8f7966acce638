/*
 * Holds one association attempt: whether it is the first association, fixed at construction, and a
 * MAC address that starts out null and can be filled in later.
 */
package sysdata.it.kitseggiolino.service.model;

public class AssociationTempModel {
    private boolean isFirstAssociation;
    /**
     * Stays null until setMacAddress is called, and toString then prints it as macAddress='null'.
     */
    private String macAddress = null;

    public AssociationTempModel(boolean isFirst){
        isFirstAssociation = isFirst;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public boolean isFirstAssociation() {
        return isFirstAssociation;
    }

    public void setMacAddress(String mMacAddress) {
        this.macAddress = mMacAddress;
    }

    @Override
    public String toString() {
        return "AssociationTempModel{" +
                "isFirstAssociation=" + isFirstAssociation +
                ", macAddress='" + macAddress + '\'' +
                '}';
    }
}
