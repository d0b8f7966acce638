/*
 * Holds the display state of one child-seat kit service card. A Builder collects titles, labels,
 * icons and flags, and build() hands the builder to the private constructor. The constructor first
 * registers the icon resources of four service types with KitServiceUtils, then copies each
 * builder value into the inherited KitServiceUiModel fields through setters. Several values are
 * stored under other names; in particular the vehicle name becomes typeCode, which alone drives
 * equals and hashCode. The nested enums turn a Bluetooth state or a battery percentage into a
 * drawable id, and a critical threshold can override the battery step.
 */
package sysdata.it.kitseggiolino.ui.widget.model;

import java.util.HashMap;
import java.util.Map;

import androidx.annotation.DrawableRes;

import sysdata.it.core.BR;
import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.widget.model.KitServiceUiModel;
import sysdata.it.core.utils.KitServiceUtils;

public class KitSeggiolinoServiceUiModel extends KitServiceUiModel {

    private boolean showBle;
    private int batteryIcon;
    private int bleIcon;
    private boolean showBattery;
    private String vehicleId;
    private String vehicleTitle;
    private boolean showServiceStatus;


    private KitSeggiolinoServiceUiModel(Builder builder) {
        // The map links service keys to drawable ids for BATTERY, BLE_CONNECTION, SERVICE_STATUS
        // and VEHICLE only; the other four SeggiolinoKitServiceType constants are not registered
        // here.
        Map<String, Integer> serviceIcons = new HashMap<>();
        serviceIcons.put(SeggiolinoKitServiceType.BATTERY.getKey(),
                SeggiolinoKitServiceType.BATTERY.getIconRes());

        serviceIcons.put(SeggiolinoKitServiceType.BLE_CONNECTION.getKey(),
                SeggiolinoKitServiceType.BLE_CONNECTION.getIconRes());

        serviceIcons.put(SeggiolinoKitServiceType.SERVICE_STATUS.getKey(),
                SeggiolinoKitServiceType.SERVICE_STATUS.getIconRes());

        serviceIcons.put(SeggiolinoKitServiceType.VEHICLE.getKey(),
                SeggiolinoKitServiceType.VEHICLE.getIconRes());

        // This runs on every construction, so each build() passes the same four-entry map to
        // KitServiceUtils again.
        KitServiceUtils.addServiceIds(serviceIcons);
        // Builder values are routed to setters with other names: statusLabel goes to setSubtitle,
        // showCharging to setVisible, showStatusIcon to setExpanded, batteryDescription to
        // setSummary, batteryLevel to setOrderIndex and the builder's visible flag to setChecked.
        setShowBattery(Builder.isShowBattery(builder));
        setTitle(Builder.getTitle(builder));
        setEnabled(Builder.isEnabled(builder));
        setShowBle(Builder.isShowBle(builder));
        setVehicleId(Builder.getVehicleId(builder));
        setSubtitle(Builder.getStatusLabel(builder));
        setBatteryIcon(Builder.getBatteryIcon(builder));
        setVisible(Builder.isShowCharging(builder));
        setExpanded(Builder.isShowStatusIcon(builder));
        setBleIcon(Builder.getBleIcon(builder));
        // setSubtitle2 writes iconUrl, so the builder's subtitle text is what getIconUrl returns,
        // while getSubtitle keeps the status label set above.
        setSubtitle2(Builder.getSubtitle(builder));
        setSummary(Builder.getBatteryDescription(builder));
        setVehicleTitle(Builder.getVehicleTitle(builder));
        // The BLE description is stored as badgeText.
        setSecondaryLabel(Builder.getBleDescription(builder));
        setShowServiceStatus(Builder.isShowServiceStatus(builder));
        // The vehicle name is stored as typeCode, the only field equals and hashCode compare.
        // Changing it after the model is placed in a hash-based collection changes its hash.
        setPrimaryLabel(Builder.getVehicleName(builder));
        // The Builder starts batteryLevel at -1, and that value becomes the order index.
        setOrderIndex(Builder.getBatteryLevel(builder));
        setChecked(Builder.isVisible(builder));

    }

    public void setBatteryIcon(int batteryIcon) {
        this.batteryIcon = batteryIcon;
    }

