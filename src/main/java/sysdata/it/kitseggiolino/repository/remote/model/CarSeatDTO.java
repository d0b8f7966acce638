/*
 * Holds a car seat's name, code and comfort settings: heating and ventilation flags with their
 * levels, plus a massage flag and level. Callers fill a CarSeatDTO.Builder through chained
 * setters, then build() hands the builder to the private constructor. The constructor copies each
 * value through the builder's package-level static accessors. The DTO exposes only getters, so its
 * values cannot change after build(); the builder can be changed and built again to produce
 * further, independent instances.
 */
package sysdata.it.kitseggiolino.repository.remote.model;

public class CarSeatDTO {
    private String name;
    private String code;
    private boolean heated;
    private boolean ventilated;
    private int heatLevel;
    private int coolLevel;
    private boolean massaging;
    private int massageLevel;

    /**
     * Reachable only from Builder.build(), so every instance comes from a builder; values never
     * set on the builder arrive as null, false or 0.
     */
    private CarSeatDTO(Builder builder) {
        name = Builder.getName(builder);
        code = Builder.getCode(builder);
        heated = Builder.isHeated(builder);
        ventilated = Builder.isVentilated(builder);
        heatLevel = Builder.getHeatLevel(builder);
        coolLevel = Builder.getCoolLevel(builder);
        massaging = Builder.isMassaging(builder);
        massageLevel = Builder.getMassageLevel(builder);
    }

    public int getHeatLevel() {
        return heatLevel;
    }

    public String getCode() {
        return code;
    }

    public int getCoolLevel() {
        return coolLevel;
    }

    public String getName() {
        return name;
    }

    public int getMassageLevel() {
        return massageLevel;
    }

    public boolean isVentilated() {
        return ventilated;
    }

    public boolean isHeated() {
        return heated;
    }

    public boolean isMassaging() {
        return massaging;
    }

    public static final class Builder {
        private String name;
        private String code;
        private boolean heated;
        private boolean ventilated;
        private int heatLevel;
        private int coolLevel;
        private boolean massaging;
        private int massageLevel;

        /**
         * Sets massageLevel to 0, the same as the int default, so a seat built without
         * setMassageLevel reports level 0.
         */
        public Builder() {
            this.massageLevel = 0;
        }

        /**
         * These static accessors read a given builder's fields for the outer constructor and
         * validate nothing, so any int, negatives included, passes through unchanged.
         */
        static boolean isVentilated(Builder builder) {
            return builder.ventilated;
        }

        static int getHeatLevel(Builder builder) {
            return builder.heatLevel;
        }

        static boolean isHeated(Builder builder) {
            return builder.heated;
        }

        static boolean isMassaging(Builder builder) {
            return builder.massaging;
        }

        static String getCode(Builder builder) {
            return builder.code;
        }

        static int getCoolLevel(Builder builder) {
            return builder.coolLevel;
        }

        static String getName(Builder builder) {
            return builder.name;
        }

        static int getMassageLevel(Builder builder) {
            return builder.massageLevel;
        }

        public Builder setVentilated(boolean ventilated) {
            this.ventilated = ventilated;
            return this;
        }

        public Builder setHeatLevel(int heatLevel) {
            this.heatLevel = heatLevel;
            return this;
        }

        /**
         * Each call creates a new CarSeatDTO from the builder's current values; later setter calls
         * on the same builder do not affect instances already built.
         */
        public CarSeatDTO build() {
            return new CarSeatDTO(this);
        }

        public Builder setHeated(boolean heated) {
            this.heated = heated;
            return this;
        }

        public Builder setMassaging(boolean massaging) {
            this.massaging = massaging;
            return this;
        }

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setCoolLevel(int coolLevel) {
            this.coolLevel = coolLevel;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setMassageLevel(int massageLevel) {
            this.massageLevel = massageLevel;
            return this;
        }
    }
}
