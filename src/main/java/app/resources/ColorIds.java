/*
 * Holds named int constants and nothing else.
 */
package app.resources;

/**
 * Each field is a compile-time constant, so code that uses it gets the value copied in when it is
 * compiled. A changed value reaches that code only after it is recompiled.
 */
public final class ColorIds {

    /** Value androidx_core_ripple_material_light */
    public static final int androidx_core_ripple_material_light = 0x7f06001c;
    /** Value androidx_core_secondary_text_default_material_light */
    public static final int androidx_core_secondary_text_default_material_light = 0x7f06001d;

    /** Value call_notification_answer_color */
    public static final int call_notification_answer_color = 0x7f06002e;
    /** Value call_notification_decline_color */
    public static final int call_notification_decline_color = 0x7f06002f;

    /** Value notification_action_color_filter */
    public static final int notification_action_color_filter = 0x7f0603bb;
    /** Value notification_icon_bg_color */
    public static final int notification_icon_bg_color = 0x7f0603bc;

}
