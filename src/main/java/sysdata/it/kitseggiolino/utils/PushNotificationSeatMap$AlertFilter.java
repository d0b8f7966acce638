package sysdata.it.kitseggiolino.utils;

import java.util.HashMap;
import java.util.Map;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.kitseggiolino.R;

/**
 * Filter options for the alert list, keyed by a numeric id, each with a localized label.
 */
public enum PushNotificationSeatMap$AlertFilter
{
    /**
     * Labels are resolved once, when the enum class initializes. The app context must already
     * exist at that point, and a later locale change is not reflected.
     */
    NO_FILTER(0, CoreApplicationContext.getAppContext().getString(R.string.event_notification_filter_popup_option_all_notifications)),
    FRUIZIONI(1, CoreApplicationContext.getAppContext().getString(R.string.event_notification_filter_car_option_fruition)),
    CONFIGURAZIONI(2, CoreApplicationContext.getAppContext().getString(R.string.event_notification_filter_car_option_configuration)),
    ;

    private int value;
    private String text;
    private static final Map lookup = new HashMap<>();

    /**
     * Maps id to constant. If two constants ever shared an id, the later one would win.
     */
    static
    {
        for (PushNotificationSeatMap$AlertFilter type : PushNotificationSeatMap$AlertFilter.values())
        {
            lookup.put(type.getValue(), type);
        }
    }

    PushNotificationSeatMap$AlertFilter(int value, String text)
    {
        this.value = value;
        this.text = text;
    }

    /**
     * Returns null for an id with no matching constant.
     */
    public static PushNotificationSeatMap$AlertFilter fromValue(int value)
    {
        PushNotificationSeatMap$AlertFilter type = (PushNotificationSeatMap$AlertFilter) PushNotificationSeatMap$AlertFilter.lookup.get(value);
        return type;
    }

    public String getText()
    {
        return text;
    }

    public String valueAsString()
    {
        return String.valueOf(value);
    }

    public int getValue()
    {
        return value;
    }

}
