/*
 * Holds a vehicle's make, model and connection flag for data-bound views. Instances come from a
 * chained Builder, whose build() passes itself to the private constructor, which copies each
 * builder field through the model's setters.
 */
package sysdata.it.kitseggiolino.ui.widget.model;

public class VehicleUiModel extends androidx.databinding.BaseObservable {

    private String make;

    private String model;

    private boolean connected;

    private VehicleUiModel(VehicleUiModel.Builder builder) {
        setMake(VehicleUiModel.Builder.getMake(builder));
        setModel(VehicleUiModel.Builder.getModel(builder));
        // connected comes from the builder's default of false, so a freshly built model reports
        // false until setConnected changes it.
        setConnected(VehicleUiModel.Builder.isConnected(builder));
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * No setter here calls notifyPropertyChanged, so bound views are not told about changes made
     * after binding.
     */
    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public static final class Builder {
        private String make;
        private String model;
        private boolean connected = false;

        public Builder() {
        }

        public VehicleUiModel build() {
            return new VehicleUiModel(this);
        }

        public VehicleUiModel.Builder setMake(String make) {
            this.make = make;
            return this;
        }

        public VehicleUiModel.Builder setModel(String model) {
            this.model = model;
            return this;
        }

        /**
         * The model's constructor uses these package-private readers to pull each builder field.
         */
        static boolean isConnected(Builder builder) {
            return builder.connected;
        }

        static String getMake(Builder builder) {
            return builder.make;
        }

        static String getModel(Builder builder) {
            return builder.model;
        }
    }
}
