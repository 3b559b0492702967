package androidx.navigation.common;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int status_bar_notification_info_overflow = 2131886350;
    }

    public static final class style {
        private style() {}

        public static final int TextAppearance_Compat_Notification = 2131951918;
        public static final int TextAppearance_Compat_Notification_Info = 2131951919;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131951921;
        public static final int TextAppearance_Compat_Notification_Time = 2131951924;
        public static final int TextAppearance_Compat_Notification_Title = 2131951926;
        public static final int Widget_Compat_NotificationActionContainer = 2131952098;
        public static final int Widget_Compat_NotificationActionText = 2131952099;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] FontFamily = {2130968837, 2130968838, 2130968839,
                2130968840, 2130968841, 2130968842, 2130968843};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095,
                16844143, 16844144, 2130968835, 2130968844, 2130968845, 2130968846, 2130969165};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamily_fontProviderSystemFontFamily = 6;
        public static final int[] NavAction = {16842960, 2130968710, 2130968781,
                2130968809, 2130968812, 2130968896, 2130968897, 2130969010, 2130969011,
                2130969012, 2130969013};
        public static final int NavAction_android_id = 0;
        public static final int NavAction_clearTask = 1;
        public static final int NavAction_destination = 2;
        public static final int NavAction_enterAnim = 3;
        public static final int NavAction_exitAnim = 4;
        public static final int NavAction_launchDocument = 5;
        public static final int NavAction_launchSingleTop = 6;
        public static final int NavAction_popEnterAnim = 7;
        public static final int NavAction_popExitAnim = 8;
        public static final int NavAction_popUpTo = 9;
        public static final int NavAction_popUpToInclusive = 10;
        public static final int[] NavArgument = {16842755, 16843245, 2130968621, 2130968994};
        public static final int NavArgument_android_defaultValue = 1;
        public static final int NavArgument_android_name = 0;
        public static final int NavArgument_argType = 2;
        public static final int NavArgument_nullable = 3;
        public static final int[] NavDeepLink = {16844014, 2130969166};
        public static final int NavDeepLink_android_autoVerify = 0;
        public static final int NavDeepLink_uri = 1;
        public static final int[] NavGraphNavigator = {2130969058};
        public static final int NavGraphNavigator_startDestination = 0;
        public static final int[] Navigator = {16842753, 16842960};
        public static final int Navigator_android_id = 1;
        public static final int Navigator_android_label = 0;
    }

    public static final class layout {
        private layout() {}

        public static final int notification_action = 2131558502;
        public static final int notification_action_tombstone = 2131558503;
        public static final int notification_template_custom_big = 2131558510;
        public static final int notification_template_icon_group = 2131558511;
        public static final int notification_template_part_chronometer = 2131558515;
        public static final int notification_template_part_time = 2131558516;
    }

    public static final class integer {
        private integer() {}

        public static final int status_bar_notification_info_maxnum = 2131427345;
    }

    public static final class id {
        private id() {}

        public static final int action_container = 2131361841;
        public static final int action_divider = 2131361843;
        public static final int action_image = 2131361845;
        public static final int action_text = 2131361856;
        public static final int actions = 2131361857;
        public static final int async = 2131361871;
        public static final int blocking = 2131361876;
        public static final int chronometer = 2131361904;
        public static final int forever = 2131361960;
        public static final int icon = 2131361983;
        public static final int icon_group = 2131361984;
        public static final int info = 2131362004;
        public static final int italic = 2131362014;
        public static final int line1 = 2131362032;
        public static final int line3 = 2131362033;
        public static final int normal = 2131362070;
        public static final int notification_background = 2131362071;
        public static final int notification_main_column = 2131362072;
        public static final int notification_main_column_container = 2131362073;
        public static final int right_icon = 2131362118;
        public static final int right_side = 2131362119;
        public static final int tag_transition_group = 2131362192;
        public static final int text = 2131362196;
        public static final int text2 = 2131362197;
        public static final int time = 2131362223;
        public static final int title = 2131362224;
    }

    public static final class drawable {
        private drawable() {}

        public static final int notification_action_background = 2131230925;
        public static final int notification_bg = 2131230926;
        public static final int notification_bg_low = 2131230927;
        public static final int notification_bg_low_normal = 2131230928;
        public static final int notification_bg_low_pressed = 2131230929;
        public static final int notification_bg_normal = 2131230930;
        public static final int notification_bg_normal_pressed = 2131230931;
        public static final int notification_icon_background = 2131230932;
        public static final int notification_template_icon_bg = 2131230933;
        public static final int notification_template_icon_low_bg = 2131230934;
        public static final int notification_tile_bg = 2131230935;
        public static final int notify_panel_notification_icon_bg = 2131230936;
    }

    public static final class dimen {
        private dimen() {}

        public static final int compat_button_inset_horizontal_material = 2131165284;
        public static final int compat_button_inset_vertical_material = 2131165285;
        public static final int compat_button_padding_horizontal_material = 2131165286;
        public static final int compat_button_padding_vertical_material = 2131165287;
        public static final int compat_control_corner_material = 2131165288;
        public static final int notification_action_icon_size = 2131165411;
        public static final int notification_action_text_size = 2131165412;
        public static final int notification_big_circle_margin = 2131165413;
        public static final int notification_content_margin_start = 2131165414;
        public static final int notification_large_icon_height = 2131165415;
        public static final int notification_large_icon_width = 2131165416;
        public static final int notification_main_column_padding_top = 2131165417;
        public static final int notification_media_narrow_margin = 2131165418;
        public static final int notification_right_icon_size = 2131165419;
        public static final int notification_right_side_padding_top = 2131165420;
        public static final int notification_small_icon_background_padding = 2131165421;
        public static final int notification_small_icon_size_as_large = 2131165422;
        public static final int notification_subtext_size = 2131165423;
        public static final int notification_top_pad = 2131165424;
        public static final int notification_top_pad_large_text = 2131165425;
    }

    public static final class color {
        private color() {}

        public static final int notification_action_color_filter = 2131099811;
        public static final int notification_icon_bg_color = 2131099812;
        public static final int ripple_material_light = 2131099824;
        public static final int secondary_text_default_material_light = 2131099826;
    }

    public static final class bool {
        private bool() {}

        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class attr {
        private attr() {}

        public static final int argType = 2130968621;
        public static final int clearTask = 2130968710;
        public static final int destination = 2130968781;
        public static final int enterAnim = 2130968809;
        public static final int exitAnim = 2130968812;
        public static final int font = 2130968835;
        public static final int fontProviderAuthority = 2130968837;
        public static final int fontProviderCerts = 2130968838;
        public static final int fontProviderFetchStrategy = 2130968839;
        public static final int fontProviderFetchTimeout = 2130968840;
        public static final int fontProviderPackage = 2130968841;
        public static final int fontProviderQuery = 2130968842;
        public static final int fontStyle = 2130968844;
        public static final int fontWeight = 2130968846;
        public static final int launchDocument = 2130968896;
        public static final int launchSingleTop = 2130968897;
        public static final int nullable = 2130968994;
        public static final int popEnterAnim = 2130969010;
        public static final int popExitAnim = 2130969011;
        public static final int popUpTo = 2130969012;
        public static final int popUpToInclusive = 2130969013;
        public static final int startDestination = 2130969058;
        public static final int uri = 2130969166;
    }
}
