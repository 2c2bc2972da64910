/*
 * Holds thirty-six static int constants for dimensions used by pickers, calendars, labels and
 * login screens. Each field is a static final int set from a constant, so Java copies its value
 * into any class that reads it, and that code must be rebuilt when a value here changes.
 */
package com.bralatro.wxnote;

public final class R$dimen {
    /**
     * The values run from 2131361792 (time_label_size) to 2131361827 (dimen_me_label_size), and
     * each of the thirty-six numbers in that range is used exactly once, though the names are not
     * listed in numeric order.
     */
    public static final int ampm_label_size = 2131361795;
    public static final int ampm_left_padding = 2131361797;
    public static final int date_picker_component_width = 2131361804;
    public static final int date_picker_header_height = 2131361805;
    public static final int date_picker_header_text_size = 2131361816;
    public static final int date_picker_view_animator_height = 2131361807;
    public static final int day_number_select_circle_radius = 2131361811;
    public static final int day_number_size = 2131361818;
    public static final int dialog_height = 2131361821;
    public static final int dimen_me_label_size = 2131361827;
    public static final int dimen_splash_screen_actionbar_color_height = 2131361823;
    public static final int dimen_wxnote_login_login_btn_to_title = 2131361825;
    public static final int dimen_wxnote_login_login_btn_width = 2131361826;
    /**
     * The three login entries take 2131361824, 2131361825 and 2131361826 in the order
     * title-to-top, button-to-title, button width.
     */
    public static final int dimen_wxnote_login_title_to_top = 2131361824;
    public static final int done_button_height = 2131361808;
    public static final int done_label_size = 2131361796;
    public static final int duration_label_size = 2131361793;
    public static final int extra_time_label_margin = 2131361794;
    public static final int footer_height = 2131361800;
    public static final int header_height = 2131361799;
    public static final int left_side_width = 2131361822;
    public static final int minimum_margin_sides = 2131361801;
    public static final int minimum_margin_top_bottom = 2131361802;
    public static final int month_day_label_text_size = 2131361810;
    public static final int month_label_size = 2131361817;
    public static final int month_list_item_header_height = 2131361809;
    public static final int month_select_circle_radius = 2131361812;
    public static final int picker_dimen = 2131361803;
    public static final int selected_calendar_layout_height = 2131361806;
    public static final int selected_date_day_size = 2131361814;
    public static final int selected_date_month_size = 2131361815;
    public static final int selected_date_year_size = 2131361813;
    public static final int separator_padding = 2131361798;
    public static final int time_label_size = 2131361792;
    public static final int year_label_height = 2131361819;
    public static final int year_label_text_size = 2131361820;

    /**
     * The constructor sets nothing; since every field is static, callers need no instance to read
     * them.
     */
    public R$dimen() {}
}
