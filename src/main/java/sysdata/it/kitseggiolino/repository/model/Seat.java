package sysdata.it.kitseggiolino.repository.model;

/**
 * Model containing the cushion's state sent with a MQTT log: battery level, pressure (1 when a
 * child sits on it, else 0), firmware version and MAC address.
 */
public class Seat {

    private int battery;

    private int pressure;

    private String firmware;

    private String macAddress;

    public Seat(int battery, int pressure, String firmware, String macAddress) {
        this.battery = battery;
        this.pressure = pressure;
        this.firmware = firmware;
        this.macAddress = macAddress;
    }

    public int getBattery() {
        return battery;
    }

    public int getPressure() {
        return pressure;
    }

    public String getFirmware() {
        return firmware;
    }

    public String getMacAddress() {
        return macAddress;
    }
}
