package com.renrivan.vpn;

public final class R {
   private R() {
   }

   public static final class drawable {
      public static int ic_vpn_off = 2131165278;
      public static int ic_vpn_on = 2131165279;

      private drawable() {
      }
   }

   public static final class id {
      public static int widget_icon = 2131230906;
      public static int widget_status = 2131230907;

      private id() {
      }
   }

   public static final class layout {
      public static int widget_vpn = 2131427369;

      private layout() {
      }
   }

   public static final class string {
      public static int about = 2131558427;
      public static int add_subscription = 2131558428;
      public static int app_blocked_warning = 2131558430;
      public static int auto_mobile = 2131558432;
      public static int auto_on_start = 2131558433;
      public static int auto_select_desc = 2131558434;
      public static int auto_select_title = 2131558435;
      public static int auto_ssid_add = 2131558436;
      public static int auto_ssid_clear = 2131558437;
      public static int auto_ssid_list = 2131558438;
      public static int auto_ssid_needs_location = 2131558439;
      public static int auto_ssid_none = 2131558440;
      public static int auto_ssid_only = 2131558441;
      public static int auto_ssid_only_hint = 2131558442;
      public static int auto_ssid_remove = 2131558443;
      public static int auto_wifi = 2131558444;
      public static int battery_opt_allow = 2131558445;
      public static int battery_opt_message = 2131558446;
      public static int battery_opt_status_allowed = 2131558447;
      public static int battery_opt_title = 2131558448;
      public static int btn_add = 2131558449;
      public static int btn_cancel = 2131558450;
      public static int btn_delete = 2131558451;
      public static int btn_later = 2131558452;
      public static int btn_refresh = 2131558453;
      public static int btn_renew = 2131558454;
      public static int btn_save = 2131558455;
      public static int btn_update = 2131558456;
      public static int check_availability = 2131558464;
      public static int check_updates = 2131558465;
      public static int clear_log = 2131558466;
      public static int debug_logging = 2131558469;
      public static int delete_source_msg = 2131558472;
      public static int delete_source_title = 2131558473;
      public static int delete_subscription_msg = 2131558474;
      public static int delete_subscription_title = 2131558475;
      public static int downloading_update = 2131558476;
      public static int enter_link_title = 2131558478;
      public static int enter_manually = 2131558479;
      public static int enter_manually_desc = 2131558480;
      public static int expert_countdown = 2131558481;
      public static int expert_enabled = 2131558482;
      public static int expert_title = 2131558483;
      public static int import_conf_file = 2131558484;
      public static int import_conf_file_desc = 2131558485;
      public static int installing_update = 2131558488;
      public static int label_active = 2131558490;
      public static int label_expired = 2131558491;
      public static int label_latency = 2131558492;
      public static int label_link = 2131558493;
      public static int label_offline = 2131558494;
      public static int label_ping_ms = 2131558495;
      public static int label_received = 2131558496;
      public static int label_sent = 2131558497;
      public static int label_server = 2131558498;
      public static int label_until = 2131558499;
      public static int label_uptime = 2131558500;
      public static int lan_bypass = 2131558501;
      public static int lan_bypass_hint = 2131558502;
      public static int language = 2131558503;
      public static int language_english = 2131558504;
      public static int language_russian = 2131558505;
      public static int language_system = 2131558506;
      public static int latency_value = 2131558507;
      public static int link_placeholder = 2131558508;
      public static int link_privacy = 2131558509;
      public static int link_support = 2131558510;
      public static int loading_apps = 2131558511;
      public static int logging = 2131558512;
      public static int notif_connect = 2131558571;
      public static int notif_disconnect = 2131558572;
      public static int notif_selecting_server = 2131558573;
      public static int notif_switching_server = 2131558574;
      public static int paste_from_clipboard = 2131558577;
      public static int paste_from_clipboard_desc = 2131558578;
      public static int qs_tile_hint_add = 2131558579;
      public static int qs_tile_hint_body = 2131558580;
      public static int qs_tile_hint_dismiss = 2131558581;
      public static int qs_tile_hint_done = 2131558582;
      public static int qs_tile_hint_ok = 2131558583;
      public static int qs_tile_hint_title = 2131558584;
      public static int search_apps_hint = 2131558587;
      public static int search_language = 2131558588;
      public static int select_apps = 2131558590;
      public static int select_apps_title = 2131558591;
      public static int settings_title = 2131558593;
      public static int share_log = 2131558594;
      public static int share_log_chooser = 2131558595;
      public static int source_status = 2131558596;
      public static int split_all = 2131558597;
      public static int split_exclude = 2131558598;
      public static int split_include = 2131558599;
      public static int split_tunnel_changed = 2131558600;
      public static int split_tunneling = 2131558601;
      public static int status_connected = 2131558603;
      public static int status_connecting = 2131558604;
      public static int status_disconnected = 2131558605;
      public static int status_error = 2131558606;
      public static int status_reconnecting = 2131558607;
      public static int subscriptions_empty = 2131558608;
      public static int subscriptions_title = 2131558609;
      public static int tab_connect = 2131558612;
      public static int tab_settings = 2131558613;
      public static int tab_subscriptions = 2131558614;
      public static int tile_connected = 2131558616;
      public static int tile_connecting = 2131558617;
      public static int tile_disconnected = 2131558618;
      public static int toast_add_subscription_first = 2131558619;
      public static int toast_added = 2131558620;
      public static int toast_checking_updates = 2131558621;
      public static int toast_invalid_link = 2131558622;
      public static int toast_log_cleared = 2131558623;
      public static int toast_no_active_subscription = 2131558624;
      public static int toast_no_link_in_clipboard = 2131558625;
      public static int toast_no_log = 2131558626;
      public static int toast_no_updates = 2131558627;
      public static int toast_subscription_error = 2131558628;
      public static int toast_subscription_updated = 2131558629;
      public static int update_available = 2131558632;
      public static int update_message = 2131558633;
      public static int version = 2131558634;
      public static int vpn_conflict_action = 2131558635;
      public static int vpn_conflict_active = 2131558636;
      public static int vpn_conflict_apps_hint = 2131558637;
      public static int vpn_conflict_apps_intro = 2131558638;
      public static int vpn_conflict_continue = 2131558639;
      public static int vpn_conflict_open_settings = 2131558640;
      public static int vpn_conflict_title = 2131558641;
      public static int widget_connected = 2131558642;
      public static int widget_connecting = 2131558643;
      public static int widget_content_desc = 2131558644;
      public static int widget_description = 2131558645;
      public static int widget_disconnected = 2131558646;

      private string() {
      }
   }

   public static final class xml {
      public static int widget_vpn_info = 2131755010;

      private xml() {
      }
   }
}
