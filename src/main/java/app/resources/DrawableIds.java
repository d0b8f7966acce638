/*
 * Declares named int constants with the ic_call_, notification_ and notify_panel_ prefixes. The
 * class is final and holds only static fields, and its implicit constructor builds an object with
 * no state.
 */
package app.resources;

/**
 * Every field is a static final int set from a literal, so users get the value copied in at
 * compile time and must be recompiled after a change. Within the listing the values rise from the
 * first field to the last, but nothing enforces that order or that the values are unique.
 */
public final class DrawableIds {

    /** Value ic_call_answer */
    public static final int ic_call_answer = 0x7f0800d2;
    /** Value ic_call_answer_low */
    public static final int ic_call_answer_low = 0x7f0800d3;
    /** Value ic_call_answer_video */
    public static final int ic_call_answer_video = 0x7f0800d4;
    /** Value ic_call_answer_video_low */
    public static final int ic_call_answer_video_low = 0x7f0800d5;
    /** Value ic_call_decline */
    public static final int ic_call_decline = 0x7f0800d6;
    /** Value ic_call_decline_low */
    public static final int ic_call_decline_low = 0x7f0800d7;
    /** Value notification_action_background */
    public static final int notification_action_background = 0x7f08015d;
    /** Value notification_bg */
    public static final int notification_bg = 0x7f08015e;
    /** Value notification_bg_low */
    public static final int notification_bg_low = 0x7f08015f;
    /** Value notification_bg_low_normal */
    public static final int notification_bg_low_normal = 0x7f080160;
    /** Value notification_bg_low_pressed */
    public static final int notification_bg_low_pressed = 0x7f080161;
    /** Value notification_bg_normal */
    public static final int notification_bg_normal = 0x7f080162;
    /** Value notification_bg_normal_pressed */
    public static final int notification_bg_normal_pressed = 0x7f080163;
    /** Value notification_icon_background */
    public static final int notification_icon_background = 0x7f080164;
    /** Value notification_oversize_large_icon_bg */
    public static final int notification_oversize_large_icon_bg = 0x7f080165;
    /** Value notification_template_icon_bg */
    public static final int notification_template_icon_bg = 0x7f080167;
    /** Value notification_template_icon_low_bg */
    public static final int notification_template_icon_low_bg = 0x7f080168;
    /** Value notification_tile_bg */
    public static final int notification_tile_bg = 0x7f080169;
    /** Value notify_panel_notification_icon_bg */
    public static final int notify_panel_notification_icon_bg = 0x7f08016a;

}
