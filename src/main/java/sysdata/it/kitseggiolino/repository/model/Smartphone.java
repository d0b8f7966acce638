package sysdata.it.kitseggiolino.repository.model;

/**
 * Model containing the phone's state sent with a MQTT log: battery level, data status ("a" when
 * mobile data is on, "d" when off) and the cushion's signal strength.
 */
public class Smartphone {

    private int battery;

    private String gpsStatus;

    private int rssi;

    public Smartphone(int battery, String gpsStatus, int rssi) {
        this.battery = battery;
        this.gpsStatus = gpsStatus;
        this.rssi = rssi;
    }

    public int getBattery() {
        return battery;
    }

    public String getGpsStatus() {
        return gpsStatus;
    }

    public int getRssi() {
        return rssi;
    }
}
