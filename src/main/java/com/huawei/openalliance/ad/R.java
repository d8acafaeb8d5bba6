package com.huawei.openalliance.ad;

import android.content.Context;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public final class R {

    public static final class drawable {
        public static int hiad_ic_details_more_normal = getResId("hiad_ic_details_more_normal", "drawable");
        public static int hiad_default_slogan = getResId("hiad_default_slogan", "drawable");
        public static int hiad_video_unmute = getResId("hiad_video_unmute", "drawable");
        public static int hiad_play = getResId("hiad_play", "drawable");
        public static int hiad_btn_shrink = getResId("hiad_btn_shrink", "drawable");
        public static int hiad_bg_skip_text = getResId("hiad_bg_skip_text", "drawable");
        public static int hiad_ic_load_fail = getResId("hiad_ic_load_fail", "drawable");
        public static int hiad_default_app_icon = getResId("hiad_default_app_icon", "drawable");
        public static int hiad_app_down_btn_installing = getResId("hiad_app_down_btn_installing",
            "drawable");
        public static int hiad_app_down_cancel_btn = getResId("hiad_app_down_cancel_btn",
            "drawable");

        public static int hiad_btn_open_normal = getResId("hiad_btn_open_normal", "drawable");
        public static int hiad_ic_install_success = getResId("hiad_ic_install_success",
            "drawable");
        public static int hiad_selector_bg_btn_open = getResId("hiad_selector_bg_btn_open",
            "drawable");
        public static int hiad_bg_permission_circle = getResId("hiad_bg_permission_circle",
            "drawable");
        public static int hiad_app_down_btn_normal = getResId("hiad_app_down_btn_normal",
            "drawable");

        public static int hiad_banner_close_btn = getResId("hiad_banner_close_btn", "drawable");
        public static int hiad_video_progress_horizontal = getResId("hiad_video_progress_horizontal",
            "drawable");
        public static int hiad_btn_continue_pressed = getResId("hiad_btn_continue_pressed",
            "drawable");
        public static int hiad_selector_ic_sound_check = getResId("hiad_selector_ic_sound_check",
            "drawable");
        public static int hiad_pause = getResId("hiad_pause", "drawable");
        public static int hiad_close_btn = getResId("hiad_close_btn", "drawable");
        public static int hiad_landing_app_down_btn_normal = getResId("hiad_landing_app_down_btn_normal",
            "drawable");
        public static int hiad_bg_ad_label = getResId("hiad_bg_ad_label", "drawable");
        public static int hiad_video_unmute_mirror = getResId("hiad_video_unmute_mirror", "drawable");
        public static int hiad_extand_landing_app_down_btn_normal = getResId(
            "hiad_extand_landing_app_down_btn_normal", "drawable");
        public static int hiad_app_permission_btn = getResId("hiad_app_permission_btn",
            "drawable");
        public static int hiad_video_buffer_progress = getResId("hiad_video_buffer_progress",
            "drawable");
        public static int hiad_video_mute_mirror = getResId("hiad_video_mute_mirror", "drawable");
        public static int hiad_app_down_btn_processing = getResId("hiad_app_down_btn_processing",
            "drawable");
        public static int hiad_selector_ic_sound_check_mirror = getResId(
            "hiad_selector_ic_sound_check_mirror", "drawable");

        public static int hiad_video_seekbar_thumb = getResId("hiad_video_seekbar_thumb",
            "drawable");
        public static int hiad_bg_video_top_shade = getResId("hiad_bg_video_top_shade",
            "drawable");
        public static int hiad_btn_bg_selector = getResId("hiad_btn_bg_selector", "drawable");
        public static int hiad_btn_open_pressed = getResId("hiad_btn_open_pressed", "drawable");
        public static int hiad_video_mute = getResId("hiad_video_mute", "drawable");
        public static int hiad_play_mirror = getResId("hiad_play_mirror", "drawable");
        public static int hiad_btn_continue = getResId("hiad_btn_continue", "drawable");
        public static int hiad_extand_app_down_btn_processing = getResId(
            "hiad_extand_app_down_btn_processing", "drawable");
        public static int hiad_app_permission_btn_emui8 = getResId("hiad_app_permission_btn_emui8",
            "drawable");
        public static int hiad_selector_bg_btn_continue = getResId("hiad_selector_bg_btn_continue",
            "drawable");
        public static int hiad_extand_app_down_btn_installing = getResId(
            "hiad_extand_app_down_btn_installing", "drawable");
        public static int hiad_app_down_cancel_btn_emui8 = getResId("hiad_app_down_cancel_btn_emui8",
            "drawable");
        public static int hiad_bg_reward_button = getResId("hiad_bg_reward_button", "drawable");
        public static int hiad_bg_video_bottom_shade = getResId("hiad_bg_video_bottom_shade",
            "drawable");
    }

    public static final class dimen {
        public static int hiad_ad_label_margin_start = getResId("hiad_ad_label_margin_start",
            "dimen");
        public static int hiad_emui_master_caption_1 = getResId("hiad_emui_master_caption_1",
            "dimen");
        public static int hiad_text_9_sp = getResId("hiad_text_9_sp", "dimen");
        public static int hiad_video_sound_toggle_h = getResId("hiad_video_sound_toggle_h",
            "dimen");
        public static int hiad_app_download_width = getResId("hiad_app_download_width", "dimen");
        public static int hiad_app_permission_width = getResId("hiad_app_permission_width",
            "dimen");
        public static int hiad_video_play_time_marge_l = getResId("hiad_video_play_time_marge_l",
            "dimen");
        public static int hiad_24_dp = getResId("hiad_24_dp", "dimen");
        public static int hiad_emui_master_display_4 = getResId("hiad_emui_master_display_4",
            "dimen");
        public static int hiad_emui_master_display_3 = getResId("hiad_emui_master_display_3",
            "dimen");
        public static int hiad_text_12_sp = getResId("hiad_text_12_sp", "dimen");
        public static int hiad_linespacing_s = getResId("hiad_linespacing_s", "dimen");
        public static int hiad_native_video_play_btn_w = getResId("hiad_native_video_play_btn_w",
            "dimen");
        public static int hiad_download_bar_item_icon_size = getResId(
            "hiad_download_bar_item_icon_size", "dimen");
        public static int hiad_3_dp = getResId("hiad_3_dp", "dimen");
        public static int hiad_margin_s = getResId("hiad_margin_s", "dimen");
        public static int hiad_ad_label_text_size = getResId("hiad_ad_label_text_size", "dimen");
        public static int hiad_download_button_stroke_processing_width = getResId(
            "hiad_download_button_stroke_processing_width", "dimen");
        public static int hiad_text_15_sp = getResId("hiad_text_15_sp", "dimen");
        public static int hiad_app_detail_height = getResId("hiad_app_detail_height", "dimen");
        public static int hiad_56_dp = getResId("hiad_56_dp", "dimen");
        public static int hiad_non_wifi_alert_msg_text_size = getResId(
            "hiad_non_wifi_alert_msg_text_size", "dimen");
        public static int hiad_text_14_sp = getResId("hiad_text_14_sp", "dimen");
        public static int hiad_video_buffering_w = getResId("hiad_video_buffering_w", "dimen");
        public static int hiad_emui_master_display_1 = getResId("hiad_emui_master_display_1",
            "dimen");
        public static int hiad_emui_master_body_2 = getResId("hiad_emui_master_body_2", "dimen");
        public static int hiad_emui_master_subtitle = getResId("hiad_emui_master_subtitle",
            "dimen");
        public static int hiad_text_13_sp = getResId("hiad_text_13_sp", "dimen");
        public static int hiad_app_detail_padding = getResId("hiad_app_detail_padding", "dimen");
        public static int hiad_video_sound_toggle_w = getResId("hiad_video_sound_toggle_w",
            "dimen");

        public static int hiad_app_download_padding = getResId("hiad_app_download_padding", "dimen");

        public static int hiad_download_bar_item_text = getResId("hiad_download_bar_item_text",
            "dimen");
        public static int hiad_margin_m = getResId("hiad_margin_m", "dimen");
        public static int hiad_4_dp = getResId("hiad_4_dp", "dimen");
        public static int hiad_download_button_stroke_width = getResId(
            "hiad_download_button_stroke_width", "dimen");
        public static int hiad_emui_master_display_2 = getResId("hiad_emui_master_display_2",
            "dimen");
        public static int hiad_emui_master_body_1 = getResId("hiad_emui_master_body_1", "dimen");
        public static int hiad_margin_xs = getResId("hiad_margin_xs", "dimen");
        public static int hiad_download_bar_item_min_text = getResId(
            "hiad_download_bar_item_min_text", "dimen");
        public static int hiad_download_bar_height = getResId("hiad_download_bar_height", "dimen");
        public static int hiad_non_wifi_alert_msg_text_margin_side = getResId(
            "hiad_non_wifi_alert_msg_text_margin_side", "dimen");
        public static int hiad_48_dp = getResId("hiad_48_dp", "dimen");
        public static int hiad_download_button_radius = getResId("hiad_download_button_radius",
            "dimen");
        public static int hiad_video_progressbar_h = getResId("hiad_video_progressbar_h",
            "dimen");
        public static int hiad_2_dp = getResId("hiad_2_dp", "dimen");

        public static int hiad_emui_master_title_2 = getResId("hiad_emui_master_title_2", "dimen");
        public static int hiad_app_icon_size = getResId("hiad_app_icon_size", "dimen");
        public static int hiad_native_video_play_btn_h = getResId("hiad_native_video_play_btn_h",
            "dimen");

        public static int hiad_app_download_height = getResId("hiad_app_download_height", "dimen");
        public static int hiad_video_total_time_marge_r = getResId("hiad_video_total_time_marge_r",
            "dimen");
        public static int hiad_emui_master_title_1 = getResId("hiad_emui_master_title_1", "dimen");
        public static int hiad_non_wifi_play_button_w = getResId("hiad_non_wifi_play_button_w",
            "dimen");
        public static int hiad_alert_msg_margin_b = getResId("hiad_alert_msg_margin_b", "dimen");
        public static int hiad_non_wifi_play_button_h = getResId("hiad_non_wifi_play_button_h",
            "dimen");
        public static int hiad_6_dp = getResId("hiad_6_dp", "dimen");
        public static int hiad_12_dp = getResId("hiad_12_dp", "dimen");
        public static int hiad_14_dp = getResId("hiad_14_dp", "dimen");
        public static int hiad_16_dp = getResId("hiad_16_dp", "dimen");
        public static int hiad_17_dp = getResId("hiad_17_dp", "dimen");
        public static int hiad_192_dp = getResId("hiad_192_dp", "dimen");
        public static int hiad_1_dp = getResId("hiad_1_dp", "dimen");
        public static int hiad_20_dp = getResId("hiad_20_dp", "dimen");
        public static int hiad_22_dp = getResId("hiad_22_dp", "dimen");
        public static int hiad_32_dp = getResId("hiad_32_dp", "dimen");
        public static int hiad_36_dp = getResId("hiad_36_dp", "dimen");
        public static int hiad_40_dp = getResId("hiad_40_dp", "dimen");
        public static int hiad_54_dp = getResId("hiad_54_dp", "dimen");
        public static int hiad_66_dp = getResId("hiad_66_dp", "dimen");
        public static int hiad_72_dp = getResId("hiad_72_dp", "dimen");
        public static int hiad_7_dp = getResId("hiad_7_dp", "dimen");
        public static int hiad_8_dp = getResId("hiad_8_dp", "dimen");
        public static int hiad_ad_label_margin_bottom = getResId("hiad_ad_label_margin_bottom",
            "dimen");
        public static int hiad_emui_master_caption_2 = getResId("hiad_emui_master_caption_2",
            "dimen");
        public static int hiad_emui_master_display_5 = getResId("hiad_emui_master_display_5",
            "dimen");
        public static int hiad_extand_download_button_radius = getResId(
            "hiad_extand_download_button_radius", "dimen");
        public static int hiad_land_11dp = getResId("hiad_land_11dp", "dimen");
        public static int hiad_land_12dp = getResId("hiad_land_12dp", "dimen");
        public static int hiad_land_16dp = getResId("hiad_land_16dp", "dimen");
        public static int hiad_land_2dp = getResId("hiad_land_2dp", "dimen");
        public static int hiad_land_40dp = getResId("hiad_land_40dp", "dimen");
        public static int hiad_land_42dp = getResId("hiad_land_42dp", "dimen");
        public static int hiad_land_48dp = getResId("hiad_land_48dp", "dimen");
        public static int hiad_land_4dp = getResId("hiad_land_4dp", "dimen");
        public static int hiad_land_52dp = getResId("hiad_land_52dp", "dimen");
        public static int hiad_land_58dp = getResId("hiad_land_58dp", "dimen");
        public static int hiad_land_60dp = getResId("hiad_land_60dp", "dimen");
        public static int hiad_land_88dp = getResId("hiad_land_88dp", "dimen");
        public static int hiad_linespacing_l = getResId("hiad_linespacing_l", "dimen");
        public static int hiad_linespacing_m = getResId("hiad_linespacing_m", "dimen");
        public static int hiad_margin_l = getResId("hiad_margin_l", "dimen");
        public static int hiad_margin_xl = getResId("hiad_margin_xl", "dimen");
        public static int hiad_padding_l = getResId("hiad_padding_l", "dimen");
        public static int hiad_padding_m = getResId("hiad_padding_m", "dimen");
        public static int hiad_padding_s = getResId("hiad_padding_s", "dimen");
        public static int hiad_padding_xl = getResId("hiad_padding_xl", "dimen");
        public static int hiad_padding_xs = getResId("hiad_padding_xs", "dimen");
        public static int hiad_page_margin_side = getResId("hiad_page_margin_side", "dimen");
        public static int hiad_radius_l = getResId("hiad_radius_l", "dimen");
        public static int hiad_radius_m = getResId("hiad_radius_m", "dimen");
        public static int hiad_radius_s = getResId("hiad_radius_s", "dimen");
        public static int hiad_reward_button_height = getResId("hiad_reward_button_height",
            "dimen");
        public static int hiad_text_16_sp = getResId("hiad_text_16_sp", "dimen");
        public static int hiad_text_18_sp = getResId("hiad_text_18_sp", "dimen");
        public static int hiad_video_time_margin_b = getResId("hiad_video_time_margin_b", "dimen");
        public static int hiad_wifi_preload_label_v_m = getResId("hiad_wifi_preload_label_v_m",
            "dimen");
    }

    public static final class string {
        public static int hiad_consume_data_to_play_video = getResId(
            "hiad_consume_data_to_play_video", "string");
        public static int hiad_permission_dialog_title = getResId("hiad_permission_dialog_title",
            "string");
        public static int hiad_download_resume = getResId("hiad_download_resume", "string");
        public static int hiad_whether_download = getResId("hiad_whether_download", "string");
        public static int hiad_page_load_failed = getResId("hiad_page_load_failed", "string");
        public static int hiad_refresh = getResId("hiad_refresh", "string");
        public static int hiad_download_use_mobile_network_zh = getResId(
            "hiad_download_use_mobile_network_zh", "string");
        public static int hiad_ad_label = getResId("hiad_ad_label", "string");
        public static int hiad_wifi_loaded_already = getResId("hiad_wifi_loaded_already", "string");
        public static int hiad_detail_download_now = getResId("hiad_detail_download_now", "string");
        public static int hiad_download_use_mobile_network = getResId(
            "hiad_download_use_mobile_network", "string");
        public static int hiad_detail = getResId("hiad_detail", "string");
        public static int hiad_non_wifi_download_prompt = getResId("hiad_non_wifi_download_prompt",
            "string");
        public static int hiad_download_no_space = getResId("hiad_download_no_space", "string");
        public static int hiad_network_error = getResId("hiad_network_error", "string");
        public static int hiad_continue_to_play = getResId("hiad_continue_to_play", "string");
        public static int hiad_landing_page_open_app = getResId("hiad_landing_page_open_app",
            "string");
        public static int hiad_consume_data_to_play_video_no_data_size = getResId(
            "hiad_consume_data_to_play_video_no_data_size", "string");
        public static int hiad_download_file_not_exist = getResId("hiad_download_file_not_exist",
            "string");
        public static int hiad_wifi_loaded_already_zh = getResId("hiad_wifi_loaded_already_zh",
            "string");

        public static int hiad_default_skip_text_time = getResId("hiad_default_skip_text_time",
            "string");
        public static int hiad_default_app_name = getResId("hiad_default_app_name", "string");
        public static int hiad_download_open = getResId("hiad_download_open", "string");
        public static int hiad_install_completed = getResId("hiad_install_completed", "string");

        public static int hiad_download_installing = getResId("hiad_download_installing", "string");
        public static int hiad_data_size_prompt = getResId("hiad_data_size_prompt", "string");
        public static int hiad_default_skip_text = getResId("hiad_default_skip_text", "string");
        public static int hiad_continue_download = getResId("hiad_continue_download", "string");
        public static int hiad_download_failed_toast_content = getResId(
            "hiad_download_failed_toast_content", "string");
        public static int hiad_download_retry_toast_content = getResId(
            "hiad_download_retry_toast_content", "string");
        public static int hiad_download_install = getResId("hiad_download_install", "string");
        public static int hiad_dialog_title = getResId("hiad_dialog_title", "string");
        public static int hiad_download_app_via_mobile_data = getResId(
            "hiad_download_app_via_mobile_data", "string");
        public static int hiad_download_file_corrupted = getResId("hiad_download_file_corrupted",
            "string");
        public static int hiad_reward_close_dialog_close = getResId(
            "hiad_reward_close_dialog_close", "string");
        public static int hiad_reward_close_dialog_continue = getResId(
            "hiad_reward_close_dialog_continue", "string");
        public static int hiad_reward_close_dialog_message = getResId(
            "hiad_reward_close_dialog_message", "string");
        public static int hiad_no_more_remind = getResId("hiad_no_more_remind", "string");
        public static int hiad_non_wifi_download_prompt_zh = getResId(
            "hiad_non_wifi_download_prompt_zh", "string");
        public static int hiad_adxServer = getResId("hiad_adxServer", "string");
        public static int hiad_analyticsServer = getResId("hiad_analyticsServer", "string");
        public static int hiad_app_installed = getResId("hiad_app_installed", "string");
        public static int hiad_app_permission = getResId("hiad_app_permission", "string");
        public static int hiad_configServer = getResId("hiad_configServer", "string");
        public static int hiad_continue_download_new = getResId("hiad_continue_download_new",
            "string");
        public static int hiad_copy_link = getResId("hiad_copy_link", "string");
        public static int hiad_dialog_accept = getResId("hiad_dialog_accept", "string");
        public static int hiad_dialog_allow = getResId("hiad_dialog_allow", "string");
        public static int hiad_dialog_cancel = getResId("hiad_dialog_cancel", "string");
        public static int hiad_dialog_close = getResId("hiad_dialog_close", "string");
        public static int hiad_dialog_continue = getResId("hiad_dialog_continue", "string");
        public static int hiad_dialog_dismiss = getResId("hiad_dialog_dismiss", "string");
        public static int hiad_dialog_install_desc = getResId("hiad_dialog_install_desc", "string");
        public static int hiad_dialog_install_source = getResId("hiad_dialog_install_source",
            "string");
        public static int hiad_dialog_ok = getResId("hiad_dialog_ok", "string");
        public static int hiad_dialog_open = getResId("hiad_dialog_open", "string");
        public static int hiad_dialog_reject = getResId("hiad_dialog_reject", "string");
        public static int hiad_dialog_title_tip = getResId("hiad_dialog_title_tip", "string");
        public static int hiad_dnkeeperServer = getResId("hiad_dnkeeperServer", "string");
        public static int hiad_download_download = getResId("hiad_download_download", "string");
        public static int hiad_download_download_with_size = getResId(
            "hiad_download_download_with_size", "string");
        public static int hiad_eventServer = getResId("hiad_eventServer", "string");
        public static int hiad_link_already_copied = getResId("hiad_link_already_copied", "string");
        public static int hiad_network_no_available = getResId("hiad_network_no_available",
            "string");
        public static int hiad_open_in_browser = getResId("hiad_open_in_browser", "string");
        public static int hiad_reminder_app_over_size = getResId("hiad_reminder_app_over_size",
            "string");
        public static int hiad_str_2 = getResId("hiad_str_2", "string");
        public static int hiad_str_3 = getResId("hiad_str_3", "string");
    }

    public static final class layout {
        public static int hiad_permission_dialog_cotent = getResId("hiad_permission_dialog_cotent",
            "layout");
        public static int hiad_app_open_detail = getResId("hiad_app_open_detail", "layout");
        public static int hiad_layout_page_load_fail = getResId("hiad_layout_page_load_fail",
            "layout");
        public static int hiad_view_banner_ad = getResId("hiad_view_banner_ad", "layout");
        public static int hiad_activity_reward = getResId("hiad_activity_reward", "layout");
        public static int hiad_native_pure_video_view = getResId("hiad_native_pure_video_view",
            "layout");
        public static int hiad_view_image_ad = getResId("hiad_view_image_ad", "layout");
        public static int hiad_landing_app_detail = getResId("hiad_landing_app_detail", "layout");
        public static int hiad_reward_layout = getResId("hiad_reward_layout", "layout");
        public static int hiad_placement_pure_video_view = getResId("hiad_placement_pure_video_view",
            "layout");
        public static int hiad_activity_app_open_dialog = getResId("hiad_activity_app_open_dialog",
            "layout");
        public static int hiad_native_video_control_panel = getResId(
            "hiad_native_video_control_panel", "layout");
        public static int hiad_activity_landing_page = getResId("hiad_activity_landing_page",
            "layout");
        public static int hiad_view_skip_button = getResId("hiad_view_skip_button", "layout");
        public static int hiad_permission_dialog_child_item = getResId(
            "hiad_permission_dialog_child_item", "layout");
        public static int hiad_custom_emui_action_bar = getResId("hiad_custom_emui_action_bar",
            "layout");
        public static int hiad_permission_dialog_parent_item = getResId(
            "hiad_permission_dialog_parent_item", "layout");
        public static int hiad_view_video = getResId("hiad_view_video", "layout");
        public static int hiad_view_splash_ad = getResId("hiad_view_splash_ad", "layout");
        public static int hiad_native_video_view = getResId("hiad_native_video_view", "layout");
        public static int hiad_view_stub_logo = getResId("hiad_view_stub_logo", "layout");
        public static int hiad_native_full_video_view = getResId("hiad_native_full_video_view",
            "layout");
        public static int hiad_open_app_dialog = getResId("hiad_open_app_dialog", "layout");
    }

    public static final class menu {
        public static int expand_menu = getResId("expand_menu", "menu");
        public static int menu = getResId("menu", "menu");
    }

    public static final class id {
        public static int hiad_ad_source = getResId("hiad_ad_source", "id");
        public static int app_open_view = getResId("app_open_view", "id");
        public static int install_sucess_icon = getResId("install_sucess_icon", "id");
        public static int hiad_app_open_layout = getResId("hiad_app_open_layout", "id");
        public static int hiad_root_rl = getResId("hiad_root_rl", "id");
        public static int hiad_banner_close_button = getResId("hiad_banner_close_button", "id");
        public static int app_operation = getResId("app_operation", "id");
        public static int hiad_id_load_fail_img = getResId("hiad_id_load_fail_img", "id");
        public static int hiad_landing_download_layout = getResId("hiad_landing_download_layout",
            "id");
        public static int app_permission = getResId("app_permission", "id");
        public static int hiad_non_wifi_alert_msg = getResId("hiad_non_wifi_alert_msg", "id");
        public static int app_download_btn = getResId("app_download_btn", "id");
        public static int hiad_menu_item_copy_link = getResId("hiad_menu_item_copy_link", "id");
        public static int hiad_menu_item_refresh = getResId("hiad_menu_item_refresh", "id");
        public static int hiad_banner_image_1 = getResId("hiad_banner_image_1", "id");
        public static int reward_download_area = getResId("reward_download_area", "id");
        public static int hiad_logo_stub = getResId("hiad_logo_stub", "id");
        public static int app_name = getResId("app_name", "id");
        public static int hiad_reward_view = getResId("hiad_reward_view", "id");
        public static int cancel = getResId("cancel", "id");
        public static int hiad_full_mode_logo = getResId("hiad_full_mode_logo", "id");
        public static int hiad_permissions_dialog_child_tv = getResId(
            "hiad_permissions_dialog_child_tv", "id");
        public static int hiad_menu_item_permission = getResId("hiad_menu_item_permission", "id");
        public static int reward_mute_icon = getResId("reward_mute_icon", "id");
        public static int hiad_ad_label = getResId("hiad_ad_label", "id");
        public static int reward_close = getResId("reward_close", "id");
        public static int hiad_cb_sound = getResId("hiad_cb_sound", "id");
        public static int hiad_media_name = getResId("hiad_media_name", "id");
        public static int hiad_landing_layout = getResId("hiad_landing_layout", "id");
        public static int hiad_rl_non_wifi_alert = getResId("hiad_rl_non_wifi_alert", "id");
        public static int hiad_native_video_ctrl_panel = getResId("hiad_native_video_ctrl_panel",
            "id");
        public static int app_desc = getResId("app_desc", "id");
        public static int hiad_landing_app_detail = getResId("hiad_landing_app_detail", "id");
        public static int hiad_landing_webview_layout = getResId("hiad_landing_webview_layout",
            "id");
        public static int hiad_permissions_dialog_parent_tv = getResId(
            "hiad_permissions_dialog_parent_tv", "id");
        public static int hiad_full_logo_region = getResId("hiad_full_logo_region", "id");
        public static int hiad_banner_layout_1 = getResId("hiad_banner_layout_1", "id");
        public static int hiad_menu_item_open_in_browser = getResId("hiad_menu_item_open_in_browser",
            "id");
        public static int hiad_banner_image_2 = getResId("hiad_banner_image_2", "id");
        public static int hiad_permissions_dialog_content_title_tv = getResId(
            "hiad_permissions_dialog_content_title_tv", "id");
        public static int hiad_landing_download_box = getResId("hiad_landing_download_box", "id");
        public static int hiad_banner_ad = getResId("hiad_banner_ad", "id");
        public static int hiad_skip_text = getResId("hiad_skip_text", "id");
        public static int open = getResId("open", "id");
        public static int iv_ad_content = getResId("iv_ad_content", "id");
        public static int hiad_btn_non_wifi_play = getResId("hiad_btn_non_wifi_play", "id");
        public static int hiad_id_menu_btn = getResId("hiad_id_menu_btn", "id");
        public static int hiad_id_back_btn = getResId("hiad_id_back_btn", "id");
        public static int hiad_landing_cancel_layout = getResId("hiad_landing_cancel_layout", "id");
        public static int hiad_landing_cancel_iv = getResId("hiad_landing_cancel_iv", "id");
        public static int hiad_iv_preview_video = getResId("hiad_iv_preview_video", "id");
        public static int hiad_id_video_view = getResId("hiad_id_video_view", "id");
        public static int reward_content_area = getResId("reward_content_area", "id");
        public static int hiad_landing_permission_layout = getResId("hiad_landing_permission_layout",
            "id");

        public static int reward_ad_label = getResId("reward_ad_label", "id");
        public static int hiad_id_video_texture_view = getResId("hiad_id_video_texture_view", "id");
        public static int hiad_native_video_control_panel = getResId(
            "hiad_native_video_control_panel", "id");
        public static int hiad_btn_play_or_pause = getResId("hiad_btn_play_or_pause", "id");
        public static int hiad_pb_buffering = getResId("hiad_pb_buffering", "id");
        public static int hiad_banner_layout_2 = getResId("hiad_banner_layout_2", "id");
        public static int hiad_landing_permission_iv = getResId("hiad_landing_permission_iv", "id");
        public static int app_detail_root = getResId("app_detail_root", "id");
        public static int hiad_id_title_tv = getResId("hiad_id_title_tv", "id");
        public static int rl_splash_container = getResId("rl_splash_container", "id");
        public static int reward_video_view = getResId("reward_video_view", "id");
        public static int hiad_permissions_dialog_content_lv = getResId(
            "hiad_permissions_dialog_content_lv", "id");
        public static int app_icon = getResId("app_icon", "id");
        public static int hiad_btn_skip = getResId("hiad_btn_skip", "id");
        public static int hiad_landing_download_btn = getResId("hiad_landing_download_btn", "id");
        public static int hiad_open_app_nomore_remind = getResId("hiad_open_app_nomore_remind",
            "id");
        public static int hiad_open_app_tips = getResId("hiad_open_app_tips", "id");
        public static int hiad_reward_layout = getResId("hiad_reward_layout", "id");
        public static int reward_count_down = getResId("reward_count_down", "id");
        public static int reward_webview = getResId("reward_webview", "id");
    }

    public static final class color {
        public static int hiad_down_normal_text = getResId("hiad_down_normal_text", "color");
        public static int hiad_app_down_processing_progress = getResId(
            "hiad_app_down_processing_progress", "color");
        public static int hiad_video_progress_bg = getResId("hiad_video_progress_bg", "color");
        public static int hiad_down_normal_stroke = getResId("hiad_down_normal_stroke", "color");
        public static int hiad_text_shadow_color = getResId("hiad_text_shadow_color", "color");
        public static int hiad_app_down_processing_backgroud = getResId(
            "hiad_app_down_processing_backgroud", "color");
        public static int hiad_30_percent_black = getResId("hiad_30_percent_black", "color");
        public static int hiad_video_buffer_progress_start = getResId(
            "hiad_video_buffer_progress_start", "color");

        public static int hiad_dialog_gray_10 = getResId("hiad_dialog_gray_10", "color");
        public static int hiad_0_percent_black = getResId("hiad_0_percent_black", "color");
        public static int hiad_down_normal_bg = getResId("hiad_down_normal_bg", "color");
        public static int hiad_50_percent_white = getResId("hiad_50_percent_white", "color");
        public static int hiad_10_percent_black = getResId("hiad_10_percent_black", "color");
        public static int hiad_activie_app_name_color = getResId("hiad_activie_app_name_color",
            "color");
        public static int hiad_emui_accent = getResId("hiad_emui_accent", "color");
        public static int hiad_70_percent_black = getResId("hiad_70_percent_black", "color");
        public static int hiad_10_percent_white = getResId("hiad_10_percent_white", "color");
        public static int hiad_activie_app_desc_color = getResId("hiad_activie_app_desc_color",
            "color");
        public static int hiad_emui_color_gray_4 = getResId("hiad_emui_color_gray_4", "color");
        public static int hiad_app_down_installing_text = getResId("hiad_app_down_installing_text",
            "color");
        public static int hiad_video_time_txt = getResId("hiad_video_time_txt", "color");
        public static int hiad_emui_color_gray_6 = getResId("hiad_emui_color_gray_6", "color");
        public static int hiad_emui_white = getResId("hiad_emui_white", "color");
        public static int hiad_emui_color_4 = getResId("hiad_emui_color_4", "color");
        public static int hiad_emui_color_3 = getResId("hiad_emui_color_3", "color");
        public static int hiad_emui_color_2 = getResId("hiad_emui_color_2", "color");
        public static int hiad_emui_color_1 = getResId("hiad_emui_color_1", "color");
        public static int hiad_emui_color_11 = getResId("hiad_emui_color_11", "color");
        public static int hiad_emui_color_10 = getResId("hiad_emui_color_10", "color");

        public static int hiad_down_normal_bg_press = getResId("hiad_down_normal_bg_press",
            "color");
        public static int hiad_continue_play_btn_text = getResId("hiad_continue_play_btn_text",
            "color");

        public static int hiad_app_text_color = getResId("hiad_app_text_color", "color");
        public static int hiad_emui_black = getResId("hiad_emui_black", "color");
        public static int emui_color_bg = getResId("emui_color_bg", "color");
        public static int hiad_emui_color_gray_10 = getResId("hiad_emui_color_gray_10", "color");
        public static int hiad_seekbar_thumb_edge_color = getResId("hiad_seekbar_thumb_edge_color",
            "color");
        public static int hiad_emui_color_gray_3 = getResId("hiad_emui_color_gray_3", "color");
        public static int hiad_emui_color_5 = getResId("hiad_emui_color_5", "color");
        public static int hiad_emui_color_gray_8 = getResId("hiad_emui_color_gray_8", "color");
        public static int hiad_transparent = getResId("hiad_transparent", "color");
        public static int hiad_emui_color_7 = getResId("hiad_emui_color_7", "color");
        public static int hiad_emui_color_6 = getResId("hiad_emui_color_6", "color");
        public static int hiad_video_buffer_progress_end = getResId(
            "hiad_video_buffer_progress_end", "color");
        public static int hiad_emui_color_9 = getResId("hiad_emui_color_9", "color");
        public static int hiad_50_percent_black = getResId("hiad_50_percent_black", "color");
        public static int hiad_app_down_installing_stroke = getResId(
            "hiad_app_down_installing_stroke", "color");

        public static int hiad_emui_primary = getResId("hiad_emui_primary", "color");
        public static int hiad_emui_color_gray_5 = getResId("hiad_emui_color_gray_5", "color");
        public static int hiad_emui_color_gray_2 = getResId("hiad_emui_color_gray_2", "color");
        public static int hiad_emui_color_gray_1 = getResId("hiad_emui_color_gray_1", "color");
        public static int hiad_emui_color_8 = getResId("hiad_emui_color_8", "color");
        public static int hiad_emui_color_gray_9 = getResId("hiad_emui_color_gray_9", "color");
        public static int hiad_80_percent_white = getResId("hiad_80_percent_white", "color");
        public static int hiad_emui_color_gray_7 = getResId("hiad_emui_color_gray_7", "color");
        public static int hiad_80_percent_black = getResId("hiad_80_percent_black", "color");

        public static int hiad_20_percent_black = getResId("hiad_20_percent_black", "color");
        public static int hiad_video_progress_blue = getResId("hiad_video_progress_blue", "color");
        public static int hiad_60_percent_black = getResId("hiad_60_percent_black", "color");
        public static int hiad_15_percent_white = getResId("hiad_15_percent_white", "color");
        public static int hiad_25_percent_white = getResId("hiad_25_percent_white", "color");
        public static int hiad_30_percent_white = getResId("hiad_30_percent_white", "color");
        public static int hiad_40_percent_white = getResId("hiad_40_percent_white", "color");
        public static int hiad_app_down_installing_bg = getResId("hiad_app_down_installing_bg",
            "color");
        public static int hiad_emui_8_btn_color = getResId("hiad_emui_8_btn_color", "color");
        public static int hiad_emui_9_btn_color = getResId("hiad_emui_9_btn_color", "color");
        public static int hiad_emui_functional_blue = getResId("hiad_emui_functional_blue", "color");
        public static int hiad_emui_functional_green = getResId("hiad_emui_functional_green",
            "color");
        public static int hiad_emui_functional_red = getResId("hiad_emui_functional_red", "color");
        public static int hiad_landing_app_down_normal_bg = getResId(
            "hiad_landing_app_down_normal_bg", "color");
        public static int hiad_landing_app_down_normal_bg_pressed = getResId(
            "hiad_landing_app_down_normal_bg_pressed", "color");
        public static int hiad_open_btn_normal_bg = getResId("hiad_open_btn_normal_bg", "color");
        public static int hiad_open_btn_pressed_bg = getResId("hiad_open_btn_pressed_bg", "color");
        public static int hiad_video_progress_buffer = getResId("hiad_video_progress_buffer",
            "color");
    }

    public static final class style {
        public static int HiAdBaseThemeNoActionBar = getResId("HiAdBaseThemeNoActionBar", "style");
        public static int HIAD_App_open_desc_text = getResId("HIAD_App_open_desc_text", "style");

        public static int HIAD_App_desc_text = getResId("HIAD_App_desc_text", "style");
        public static int HIAD_App_permission_text = getResId("HIAD_App_permission_text", "style");
        public static int HIAD_Video_Buffer_ProgressBar = getResId("HIAD_Video_Buffer_ProgressBar", "style");
        public static int HIAD_App_download_text = getResId("HIAD_App_download_text", "style");

        public static int HIAD_Permissions_parent_text = getResId("HIAD_Permissions_parent_text", "style");
        public static int HIAD_App_name_text = getResId("HIAD_App_name_text", "style");
        public static int HIAD_App_title_text = getResId("HIAD_App_title_text", "style");
        public static int HIAD_Permissions_title_text = getResId("HIAD_Permissions_title_text", "style");

        public static int HIAD_Permissions_child_text = getResId("HIAD_Permissions_child_text", "style");

        public static int HIAD_App_open_text = getResId("HIAD_App_open_text", "style");
        public static int HIAD_Video_SeekBar = getResId("HIAD_Video_SeekBar", "style");
        public static int HiAdThemeNoActionBar = getResId("HiAdThemeNoActionBar", "style");
    }

    public static final class plurals {
        public static int hiad_reward_countdown = getResId("hiad_reward_countdown", "plurals");
        public static int hiad_no_prompt_in_days = getResId("hiad_no_prompt_in_days", "plurals");

        public static int hiad_dismiss_dilaog = getResId("hiad_dismiss_dilaog", "plurals");

    }

    public static final class attr {
        public static int hiad_adId = getResId("hiad_adId", "attr");
        public static int hiad_bannerSize = getResId("hiad_bannerSize", "attr");
        public static int hiad_roundCorner = getResId("hiad_roundCorner", "attr");
        public static int hiad_textColor = getResId("hiad_textColor", "attr");
        public static int hiad_typefaceIndex = getResId("hiad_typefaceIndex", "attr");
        public static int hiad_textSize = getResId("hiad_textSize", "attr");
        public static int hiad_fixedWidth = getResId("hiad_fixedWidth", "attr");
        public static int hiad_minWidth = getResId("hiad_minWidth", "attr");
        public static int hiad_fontFamily = getResId("hiad_fontFamily", "attr");
        public static int hiad_maxWidth = getResId("hiad_maxWidth", "attr");
        public static int hiad_styleIndex = getResId("hiad_styleIndex", "attr");

    }

    private static WeakReference<Context> mContextRef;
    private static String mPackageName;
    /**
     * Records the package name and, when the package has no generated R class,
     * keeps the context so ids can be resolved through its resources.
     *
     * @param context APK context
     */
    public static void init(Context context) {
        if (context != null) {
            mPackageName = context.getPackageName();
            try {
                Class.forName(mPackageName + ".R");
                mContextRef = null;
            } catch (ClassNotFoundException notFoundException) {
                Log.i("Eplay init info", "No R class");
                mContextRef = new WeakReference<>(context);
            }
        }
    }
    // Reads the id from the package's R class if present, otherwise asks the context's resources.
    private static int getResId(String name, String defType) {
        if (mContextRef == null) {
            try {
                final Class<?> classType = Class.forName(mPackageName + ".R$" + defType);
                final Field field = classType.getField(name);
                return (Integer) field.get(null);
            } catch (Throwable t) {
                Log.e("get id failed", "id " + name + " could not be found");

            }
        } else {
            Context context = mContextRef.get();
            if (context != null) {
                return context.getResources().getIdentifier(name, defType, mPackageName);
            }
        }
        return 0;
    }

    private static int[] getStyleableId(String name) {
        if (mContextRef == null) {
            try {
                final Class<?> classType = Class.forName(mPackageName + ".R$"
                        + "styleable");
                final Field field = classType.getField(name);
                return (int[]) field.get(null);
            } catch (Throwable t) {
                Log.e("get id failed", "Styleable id " + name + " could not be found");
            }
        }
        return null;
    }

    public static final class styleable {
        public static final int[] PPSRoundCornerLayout = getStyleableId("PPSRoundCornerLayout");
        public static int PPSRoundCornerLayout_hiad_roundCorner = 0;
        public static final int[] PPSBannerView = getStyleableId("PPSBannerView");
        public static int PPSBannerView_hiad_adId = 1;
        public static int PPSBannerView_hiad_bannerSize = 0;

        public static final int[] hiad_progress_button = getStyleableId("hiad_progress_button");
        public static int hiad_progress_button_hiad_textColor = 4;
        public static int hiad_progress_button_hiad_typefaceIndex = 6;
        public static int hiad_progress_button_hiad_textSize = 3;
        public static int hiad_progress_button_hiad_fixedWidth = 0;
        public static int hiad_progress_button_hiad_minWidth = 1;
        public static int hiad_progress_button_hiad_fontFamily = 5;
        public static int hiad_progress_button_hiad_maxWidth = 2;
        public static int hiad_progress_button_hiad_styleIndex = 7;

    }
}
