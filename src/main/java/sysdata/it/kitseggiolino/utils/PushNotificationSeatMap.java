/*
 * Holds two lookup enums for seat-kit push notifications. AlertFilter maps integer filter ids to
 * localized labels, and AlertType maps alert type strings to notification icons. Each enum fills a
 * static map in a static block that runs after its constants exist, and its lookup method reads
 * that map.
 */
package sysdata.it.kitseggiolino.utils;

import java.util.HashMap;
import java.util.Map;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.kitseggiolino.R;

/**
 * Push notification maps of the seat kit: the alert list filters and the alert types.
 */
public final class PushNotificationSeatMap {

public enum AlertFilter
{
    /**
     * Labels are resolved through CoreApplicationContext when the enum class initializes. The app
     * context must therefore exist before first use, and each label is fixed from then on.
     */
    NO_FILTER(0, CoreApplicationContext.getAppContext().getString(R.string.event_notification_filter_popup_option_all_notifications)),
    FRUIZIONI(1, CoreApplicationContext.getAppContext().getString(R.string.event_notification_filter_car_option_fruition)),
    CONFIGURAZIONI(2, CoreApplicationContext.getAppContext().getString(R.string.event_notification_filter_car_option_configuration)),
    ;

    private int value;
    private String text;
    private static final Map lookup = new HashMap<>();

    static
    {
        for (AlertFilter type : AlertFilter.values())
        {
            // Keys are the int values autoboxed to Integer, so fromValue looks them up with the
            // same boxed type.
            lookup.put(type.getValue(), type);
        }
    }

    AlertFilter(int value, String text)
    {
        this.value = value;
        this.text = text;
    }

    /**
     * Returns null for an unknown id: fromValue(1) gives FRUIZIONI, while fromValue(3) gives null.
     */
    public static AlertFilter fromValue(int value)
    {
        AlertFilter type = (AlertFilter) AlertFilter.lookup.get(value);
        return type;
    }

    public String getText()
    {
        return text;
    }

    public String valueAsString()
    {
        // Decimal text of the id, e.g. "2" for CONFIGURAZIONI.
        return String.valueOf(value);
    }

    public int getValue()
    {
        return value;
    }

}

public enum AlertType
{
    babyonboard("babyonboard", R.drawable.ic_notification_alarm),
    firmwareupgraded("firmwareupgraded", R.drawable.ic_notification_update_firmware);

    private String type;
    private int icon;

    private static final Map lookup = new HashMap<>();

    static
    {
        for (AlertType type : AlertType.values())
        {
            lookup.put(type.getType(), type);
        }
    }

    private AlertType(String t, int i)
    {
        type = t;
        icon = i;
    }

    /**
     * Matching is exact and case-sensitive: "babyonboard" gives babyonboard, while "BabyOnBoard"
     * or null gives null.
     */
    public static AlertType fromType(String type)
    {
        if (!lookup.containsKey(type))
            return null;
        return (AlertType) lookup.get(type);
    }

    public String getType()
    {
        return type;
    }

    public int getIcon()
    {
        return icon;
    }
}
}
