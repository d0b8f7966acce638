/*
 * Gson model of per-product configuration keyed by product name. ProductType maps a product's
 * value string to its drawable and label. getConfigFor picks the config block that matches a value
 * string.
 */
package sysdata.it.core.repository.disk;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;

public class Product {

    @SerializedName("Seat")
    private ProductInfoConfig seat;

    @SerializedName("Car")
    private ProductInfoConfig car;

    public enum ProductType {

        PRODUCT_SEGGIOLINO("Seat", R.drawable.ic_product_home, R.string.service_type_seat),;

        private final String value;

        private final int image;
        private final String label;

        /**
         * Filled once in the static block and keyed by each constant's value, so fromValue is a
         * single map lookup; an unknown or null string gives null.
         */
        private static final Map lookup = new HashMap();

        static {
            for (ProductType productType : ProductType.values()) {
                lookup.put(productType.getValue(), productType);
            }
        }

        ProductType(String value, int image, int label) {

            this.value = value;
            this.image = image;
            // The label is resolved once, when the enum is initialised. The application context
            // must therefore exist before ProductType is first used, and the label keeps the
            // language that was current at that moment.
            this.label = CoreApplicationContext.getAppContext().getString(label);

        }

        public static ProductType fromValue(String value) {

            return (ProductType) lookup.get(value);

        }

        public int getImage() {

            return image;

        }

        public String getLabel() {

            return label;

        }

        public String getKitValue() {

            // For "Seat" this gives "kitseat".
            return "kit" + value.toLowerCase();

        }

        public String getValue() {

            return value;

        }

        @Override
        public String toString() {

            return value;

        }

    }

    public ProductInfoConfig getConfigFor(String productType) {

        ProductInfoConfig productConfig = null;

        // productType must be non-null because equals is called on it. Any value other than "Seat"
        // returns null.
        if (productType.equals(ProductType.PRODUCT_SEGGIOLINO.getValue())) {

            productConfig = getSeat();

        }
       ///aggiungere altri prodotti non attualmente implementati solo i seggiolini
        return productConfig;

    }

    public ProductInfoConfig getSeat() {
        return seat;
    }



}
