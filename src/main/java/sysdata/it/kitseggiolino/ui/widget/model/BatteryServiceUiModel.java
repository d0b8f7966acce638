/*
 * Carries a battery level for a widget, built through a Builder whose level the private
 * constructor copies in. The nested enum defines three battery bands, each with a threshold and a
 * color taken from the shared Configuration color set.
 */
package sysdata.it.kitseggiolino.ui.widget.model;

import java.util.HashMap;
import java.util.Map;

import sysdata.it.core.repository.disk.Configuration;

public class BatteryServiceUiModel {

    private int level;

    private BatteryServiceUiModel(Builder builder) {
        setLevel(builder.level);
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public enum BatteryLevelEnum {
        /**
         * These colors are read once, when the enum class is first initialized. Configuration must
         * already hold its color set at that point, and later changes to that set are not picked
         * up.
         */
        HIGH_BATTERY(75, Configuration.getColor().getPositiveColor()),
        MEDIUM_BATTERY(50, Configuration.getColor().getWarningColor()),
        LOW_BATTERY(25, Configuration.getColor().getNegativeColor());


        private static final Map lookup = new HashMap();
        static {
            for (BatteryLevelEnum l : BatteryLevelEnum.values())
                lookup.put(l.getValue(), l);
        }

        private String color;
        private int value;

        BatteryLevelEnum(int value, String color){
            this.value = value;
            this.color = color;
        }

        public String getColor() {
            return color;
        }

        public int getValue() {
            return value;
        }
    }

    public static final class Builder {
        private int level;

        public Builder() {
        }

        public Builder setLevel(int val) {
            level = val;
            return this;
        }

        public BatteryServiceUiModel build() {
            return new BatteryServiceUiModel(this);
        }
    }
}
