/*
 * Carries the state of a connection for display: whether it is connected, the signal strength, the
 * device name and address, and a status text. Values are gathered on the Builder and copied across
 * by the private constructor, and the setters can still change them afterwards. The nested enum
 * pairs RSSI thresholds with a quality label and a color.
 */
package sysdata.it.kitseggiolino.ui.widget.model;

import java.util.HashMap;
import java.util.Map;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.kitseggiolino.R;

public class BleConnectionServiceUiModel {

    private boolean connected;
    /**
     * Signal strength, compared with the negative RssiValueEnum thresholds, where a value nearer
     * zero ranks higher, e.g. -60 for good against -80 for medium.
     */
    private int rssi;
    private String address;
    private String statusText;
    private String name;

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    public String getAddress() {
        return address;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Copies every builder field, statusText included, so any field left unset on the Builder
     * stays null, zero or false here.
     */
    private BleConnectionServiceUiModel(Builder builder) {
        setAddress(builder.address);
        setName(builder.name);
        setRssi(builder.rssi);
        setConnected(builder.connected);
        setStatusText(builder.statusText);
    }

    public enum RssiValueEnum {
        /**
         * The label text and color are resolved once, when the enum class initializes. The core
         * application context and Configuration must therefore be ready before first use, and a
         * later locale change does not update the text.
         */
        GOOD_SIGNAL(-60, CoreApplicationContext.getAppContext().getString(R.string.ble_connection_service_signal_quality_good), Configuration.getColor().getPositiveColor()),
        MEDIUM_SIGNAL(-80, CoreApplicationContext.getAppContext().getString(R.string.ble_connection_service_signal_quality_medium), Configuration.getColor().getWarningColor()),
        BAD_SIGNAL(-255, CoreApplicationContext.getAppContext().getString(R.string.ble_connection_service_signal_quality_bad), Configuration.getColor().getNegativeColor());


        /**
         * Raw map from each constant's threshold to the constant, e.g. -80 to MEDIUM_SIGNAL. The
         * static block below fills it, and that works because enum constants are built before
         * static blocks run.
         */
        private static final Map lookup = new HashMap();

        static {
            for (RssiValueEnum rve : RssiValueEnum.values())
                lookup.put(rve.getValue(), rve);
        }

        private String text;
        private int value;
        private String color;

        RssiValueEnum(int value, String text, String color){
            this.value = value;
            this.text = text;
            this.color = color;
        }

        public String getColor() {
            return color;
        }

        public String getText() {
            return text;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Fields default to false, 0 and null, so build may be called with none of them set.
     */
    public static final class Builder {
        private boolean connected;
        private int rssi;
        private String name;
        private String address;
        private String statusText;

        public Builder() {
        }

        public Builder setConnected(boolean val) {
            connected = val;
            return this;
        }

        public Builder setRssi(int val) {
            rssi = val;
            return this;
        }

        public Builder setName(String val) {
            name = val;
            return this;
        }

        public Builder setAddress(String val) {
            address = val;
            return this;
        }

        public Builder setStatusText(String val) {
            statusText = val;
            return this;
        }

        public BleConnectionServiceUiModel build() {
            return new BleConnectionServiceUiModel(this);
        }
    }
}