    public void setBleIcon(int bleIcon) {
        this.bleIcon = bleIcon;
    }

    public void setShowBle(boolean showBle) {
        this.showBle = showBle;
    }

    public void setVehicleTitle(String vehicleTitle) {
        this.vehicleTitle = vehicleTitle;
    }

    public void setShowServiceStatus(boolean showServiceStatus) {
        this.showServiceStatus = showServiceStatus;
    }

    /**
     * Backs getTypeCode, so the primary label is also the model's identity for equality.
     */
    public void setPrimaryLabel(String primaryLabel) {
        this.typeCode = primaryLabel;
    }

    public void setSecondaryLabel(String secondaryLabel) {
        this.badgeText = secondaryLabel;
    }

    /**
     * Pairs a string key with a drawable id for each kit service. Because the constructor is
     * package-private, new instances can only be created from this package. MILEAGE, SPEED_LIMIT,
     * TARGET_AREA and CAR_FINDER reuse the generic service icon of SERVICE_STATUS.
     */
    public static class SeggiolinoKitServiceType extends KitServiceType {
        public static final SeggiolinoKitServiceType BATTERY = new SeggiolinoKitServiceType("battery", R.drawable.ic_battery_off);
        public static final SeggiolinoKitServiceType BLE_CONNECTION = new SeggiolinoKitServiceType("bleConnection", R.drawable.ic_connection_off);
        public static final SeggiolinoKitServiceType SERVICE_STATUS = new SeggiolinoKitServiceType("serviceStatus", R.drawable.ic_service);
        public static final SeggiolinoKitServiceType VEHICLE = new SeggiolinoKitServiceType("vehicle", R.drawable.ic_vehicle);
        public static final SeggiolinoKitServiceType MILEAGE = new SeggiolinoKitServiceType("mileage", R.drawable.ic_service);
        public static final SeggiolinoKitServiceType SPEED_LIMIT = new SeggiolinoKitServiceType("speedLimit", R.drawable.ic_service);
        public static final SeggiolinoKitServiceType TARGET_AREA = new SeggiolinoKitServiceType("targetArea", R.drawable.ic_service);
        public static final SeggiolinoKitServiceType CAR_FINDER = new SeggiolinoKitServiceType("carFinder", R.drawable.ic_service);

        private String key;
        private int iconRes;

        SeggiolinoKitServiceType(String key, int iconRes) {
            this.key = key;
            this.iconRes = iconRes;
        }

        public String getKey() {
            return key;
        }

        public int getIconRes() {
            return iconRes;
        }
    }


