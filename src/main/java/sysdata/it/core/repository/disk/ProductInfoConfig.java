/*
 * Gson model of one product's settings: a colour, permission and service lists, advertising pages
 * and a delegate limit, plus a lookup of an advertising page by name.
 */
package sysdata.it.core.repository.disk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductInfoConfig {

    @SerializedName("color")
    private String color;

    @SerializedName("permission")
    private List<String> permission;

    @SerializedName("service")
    private List<String> service;

    @SerializedName("advertisingPages")
    private List<AdversitingPage> advertisingPages;

    @SerializedName("maxDelegates")
    private int maxDelegates;

    public List<AdversitingPage> getAdvertisingPages() {
        return advertisingPages;
    }

    public AdversitingPage findAdvertisingPage(String name) {
        AdversitingPage result = null;

        // The test passes only for a non-null, non-empty list. The result is the first page whose
        // name equals the argument, or null if none does. Each page's name must be non-null, since
        // equals is called on it.
        if (getAdvertisingPages() != null && (getAdvertisingPages() == null || !getAdvertisingPages().isEmpty())) {

            for (int i = 0, n = getAdvertisingPages().size(); i < n; ++i) {

                if (getAdvertisingPages().get(i).getName().equals(name)) {

                    result = getAdvertisingPages().get(i);
                    break;

                }

            }

        }

        return result;
    }

    public String getColor() {
        return color;
    }

    public int getMaxDelegates() {
        return maxDelegates;
    }

    public void setMaxDelegates(int maxDelegates) {
        this.maxDelegates = maxDelegates;
    }

}
