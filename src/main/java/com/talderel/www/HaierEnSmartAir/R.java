package com.talderel.www.HaierEnSmartAir;

public final class R {

	public static final class anim {
		public static final int anim_push_dialog_in = 0x7f040000;
		public static final int anim_push_dialog_out = 0x7f040001;
		public static final int anim_push_left_in = 0x7f040002;
		public static final int anim_push_left_out = 0x7f040003;
		public static final int anim_push_right_in = 0x7f040004;
		public static final int anim_push_right_out = 0x7f040005;
		public static final int bbs_anim_listview_rotate_down = 0x7f040006;
		public static final int bbs_anim_listview_rotate_up = 0x7f040007;
		public static final int bbs_anim_loadding_rotate = 0x7f040008;
		public static final int bbs_anim_push_dialog_in = 0x7f040009;
		public static final int bbs_anim_push_dialog_out = 0x7f04000a;
		public static final int bbs_anim_push_left_in = 0x7f04000b;
		public static final int bbs_anim_push_left_out = 0x7f04000c;
		public static final int bbs_anim_push_right_in = 0x7f04000d;
		public static final int bbs_anim_push_right_out = 0x7f04000e;
		public static final int slide_in_from_bottom = 0x7f04000f;
		public static final int slide_in_from_top = 0x7f040010;
		public static final int slide_out_to_bottom = 0x7f040011;
		public static final int slide_out_to_top = 0x7f040012;
	}
	public static final class array {
		public static final int big_images = 0x7f0a0000;
		public static final int small_images = 0x7f0a0001;
		public static final int stringArray_airQuality = 0x7f0a0004;
		public static final int stringArray_airQuality2 = 0x7f0a0005;
		public static final int stringArray_weather = 0x7f0a000d;
		public static final int stringArray_weeks = 0x7f0a0003;
		public static final int stringSleepLine = 0x7f0a0002;
		public static final int string_sanheyi_air_level = 0x7f0a0008;
		public static final int string_sanheyi_air_level_show = 0x7f0a0009;
		public static final int string_sanheyi_shidu_chushi_level = 0x7f0a000c;
		public static final int string_sanheyi_shidu_jiashi_level = 0x7f0a000b;
		public static final int string_sanheyi_voc_level = 0x7f0a000a;
		public static final int string_timerList_windLevel = 0x7f0a0006;
		public static final int string_timerList_windLevel2 = 0x7f0a0007;
	}
	public static final class attr {
		public static final int animationDuration = 0x7f010004;
		/** 取值数组 */
		public static final int entries = 0x7f010003;
		/** Gallery style. */
		public static final int galleryStyle = 0x7f010000;
		public static final int spinnerStyle = 0x7f010001;
		/** 子view的对齐方式 */
		public static final int gravity = 0x7f010002;
		public static final int gspacing = 0x7f010005;
		public static final int unselectedAlpha = 0x7f010006;
		public static final int leftDrawable = 0x7f010020;
		public static final int lineHeight = 0x7f010022;
		public static final int text = 0x7f010021;
		public static final int roundColor = 0x7f010023;
		/** 圆环主色调 */
		public static final int roundPrimaryColor = 0x7f010024;
		/** 圆环次色调 */
		public static final int roundSecondaryColor = 0x7f010025;
		/** 圆环第三搭配色调 */
		public static final int roundThirdlyColor = 0x7f010026;
		public static final int roundDefaultColor = 0x7f010027;
		/** 圆环曲线宽度 */
		public static final int roundWidth = 0x7f010028;
		public static final int colorIsGradual = 0x7f010029;
		/** 中心圆半径 */
		public static final int roundRaidus = 0x7f01002a;
		/** 主要文本的颜色 */
		public static final int primaryTextColor = 0x7f01002b;
		public static final int primaryTextSize = 0x7f01002c;
		/** 次要文本的颜色 */
		public static final int secondaryTextColor = 0x7f01002d;
		/** 次要的文本大小 */
		public static final int secondaryTextSize = 0x7f01002e;
		/** 次要单位的文本大小 */
		public static final int secondaryUnitTextSize = 0x7f01002f;
		/** 倒计时单位的文本大小 */
		public static final int countDownUnitTextSize = 0x7f010030;
		/** 样式 */
		public static final int style = 0x7f010031;
		/** 菜单出现方式：左、右、左右 */
		public static final int mode = 0x7f010032;
		/** 主菜单 */
		public static final int viewAbove = 0x7f010033;
		/** 背部菜单 */
		public static final int viewBehind = 0x7f010034;
		/** 侧边菜单开启所距离屏幕边缘的宽度 */
		public static final int behindOffset = 0x7f010035;
		/** 菜单宽度 */
		public static final int behindWidth = 0x7f010036;
		/** 侧边菜单滑出的缩放比例 */
		public static final int behindScrollScale = 0x7f010037;
		/** 菜单触摸模式——边缘 */
		public static final int touchModeAbove = 0x7f010038;
		/** 菜单触摸模式——背后 */
		public static final int touchModeBehind = 0x7f010039;
		/** 菜单阴影背景图片 */
		public static final int shadowDrawable = 0x7f01003a;
		/** 阴影宽度 */
		public static final int shadowWidth = 0x7f01003b;
		/** 是否开启色值渐变 */
		public static final int fadeEnabled = 0x7f01003c;
		/** 色值渐变度 */
		public static final int fadeDegree = 0x7f01003d;
		public static final int selectorDrawable = 0x7f01003f;
		public static final int selectorEnabled = 0x7f01003e;
		/** 模式 */
		public static final int ptrMode = 0x7f01000b;
		public static final int ptrShowIndicator = 0x7f01000c;
		/** 下拉刷新时的动画 */
		public static final int ptrDrawable = 0x7f01000d;
		public static final int ptrRefreshableViewBackground = 0x7f010007;
		public static final int ptrHeaderBackground = 0x7f010008;
		/** Color for   the header's text under normal conditions. */
		public static final int ptrHeaderTextColor = 0x7f010009;
		/** Color for the header's sub text under normal conditions. */
		public static final int ptrHeaderSubTextColor = 0x7f01000a;
		/** 下拉刷新时所开始一侧的动画 */
		public static final int ptrDrawableStart = 0x7f01000e;
		/** 下拉刷新时所结束一侧的动画 */
		public static final int ptrDrawableEnd = 0x7f01000f;
		/** Whether Android's built-in Over Scroll should be utilised for this View.
		这个View是否使用Android本身的OverScroll */
		public static final int ptrOverScroll = 0x7f010010;
		/** Base text color, typeface, size, and style for Header and Sub Header */
		public static final int ptrHeaderTextAppearance = 0x7f010011;
		/** Base text color, typeface, size, and style for Sub Header */
		public static final int ptrSubHeaderTextAppearance = 0x7f010012;
		/** Style of Animation should be used displayed when pulling.
		
		刷新时的动画 */
		public static final int ptrAnimationStyle = 0x7f010013;
		/** Whether the Android's built-in ListView Extras should be shown.  是否显示Android内建的ListView Extras */
		public static final int ptrListViewExtrasEnabled = 0x7f010015;
		/**  
		下拉刷新时候顶部显示的动画是否随着下拉的手势而变化 */
		public static final int ptrRotateDrawableWhilePulling = 0x7f010016;
		/** 当刷新的时候是否允许滑动 */
		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f010014;
		/** The Drawable to use as the background of the Adapter View. */
		public static final int ptrAdapterViewBackground = 0x7f010017;
		/** The Drawable to use for the Top Loading View. */
		public static final int ptrDrawableTop = 0x7f010018;
		/** The Drawable to use for the Bottom Loading View. */
		public static final int ptrDrawableBottom = 0x7f010019;
		public static final int state_selectable = 0x7f01001a;
		/** 状态—— 当月 */
		public static final int state_current_month = 0x7f01001b;
		/** 状态—— 今天的日期 */
		public static final int state_today = 0x7f01001c;
		/** 状态—— 范围的第一天 */
		public static final int state_range_first = 0x7f01001d;
		/** 状态— 范围内的中间日期 */
		public static final int state_range_middle = 0x7f01001e;
		/** 状态— 范围的最后一天 */
		public static final int state_range_last = 0x7f01001f;
	}
	public static final class color {
		public static final int bbs_selector_general_text_black2blue = 0x7f06005b;
		public static final int bbs_selector_general_text_blue2black = 0x7f06005c;
		public static final int bbs_selector_general_text_white = 0x7f06005d;
		public static final int bbs_selector_general_text_white_tran = 0x7f06005e;
		public static final int calendar_active_month_bg = 0x7f060005;
		public static final int calendar_bg = 0x7f060006;
		public static final int calendar_divider = 0x7f060007;
		public static final int calendar_inactive_month_bg = 0x7f060008;
		public static final int calendar_selected_day_bg = 0x7f060009;
		public static final int calendar_selected_range_bg = 0x7f06000a;
		public static final int calendar_text_active = 0x7f06000c;
		public static final int calendar_text_inactive = 0x7f06000b;
		public static final int calendar_text_selected = 0x7f06000d;
		public static final int calendar_text_selector = 0x7f06005f;
		public static final int calendar_text_unselectable = 0x7f06000e;
		public static final int color_airChart_chartBackground = 0x7f060048;
		public static final int color_airchart_line_1 = 0x7f060051;
		public static final int color_airchart_line_2 = 0x7f060052;
		public static final int color_airchart_line_3 = 0x7f060053;
		public static final int color_airchart_line_4 = 0x7f060054;
		public static final int color_bbs_actionBar = 0x7f060014;
		public static final int color_bbs_background = 0x7f060013;
		public static final int color_bbs_dialogBackground_black_tran = 0x7f06001b;
		public static final int color_bbs_dialogBackground_freedback_dailog = 0x7f06001c;
		public static final int color_bbs_line_grey = 0x7f06001e;
		public static final int color_bbs_listViewHeaderBackground = 0x7f06000f;
		public static final int color_bbs_listViewHeaderText = 0x7f060010;
		public static final int color_bbs_listView_cacheColorHint = 0x7f060011;
		public static final int color_bbs_noNetBackground = 0x7f06001f;
		public static final int color_bbs_replyItemBackgound = 0x7f060021;
		public static final int color_bbs_sendBlogButton = 0x7f060022;
		public static final int color_bbs_sendBlogButtonPressed = 0x7f060023;
		public static final int color_bbs_textColorDefatult = 0x7f060020;
		public static final int color_bbs_textColor_black = 0x7f060016;
		public static final int color_bbs_textColor_blue = 0x7f060017;
		public static final int color_bbs_textColor_gray = 0x7f060018;
		public static final int color_bbs_textColor_grayTran = 0x7f060019;
		public static final int color_bbs_textColor_white = 0x7f060015;
		public static final int color_bbs_title_grey = 0x7f06001d;
		public static final int color_bbs_white = 0x7f060012;
		public static final int color_bbs_white_tran = 0x7f06001a;
		public static final int color_circleText_cirleProgressBlueColor = 0x7f060047;
		public static final int color_feedback_text_color = 0x7f060043;
		public static final int color_general_background = 0x7f060030;
		public static final int color_general_black = 0x7f06003e;
		public static final int color_general_blue = 0x7f06003c;
		public static final int color_general_chart_blue = 0x7f06002b;
		public static final int color_general_chart_blue2 = 0x7f06002c;
		public static final int color_general_chart_blue_line = 0x7f06002e;
		public static final int color_general_chart_yellow = 0x7f06002d;
		public static final int color_general_chart_yellow_line = 0x7f06002f;
		public static final int color_general_dialogBackground_black_tran = 0x7f060037;
		public static final int color_general_dialogBackground_freedback_dailog = 0x7f060038;
		public static final int color_general_face_background = 0x7f06003f;
		public static final int color_general_grey = 0x7f06003b;
		public static final int color_general_line_grey = 0x7f06003a;
		public static final int color_general_listView_cacheColorHint = 0x7f060028;
		public static final int color_general_purple = 0x7f06003d;
		public static final int color_general_red = 0x7f060040;
		public static final int color_general_textColor_black = 0x7f060033;
		public static final int color_general_textColor_blue = 0x7f060034;
		public static final int color_general_textColor_gray = 0x7f060035;
		public static final int color_general_textColor_green = 0x7f060032;
		public static final int color_general_textColor_white = 0x7f060031;
		public static final int color_general_textcolor = 0x7f060041;
		public static final int color_general_title_grey = 0x7f060039;
		public static final int color_general_tran = 0x7f060029;
		public static final int color_general_white = 0x7f06002a;
		public static final int color_general_white_tran = 0x7f060036;
		public static final int color_gray_press = 0x7f060003;
		public static final int color_home_less_water = 0x7f060044;
		public static final int color_home_seekbar_ring = 0x7f060045;
		public static final int color_life_text = 0x7f06004e;
		public static final int color_listview_background = 0x7f060046;
		public static final int color_login_edit_text = 0x7f06004b;
		public static final int color_login_input = 0x7f06004c;
		public static final int color_loogin_waring = 0x7f06004a;
		public static final int color_navigation_color = 0x7f060001;
		public static final int color_nenghaoChart_blue = 0x7f06004d;
		public static final int color_red_text = 0x7f060004;
		public static final int color_sanheyi_air_1 = 0x7f060055;
		public static final int color_sanheyi_air_2 = 0x7f060056;
		public static final int color_sanheyi_air_3 = 0x7f060057;
		public static final int color_sanheyi_air_4 = 0x7f060058;
		public static final int color_sanheyi_air_5 = 0x7f060059;
		public static final int color_timer_list = 0x7f060049;
		public static final int color_timer_setting = 0x7f06004f;
		public static final int color_userinfo_nickRight = 0x7f06005a;
		public static final int color_warning_text_color = 0x7f060042;
		public static final int color_wheel_item = 0x7f060050;
		public static final int grey = 0x7f060002;
		public static final int half_transparent = 0x7f060027;
		public static final int possible_result_points = 0x7f060026;
		public static final int red = 0x7f060000;
		public static final int result_view = 0x7f060024;
		public static final int selector_addition_function_rediobutton_text_white_blue = 0x7f060060;
		public static final int selector_general_text_black = 0x7f060061;
		public static final int selector_general_text_blue = 0x7f060062;
		public static final int selector_general_text_white = 0x7f060063;
		public static final int selector_general_text_white_tran = 0x7f060064;
		public static final int selector_login_text = 0x7f060065;
		public static final int selector_settings_dialog_text = 0x7f060066;
		public static final int selector_settings_text = 0x7f060067;
		public static final int viewfinder_mask = 0x7f060025;
	}
}
