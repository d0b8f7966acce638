/*
 * Reads the app configuration once from a raw JSON resource through Gson and keeps it in a lazily
 * built shared instance. The static helpers read the colour scheme, fonts, product settings,
 * vendor and languages from that instance. The fields are filled only by Gson.
 */
package sysdata.it.core.repository.disk;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;

import sysdata.it.core.utils.GsonUtils;
import sysdata.it.core.utils.Utils;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class Configuration {

    private static final BaseLogger logger = BaseLoggerFactory.forClass(Configuration.class);

    private static Configuration instance = null;

    private Configuration() {}

    public static Configuration getInstance() {

        // The first call reads and parses the resource; every later call returns the same object.
        if (instance == null) {

            // stays an empty configuration if the file cannot be read
            instance = new Configuration();

            try {

                String result = Utils.readRawResource("configuration");
                // Only IOException is caught. If parsing throws, the empty configuration assigned
                // above remains, and later calls return it without trying again.
                instance = GsonUtils.getDefaultGson().fromJson(result, Configuration.class);

            } catch (IOException ioe) {

                logger.error(ioe.getMessage());

            }

        }

        return instance;
    }


    public static boolean isCollectionHidden() {
        return getInstance().isProductCollectionViewHidden();
    }


    public static Color getColor() {
        return getInstance().getColorScheme();
    }

    public static Color getColors() {
        return getColor();
    }

    public static FontStyle getFontStyle() {
        return getInstance().getFontConfig();
    }

    public static Product getProduct() {
        return getInstance().getProductConfig();
    }


    @SerializedName("vendor")
    private String vendor;

    public static String getVendor() {
        return getInstance().vendor;
    }

    @SerializedName("languages")
    private Language languages;

    public static Language getLanguage() {
        return getInstance().languages;
    }

    /**
     * Primitive fields default to 0 and false when their key is missing from the JSON.
     */
    @SerializedName("sessionTimer")
    private int sessionTimer;

    @SerializedName("product")
    private Product product;

    @SerializedName("colors")
    private Color colors;

    @SerializedName("fontStyle")
    private FontStyle fontStyle;

    @SerializedName("contacts")
    private Contacts contacts;

    @SerializedName("isProductCollectionViewHidden")
    private boolean isProductCollectionViewHidden;

    public Color getColorScheme() {
        return colors;
    }

    public FontStyle getFontConfig() {
        return fontStyle;
    }

    public Product getProductConfig() {
        return product;
    }

    public boolean isProductCollectionViewHidden() {
        return isProductCollectionViewHidden;
    }


}
