/*
 * Declares named int constants, one for the status bar and the rest with the call_notification_
 * prefix, in a final class with no other members.
 */
package app.resources;

/**
 * The first field listed has the largest value, so the order of declaration is not the numeric
 * order. Every field is a compile-time constant that is copied into the code using it.
 */
public final class StringIds {

    /** Value status_bar_notification_info_overflow */
    public static final int status_bar_notification_info_overflow = 0x7f1103ba;

    /** Value call_notification_answer_action */
    public static final int call_notification_answer_action = 0x7f11004c;
    /** Value call_notification_answer_video_action */
    public static final int call_notification_answer_video_action = 0x7f11004d;
    /** Value call_notification_decline_action */
    public static final int call_notification_decline_action = 0x7f11004e;
    /** Value call_notification_hang_up_action */
    public static final int call_notification_hang_up_action = 0x7f11004f;
    /** Value call_notification_incoming_text */
    public static final int call_notification_incoming_text = 0x7f110050;
    /** Value call_notification_ongoing_text */
    public static final int call_notification_ongoing_text = 0x7f110051;
    /** Value call_notification_screening_text */
    public static final int call_notification_screening_text = 0x7f110052;

}
