package sysdata.it.kitseggiolino.utils;

import java.util.HashMap;
import java.util.Map;

import sysdata.it.kitseggiolino.R;

/**
 * Alert types keyed by their type string, each carrying the drawable used as its notification
 * icon.
 */
public enum PushNotificationSeatMap$AlertType
{
    babyonboard("babyonboard", R.drawable.ic_notification_alarm),
    firmwareupgraded("firmwareupgraded", R.drawable.ic_notification_update_firmware);

    private String type;
    private int icon;

    private static final Map lookup = new HashMap<>();

    static
    {
        for (PushNotificationSeatMap$AlertType type : PushNotificationSeatMap$AlertType.values())
        {
            lookup.put(type.getType(), type);
        }
    }

    private PushNotificationSeatMap$AlertType(String t, int i)
    {
        type = t;
        icon = i;
    }

    /**
     * Returns null for an unknown type, and also for a null type, since HashMap accepts a null key
     * lookup.
     */
    public static PushNotificationSeatMap$AlertType fromType(String type)
    {
        if (!lookup.containsKey(type))
            return null;
        return (PushNotificationSeatMap$AlertType) lookup.get(type);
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