    /**
     * Equality compares typeCode only, and two null values count as equal. Title, flags and icons
     * are ignored, so two cards built with the same vehicle name are equal; the getClass check
     * keeps subclasses unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        KitSeggiolinoServiceUiModel that = (KitSeggiolinoServiceUiModel) obj;
        return typeCode == null ? that.typeCode == null : typeCode.equals(that.typeCode);
    }


    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Uses typeCode alone, matching equals; a null typeCode hashes to 0.
        int result = typeCode != null ? typeCode.hashCode() : 0;
        return result;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getTypeCode() {
        return typeCode;
    }

    @Override
    public String getBadgeText() {
        return badgeText;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * This is the only setter here that calls notifyPropertyChanged, so views bound to visible
     * re-read it; values changed through the other setters are not announced.
     */
    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyPropertyChanged(BR.visible);
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * A service the kit has enabled; HomeTabWidget shows the not-available screen otherwise.
     */
    public boolean isAvailable() {
        return enabled;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * Fills iconUrl, the value getIconUrl returns.
     */
    public void setSubtitle2(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setShowBattery(boolean showBattery) {
        this.showBattery = showBattery;
    }

    //region BLUETOOTH CONNECTED ENUM
    public enum BleConnectedEnum {
        /**
         * Each constant carries the kit module's drawable for its connection state, read through
         * getIcon.
         */
        CONNECTED(sysdata.it.kitseggiolino.R.drawable.ic_connection_on),
        DISCONNECTED(sysdata.it.kitseggiolino.R.drawable.ic_connection_off);

        @DrawableRes
        private int icon;

        private static final Map lookup = new HashMap<>();

        static {
            for (BleConnectedEnum type : BleConnectedEnum.values()) {
                lookup.put(type.getIcon(), type);
            }
        }

        BleConnectedEnum(@DrawableRes int icon) {
            this.icon = icon;
        }

        public @DrawableRes
        int getIcon() {
            return icon;
        }
    }
    //endregion

    //region BATTERY ENUM
    public enum BatteryServiceEnum {
        /**
         * Levels are the upper bounds of each step in percent. The -1 and -100 are not
         * percentages: fromLevel picks BATTERY_OFF for any negative level and treats a
         * criticalLevel of -100 as no threshold.
         */
        BATTERY_100(100, sysdata.it.kitseggiolino.R.drawable.ic_battery_100),
        BATTERY_75(75, sysdata.it.kitseggiolino.R.drawable.ic_battery_075),
        BATTERY_50(50, sysdata.it.kitseggiolino.R.drawable.ic_battery_050),
        BATTERY_25(25, sysdata.it.kitseggiolino.R.drawable.ic_battery_025),
        BATTERY_00(0, sysdata.it.kitseggiolino.R.drawable.ic_battery_000),
        BATTERY_OFF(-1, sysdata.it.kitseggiolino.R.drawable.ic_battery_000),
        BATTERY_25_CRITICAL(-100, sysdata.it.kitseggiolino.R.drawable.ic_battery_025_critical);

        private static final Map lookup = new HashMap<>();
        @DrawableRes
        private int icon;
        private int batteryLevel;

        static {
            // BATTERY_00 and BATTERY_OFF share one icon, so BATTERY_OFF, which comes later in
            // values(), replaces BATTERY_00 under that key.
            for (BatteryServiceEnum type : BatteryServiceEnum.values()) {
                lookup.put(type.getIcon(), type);
            }
        }

        BatteryServiceEnum(int batteryLevel, @DrawableRes int icon) {
            this.batteryLevel = batteryLevel;
            this.icon = icon;
        }

        public static BatteryServiceEnum fromLevel(int level, int criticalLevel) {
            BatteryServiceEnum enumBattery;
            // Any negative level gives BATTERY_OFF. Otherwise 0 gives BATTERY_00, 10 gives
            // BATTERY_25, exactly 25 gives BATTERY_50, 74 gives BATTERY_75, and 75 or more gives
            // BATTERY_100.
            if (level < BATTERY_00.getBatteryLevel())
                enumBattery = BATTERY_OFF;
            else {
                // a positive level is rounded up to the next step
                if (level == BATTERY_00.getBatteryLevel())
                    enumBattery = BATTERY_00;
                else if (level < BATTERY_25.getBatteryLevel())
                    enumBattery = BATTERY_25;
                else if (level < BATTERY_50.getBatteryLevel())
                    enumBattery = BATTERY_50;
                else if (level < BATTERY_75.getBatteryLevel())
                    enumBattery = BATTERY_75;
                else
                    enumBattery = BATTERY_100;
            }
            // A criticalLevel of -100 turns the override off. Otherwise any non-negative level at
            // or below the threshold becomes BATTERY_25_CRITICAL: level 60 with criticalLevel 60
            // returns critical instead of BATTERY_75, and level 0 with criticalLevel 10 returns
            // critical instead of BATTERY_00.
            if (criticalLevel != BATTERY_25_CRITICAL.getBatteryLevel() && enumBattery != BATTERY_OFF
                    && level <= criticalLevel)
                enumBattery = BATTERY_25_CRITICAL;

            return enumBattery;
        }

        public static @DrawableRes
        int iconForLevel(int level, int criticalLevel) {
            // This applies the same rules as fromLevel but returns only the drawable. For example,
            // level -3 yields BATTERY_OFF's icon, which is the same as BATTERY_00's.
            return BatteryServiceEnum.fromLevel(level, criticalLevel).getIcon();
        }

        public int getBatteryLevel() {
            return batteryLevel;
        }

        public @DrawableRes
        int getIcon() {
            return icon;
        }
    }
    //endregion


    public static final class Builder {
        private String title;
        /**
         * enabled, showCharging and showStatusIcon start false, visible starts true and
         * batteryLevel starts at -1.
         */
        private boolean enabled = false;
        private String vehicleId;
        private String statusLabel;
        private int batteryIcon;
        private boolean showBle;
        /**
         * The description and subtitle strings start from the configured default text rather than
         * null, so a model built without them still carries that text.
         */
        private String bleDescription = Configuration.getColor().getDefaultText();
        private String batteryDescription = Configuration.getColor().getDefaultText();
        private int bleIcon;
        private String vehicleName;
        private String vehicleTitle;
        private boolean showBattery;
        private boolean showServiceStatus;
        private String subtitle = Configuration.getColor().getDefaultText();
        private boolean visible = true;
        private boolean showCharging = false;
        private boolean showStatusIcon = false;
        private int batteryLevel = -1;

        public Builder() {
        }

        /**
         * These package-private static readers are what the model's constructor uses to pull each
         * builder field.
         */
        static String getTitle(Builder builder) {
            return builder.title;
        }

        static boolean isShowStatusIcon(Builder builder) {
            return builder.showStatusIcon;
        }

        static boolean isEnabled(Builder builder) {
            return builder.enabled;
        }

        static int getBatteryLevel(Builder builder) {
            return builder.batteryLevel;
        }

        static String getVehicleId(Builder builder) {
            return builder.vehicleId;
        }

        static boolean isShowCharging(Builder builder) {
            return builder.showCharging;
        }

        static String getBatteryDescription(Builder builder) {
            return builder.batteryDescription;
        }

        static String getSubtitle(Builder builder) {
            return builder.subtitle;
        }

        static boolean isShowBattery(Builder builder) {
            return builder.showBattery;
        }

        static int getBatteryIcon(Builder builder) {
            return builder.batteryIcon;
        }

        static int getBleIcon(Builder builder) {
            return builder.bleIcon;
        }

        static boolean isShowBle(Builder builder) {
            return builder.showBle;
        }

        static String getVehicleTitle(Builder builder) {
            return builder.vehicleTitle;
        }

        static boolean isShowServiceStatus(Builder builder) {
            return builder.showServiceStatus;
        }

        static String getStatusLabel(Builder builder) {
            return builder.statusLabel;
        }

        static boolean isVisible(Builder builder) {
            return builder.visible;
        }

        static String getVehicleName(Builder builder) {
            return builder.vehicleName;
        }

        static String getBleDescription(Builder builder) {
            return builder.bleDescription;
        }

        /**
         * Each setter stores its value and returns this builder, so calls can be chained before
         * build().
         */
        public Builder setBatteryIcon(int batteryIcon) {
            this.batteryIcon = batteryIcon;
            return this;
        }

        public Builder setBleIcon(int bleIcon) {
            this.bleIcon = bleIcon;
            return this;
        }

        public Builder setShowBle(boolean showBle) {
            this.showBle = showBle;
            return this;
        }

        public Builder setVehicleTitle(String vehicleTitle) {
            this.vehicleTitle = vehicleTitle;
            return this;
        }

        public Builder setShowServiceStatus(boolean showServiceStatus) {
            this.showServiceStatus = showServiceStatus;
            return this;
        }

        public Builder setStatusLabel(String statusLabel) {
            this.statusLabel = statusLabel;
            return this;
        }

        public Builder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder setVehicleName(String vehicleName) {
            this.vehicleName = vehicleName;
            return this;
        }

        /**
         * Each call creates a new model from the builder's current values, so one builder can
         * produce several models.
         */
        public KitSeggiolinoServiceUiModel build() {
            return new KitSeggiolinoServiceUiModel(this);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setShowStatusIcon(boolean showStatusIcon) {
            this.showStatusIcon = showStatusIcon;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
            return this;
        }

        public Builder setShowCharging(boolean showCharging) {
            this.showCharging = showCharging;
            return this;
        }

        public Builder setBatteryDescription(String batteryDescription) {
            this.batteryDescription = batteryDescription;
            return this;
        }

        public Builder setShowBattery(boolean showBattery) {
            this.showBattery = showBattery;
            return this;
        }
    }
}
