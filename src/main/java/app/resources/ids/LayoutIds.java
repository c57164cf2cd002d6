/*
 * Holds integer IDs for layout resources as compile-time constants. Every value shares the 0x7f0d
 * prefix, which in the Android resource ID layout marks one package (0x7f) and one resource type
 * (0x0d), leaving the low 16 bits as the entry index.
 */
package app.resources.ids;

@SuppressWarnings("unused")
public final class LayoutIds
{
    /**
     * Entries from abc_action_bar_title_item at 0x0000 to abc_tooltip at 0x001b run one apart, 28
     * entries in all. The padding after the names only aligns the literals and has no effect on
     * the values.
     */
    public static final int abc_action_bar_title_item           = 0x7f0d0000;
    public static final int abc_action_bar_up_container         = 0x7f0d0001;
    public static final int abc_action_menu_item_layout         = 0x7f0d0002;
    public static final int abc_action_menu_layout              = 0x7f0d0003;
    public static final int abc_action_mode_bar                 = 0x7f0d0004;
    public static final int abc_action_mode_close_item_material = 0x7f0d0005;
    public static final int abc_activity_chooser_view           = 0x7f0d0006;
    public static final int abc_activity_chooser_view_list_item = 0x7f0d0007;
    public static final int abc_alert_dialog_button_bar_material= 0x7f0d0008;
    public static final int abc_alert_dialog_material           = 0x7f0d0009;
    public static final int abc_alert_dialog_title_material     = 0x7f0d000a;
    public static final int abc_cascading_menu_item_layout      = 0x7f0d000b;
    public static final int abc_dialog_title_material           = 0x7f0d000c;
    public static final int abc_expanded_menu_layout            = 0x7f0d000d;
    public static final int abc_list_menu_item_checkbox         = 0x7f0d000e;
    public static final int abc_list_menu_item_icon             = 0x7f0d000f;
    public static final int abc_list_menu_item_layout           = 0x7f0d0010;
    public static final int abc_list_menu_item_radio            = 0x7f0d0011;
    public static final int abc_popup_menu_header_item_layout   = 0x7f0d0012;
    public static final int abc_popup_menu_item_layout          = 0x7f0d0013;
    public static final int abc_screen_content_include          = 0x7f0d0014;
    public static final int abc_screen_simple                   = 0x7f0d0015;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0d0016;
    public static final int abc_screen_toolbar                  = 0x7f0d0017;
    public static final int abc_search_dropdown_item_icons_2line= 0x7f0d0018;
    public static final int abc_search_view                     = 0x7f0d0019;
    public static final int abc_select_dialog_material          = 0x7f0d001a;
    public static final int abc_tooltip                         = 0x7f0d001b;
    /**
     * custom_dialog jumps to 0x002b, so the numbering is not contiguous. Because these constants
     * are inlined into callers at compile time, a changed value takes effect only in classes
     * recompiled against it.
     */
    public static final int custom_dialog                       = 0x7f0d002b;
    public static final int notification_action                 = 0x7f0d0092;
    public static final int notification_action_tombstone       = 0x7f0d0093;
    public static final int notification_template_custom_big    = 0x7f0d009a;
    public static final int notification_template_icon_group    = 0x7f0d009b;
    /**
     * The entry goes from 0x009b to 0x009f here, another gap, so IDs must be copied from the
     * resource table instead of counted.
     */
    public static final int notification_template_part_chronometer = 0x7f0d009f;
    public static final int notification_template_part_time     = 0x7f0d00a0;
    public static final int select_dialog_item_material         = 0x7f0d00a9;
    public static final int select_dialog_multichoice_material  = 0x7f0d00aa;
    public static final int select_dialog_singlechoice_material = 0x7f0d00ab;
    /**
     * The last field, 0x00af, is the highest entry in this class; values stay unique and in
     * ascending order.
     */
    public static final int support_simple_spinner_dropdown_item= 0x7f0d00af;
}
