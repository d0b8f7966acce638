/*
 * Declares named int constants in two groups, one with the compat_ prefix and one with the
 * notification_ prefix. The class is final and has only static fields, so nothing extends it and
 * its values are read through the class name. No constructor is declared, so the implicit public
 * one exists, but it builds an object with no state.
 */
package app.resources;

/**
 * Each field is static final and set from a literal, which makes it a compile-time constant. Code
 * that uses it gets the number copied in during compilation, so a value edited here does not reach
 * that code until it is recompiled. Such constants can also serve as switch case labels. Within
 * each group the values rise in the order the fields are listed, but nothing here checks that
 * order or that the values are unique.
 */
public final class DimenIds {

    /** Value compat_button_inset_horizontal_material */
    public static final int compat_button_inset_horizontal_material = 0x7f07005e;
    /** Value compat_button_inset_vertical_material */
    public static final int compat_button_inset_vertical_material = 0x7f07005f;
    /** Value compat_button_padding_horizontal_material */
    public static final int compat_button_padding_horizontal_material = 0x7f070060;
    /** Value compat_button_padding_vertical_material */
    public static final int compat_button_padding_vertical_material = 0x7f070061;
    /** Value compat_control_corner_material */
    public static final int compat_control_corner_material = 0x7f070062;
    /** Value compat_notification_large_icon_max_height */
    public static final int compat_notification_large_icon_max_height = 0x7f070063;
    /** Value compat_notification_large_icon_max_width */
    public static final int compat_notification_large_icon_max_width = 0x7f070064;
    /** Value notification_action_icon_size */
    public static final int notification_action_icon_size = 0x7f070417;
    /** Value notification_action_text_size */
    public static final int notification_action_text_size = 0x7f070418;
    /** Value notification_big_circle_margin */
    public static final int notification_big_circle_margin = 0x7f070419;
    /** Value notification_content_margin_start */
    public static final int notification_content_margin_start = 0x7f07041a;
    /** Value notification_large_icon_height */
    public static final int notification_large_icon_height = 0x7f07041b;
    /** Value notification_large_icon_width */
    public static final int notification_large_icon_width = 0x7f07041c;
    /** Value notification_main_column_padding_top */
    public static final int notification_main_column_padding_top = 0x7f07041d;
    /** Value notification_media_narrow_margin */
    public static final int notification_media_narrow_margin = 0x7f07041e;
    /** Value notification_right_icon_size */
    public static final int notification_right_icon_size = 0x7f07041f;
    /** Value notification_right_side_padding_top */
    public static final int notification_right_side_padding_top = 0x7f070420;
    /** Value notification_small_icon_background_padding */
    public static final int notification_small_icon_background_padding = 0x7f070421;
    /** Value notification_small_icon_size_as_large */
    public static final int notification_small_icon_size_as_large = 0x7f070422;
    /** Value notification_subtext_size */
    public static final int notification_subtext_size = 0x7f070423;
    /** Value notification_top_pad */
    public static final int notification_top_pad = 0x7f070424;
    /** Value notification_top_pad_large_text */
    public static final int notification_top_pad_large_text = 0x7f070425;

}
