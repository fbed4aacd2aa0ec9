package com.talderel.www.HaierEnSmartAir;

public final class R {
    public static final class string {
        public static final int title_activity_main=2131230725;

        public static final int string_sleepTimerList_addTimer=2131231064;
        public static final int string_sleepTimer_edit=2131231066;
        public static final int string_sleepTimer_temperature_split1=2131231067;
        public static final int string_sleepTimer_temperature_split2=2131231068;
        public static final int string_sleepTimer_temperature_split3=2131231069;
        public static final int string_sleepTimer_temperature_split4=2131231070;
        public static final int string_sleepTimer_temperature_split5=2131231071;
        public static final int string_sleepTimerDialog_temperature_split1=2131231072;
        public static final int string_sleepTimerDialog_temperature_split2=2131231073;
        public static final int string_sleepTimer_temperature_split_line=2131231074;
        public static final int string_sleepTimer_selectWeek_title=2131231075;

        public static final int string_usdk_default_loading = 2131231133;
        public static final int string_usdk_cancel = 2131231134;
        public static final int string_usdk_warnInfo = 2131231135;
        public static final int string_usdk_warnInfoNotify = 2131231136;
        public static final int string_username_speacil = 2131230874;

        public static final int string_timer_level = 2131231147;
        public static final int string_timer_temper = 2131231146;
        public static final int string_timer_mode = 2131231145;
        public static final int string_virtale_no_function = 2131231188;

        // 定时相关
        public static final int string_settings_timer_success = 2131231050;
        public static final int string_settings_timer_state = 2131231052;
        public static final int string_timer_delete_message = 2131231217;
        public static final int string_timer_delete_title = 2131231218;

        public static final int string_timer_dev_noline = 2131231202;
        public static final int string_timer_fillInfo = 2131231211;
        public static final int string_timer_repeat_title = 2131231212;
        public static final int string_timer_repeat_sure = 2131231213;
        public static final int string_timer_repeat_no = 2131231214;
        public static final int string_timer_waring = 2131231224;

        // 添加设备信息
        public static final int string_toast_addDevcies_cantNull_groupName = 2131231267;
        public static final int string_toast_addDevcies_cantNull_devcieName = 2131231268;
        public static final int string_toast_addDevcies_bindError = 2131231269;
        public static final int string_toast_addDevcies_bindOk = 2131231270;
        public static final int string_toast_addDevcies_openWifiInfo = 2131231271;
        public static final int string_toast_addDevcies_notFindNewDevice = 2131231272;
        public static final int string_toast_addDevcies_bindSuccessWait = 2131231273;
        public static final int string_toast_addDevcies_bindSuccess = 2131231274;
        public static final int string_toast_addDevcies_unbindError = 2131231275;
        public static final int string_toast_addDevcies_unbindSuccess = 2131231276;
        public static final int string_toast_addDevcies_changeWifiSuccess = 2131231277;
        public static final int string_toast_addDevcies_setDeviceSuccess = 2131231278;
        public static final int string_toast_addDevcies_setDeviceFail = 2131231279;
        public static final int string_toast_addDevcies_waitBindToExit = 2131231280;

        // 主页相关
        public static final int string_views_home_noDevicesInGroup = 2131231302;
        public static final int string_views_home_changClassNameSuccess = 2131231303;
        public static final int string_views_home_changClassNameFail = 2131231304;
        public static final int string_views_home_deleteClassNameSuccess = 2131231305;
        public static final int string_views_home_deleteClassNameFail = 2131231306;
        public static final int string_toast_inputNotNull = 2131231299;
        public static final int string_toast_inputoutoflength = 2131231300;
        public static final int string_toast_repairs_speak_start = 2131231264;
        public static final int string_toast_repairs_speak_end = 2131231265;
        public static final int string_toast_repairs_speak_volume = 2131231266;
        public static final int string_toast_addDevices_notFindWifiList = 2131231367;
        public static final int string_toast_nickname_illegal = 2131231413;
        public static final int string_toast_sleepLine_autoSetSuccess = 2131231325;
        public static final int string_toast_sleepLine_autoSetFail = 2131231326;
        public static final int string_toast_sleepLine_autoCancelSuccess = 2131231327;
        public static final int string_toast_sleepLine_autoCancelFail = 2131231328;
        public static final int string_toast_getSleepLineError = 2131231361;
        public static final int string_toast_isIn_fitCloud = 2131231341;
        public static final int string_toast_netNetRequestErrorInfo = 2131231342;
        public static final int string_toast_sleepLine_selectTime = 2131231332;
        public static final int string_toast_noSuchFun_currentMode = 2131231358;
        public static final int string_toast_noSuchFun_closedOrOffline = 2131231359;
        public static final int string_toast_noSuchFun_offline = 2131231360;
        public static final int string_toast_selectCityFirst = 2131231357;
        public static final int string_toast_notAllowedRemoveFromeDefaultGroup = 2131231301;
        public static final int string_toast_selectDevceGroup_noInputInfo = 2131231292;
        public static final int string_toast_selectDevceGroup_cantAdd_reName = 2131231293;
        public static final int string_toast_settings_manageDevice_deleteOk = 2131231294;
        public static final int string_toast_settings_manageDevice_renameSuccess = 2131231295;
        public static final int string_toast_settings_manageDevice_renameFail = 2131231296;
        public static final int string_toast_settings_manageDevice_changeClassSuccess = 2131231297;
        public static final int string_toast_settings_manageDevice_changeClassFail = 2131231298;
        public static final int string_toast_sleepLine_addSleepLineSuccess = 2131231315;
        public static final int string_toast_sleepLine_addSleepLineFail = 2131231316;
        public static final int string_toast_sleepLine_updateSleepLineSuccess = 2131231317;
        public static final int string_toast_sleepLine_updateSleepLineFail = 2131231318;
        public static final int string_toast_sleepLine_deleteSleepLineSuccess = 2131231319;
        public static final int string_toast_sleepLine_deleteSleepLineFail = 2131231320;
        public static final int string_toast_sleepLine_executeSleepLineSuccess = 2131231321;
        public static final int string_toast_sleepLine_executeSleepLineFail = 2131231322;
        public static final int string_toast_sleepLine_unExecuteSleepLineSuccess = 2131231323;
        public static final int string_toast_sleepLine_unExecuteSleepLineFail = 2131231324;

        public static final int string_title_nickname = 2131231404;
        public static final int string_toast_nickname_nostring = 2131231406;
        public static final int string_toast_setuserinfo_SetNicknameSuccess = 2131231408;
        public static final int string_toast_setuserinfo_SetNicknameFail = 2131231407;
        public static final int string_toast_setuserinfo_modifyHeaderOk = 2131231412;
        public static final int string_toast_setuserinfo_uploadImgFail = 2131231411;
        public static final int string_toast_setuserinfo_getImgIdFail = 2131231410;
        public static final int string_show_gradedialog = 2131231416;
        public static final int string_toast_getdevicegrade_fail = 2131231417;
        public static final int string_toast_updategrade_success = 2131231418;
        public static final int string_toast_updategrade_fail = 2131231419;
        public static final int submit_evaluate = 2131231229;
        public static final int string_toast_notAllowedEdit_excutingSleepTimer = 2131231344;

        public static final int string_sleepTimer_title = 2131231065;
        public static final int string_toast_noSleepTimerGet = 2131231349;
        public static final int string_toast_notAllowedEmpty = 2131231350;
        public static final int string_toast_notAllowedRpeatName = 2131231351;
        public static final int string_toast_notAllowedUserSysGroupName = 2131231352;
        public static final int string_toast_changeDeviceAttrLoadingInfo = 2131231356;
        public static final int string_toast_resetLocationSuccess = 2131231353;

        public static final int string_usdk_errorTimeOut = 2131231392;
        public static final int string_usdk_errorFail = 2131231393;
        public static final int string_toast_leftmenu_nodevice = 2131231394;
        public static final int string_toast_cantInputFace = 2131231395;
        public static final int string_toast_deviceContralSuccess = 2131231307;
        public static final int string_toast_deviceWarn_noData = 2131231333;
        public static final int string_toast_additionFunction_noData = 2131231334;

        public static final int string_start_app = 2131231165;
        public static final int string_userinfo_userhead = 2131231401;
        public static final int string_title_userinfo = 2131231400;
        public static final int string_toast_setuserinfo_modifyHeaderFail = 2131231409;
        public static final int string_userinfo_nikename = 2131231402;
        public static final int string_userinfo_username_defult = 2131231403;
        public static final int string_timer_start = 2131231061;
        public static final int string_timer_stop = 2131231062;
        public static final int string_timer_repeat = 2131231063;
        public static final int string_toast_notAllowedSpeech_fitCloud = 2131231339;
        public static final int string_toast_appErrorInfo = 2131230748;
        public static final int string_toast_http_exception_error = 2131230751;
        public static final int string_toast_vertral_notAllowed = 2131231335;
        public static final int string_toast_jinghuaqiCantSetHome = 2131231311;
        public static final int string_toast_sanheyiCantSetHome = 2131231312;
        public static final int string_toast_airConditionDescktop_cantSetHome = 2131231382;
        public static final int string_toast_notAllowedEditWind_fitCloud = 2131231340;
        public static final int string_toast_setHomeFailed = 2131231310;

        public static final int string_toast_changeCityLoadingInfo = 2131231355;
        public static final int string_toast_login_location = 2131230890;
        public static final int string_toast_login_msg = 2131231336;
        public static final int string_toast_login_others = 2131230891;
        public static final int string_toast_netErrorInfo = 2131230749;
        public static final int string_toast_network_not_connected = 2131230750;
        public static final int string_toast_notAllowedDelete_excutingSleepTimer = 2131231343;
        public static final int string_toast_notAllowedEditTemp_fitCloud = 2131231338;
        public static final int string_toast_notAllowedEditTemp_songFeng = 2131231337;
        public static final int string_toast_refreshDeviceFail = 2131231309;
        public static final int string_toast_refreshDeviceSuccess = 2131231308;
        public static final int string_toast_register_error_code = 2131230912;
        public static final int string_toast_register_error_phone = 2131230913;
        public static final int string_toast_setHomeLocationAready = 2131231314;
        public static final int string_toast_setHomeLocationFailed = 2131231313;
        public static final int string_toast_sleepLine_inputSleepLineNameFirst = 2131231329;
        public static final int string_toast_sleepLine_inputSleepLineNameTooLong = 2131231330;
        public static final int string_toast_sleepLine_selectWeek = 2131231331;

    }

    public static final class style {
        public static final int AnimationActivity = 2131296280;
        public static final int AnimationDialog = 2131296281;
        public static final int AppBaseTheme = 2131296256;
        public static final int AppTheme = 2131296257;
        public static final int CalendarCell = 2131296274;
        public static final int CalendarCell_CalendarDate = 2131296276;
        public static final int CalendarCell_DayHeader = 2131296275;
        public static final int CalendarTitle = 2131296273;
        public static final int CustomDialog = 2131296337;
        public static final int InOutThemeActivity = 2131296279;
        public static final int PushDialogThemeActivity = 2131296290;
        public static final int Theme_HalfTranslucent = 2131296354;
        public static final int activity_fullscreen_dialog = 2131296264;
        public static final int activity_fullscreen_inputMethod = 2131296266;
        public static final int activity_fullscreen_normal = 2131296265;
        public static final int activity_fullscreen_toast = 2131296267;
        public static final int activity_fullscreen_translucent = 2131296263;
        public static final int activity_noTitle_dialog = 2131296259;
        public static final int activity_noTitle_inputMethod = 2131296261;
        public static final int activity_noTitle_normal = 2131296260;
        public static final int activity_noTitle_toast = 2131296262;
        public static final int activity_noTitle_translucent = 2131296258;
        public static final int activity_transparent_dialog = 2131296269;
        public static final int activity_transparent_inputMethod = 2131296271;
        public static final int activity_transparent_normal = 2131296270;
        public static final int activity_transparent_toast = 2131296272;
        public static final int activity_transparent_translucent = 2131296268;
        public static final int dialog_menu = 2131296277;
        public static final int dialog_normal = 2131296278;
        public static final int foodRatingBar = 2131296353;
        public static final int myStarDialogTheme = 2131296352;
        public static final int style_addDevices_setDevices_arrow_imageview = 2131296321;
        public static final int style_addDevices_setDevices_blueText_textview = 2131296319;
        public static final int style_addDevices_setDevices_devices_textview = 2131296322;
        public static final int style_addDevices_setDevices_whiteText_textview = 2131296320;
        public static final int style_addDevices_setWifi_edittext = 2131296316;
        public static final int style_addtionFunctionLeft_textview = 2131296327;
        public static final int style_addtionFunction_radioButton = 2131296329;
        public static final int style_airChart_middle_leftMinGray_textview = 2131296344;
        public static final int style_airChart_middle_rightMidBlue_textview = 2131296345;
        public static final int style_airCondition_selected_show_textview = 2131296310;
        public static final int style_airCondition_settingInfo_imageView = 2131296315;
        public static final int style_bbs_item = 2131296288;
        public static final int style_bbs_layout_full = 2131296282;
        public static final int style_bbs_layout_wrap = 2131296284;
        public static final int style_dialog_addDevicesTimer_infoBigBuleTextView = 2131296304;
        public static final int style_dialog_addDevices_bottomTextView = 2131296302;
        public static final int style_dialog_addDevices_infoBigBuleTextView = 2131296303;
        public static final int style_dialog_addDevices_infoTextView = 2131296301;
        public static final int style_dialog_default = 2131296289;
        public static final int style_general_blue_button = 2131296317;
        public static final int style_general_button = 2131296297;
        public static final int style_general_button_blue = 2131296298;
        public static final int style_general_checkBox = 2131296318;
        public static final int style_general_item = 2131296306;
        public static final int style_general_layout_full = 2131296296;
        public static final int style_general_layout_wrap = 2131296300;
        public static final int style_general_toggleButon = 2131296328;
        public static final int style_home_bottomMenuOnline_textview = 2131296312;
        public static final int style_home_bottomMenu_textview = 2131296311;
        public static final int style_home_devicesGroup_textview = 2131296314;
        public static final int style_home_leftMenu_textview = 2131296313;
        public static final int style_home_mode_textview = 2131296308;
        public static final int style_home_wind_textview = 2131296309;
        public static final int style_inputText_editText = 2131296323;
        public static final int style_inputText_leftInfo_textView = 2131296324;
        public static final int style_login_click_text = 2131296294;
        public static final int style_login_edittext = 2131296293;
        public static final int style_login_general = 2131296283;
        public static final int style_login_icon_text_title = 2131296295;
        public static final int style_login_regist_general_edittext = 2131296291;
        public static final int style_login_regist_title_size = 2131296305;
        public static final int style_login_regist_txt = 2131296307;
        public static final int style_nenghao_detailItem_textview_max = 2131296334;
        public static final int style_nenghao_detailItem_textview_min = 2131296335;
        public static final int style_nenghao_textview_max = 2131296333;
        public static final int style_nenghao_textview_mid = 2131296332;
        public static final int style_nenghao_textview_min = 2131296331;
        public static final int style_oprate_button = 2131296299;
        public static final int style_register_mail_activation_textview = 2131296292;
        public static final int style_repairs_contact_editText = 2131296351;
        public static final int style_repairs_contact_textView_name = 2131296350;
        public static final int style_repairs_good_editText = 2131296349;
        public static final int style_repairs_good_textView_sweep = 2131296348;
        public static final int style_selectGroup_textview = 2131296336;
        public static final int style_settings_addtimer_dialog = 2131296330;
        public static final int style_settings_timer_function = 2131296325;
        public static final int style_settings_timer_item_text = 2131296326;
        public static final int style_sleepTimerDetail_textview_big = 2131296340;
        public static final int style_sleepTimerDetail_textview_min = 2131296341;
        public static final int style_sleepTimerDialog_textview_big = 2131296342;
        public static final int style_sleepTimerDialog_textview_min = 2131296343;
        public static final int style_sleepTimer_textview_big = 2131296338;
        public static final int style_sleepTimer_textview_min = 2131296339;
        public static final int style_state_toggleButon = 2131296346;
        public static final int style_title_centertext = 2131296287;
        public static final int style_title_imagebutton = 2131296285;
        public static final int style_title_leftOrRight_text = 2131296286;
        public static final int style_usehelp_text = 2131296347;
    }

    public static final class styleable
    {
        // 滑动菜单个样式
        public static final int[] SlidingMenu = { 2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031 };
        public static final int SlidingMenu_mode = 0x00000000;
        public static final int SlidingMenu_viewAbove = 0x00000001;
        public static final int SlidingMenu_viewBehind = 0x00000002;
        public static final int SlidingMenu_behindOffset = 0x00000003;
        public static final int SlidingMenu_behindWidth = 0x00000004;
        public static final int SlidingMenu_behindScrollScale = 0x00000005;
        public static final int SlidingMenu_touchModeAbove = 0x00000006;
        public static final int SlidingMenu_touchModeBehind = 0x00000007;
        public static final int SlidingMenu_shadowDrawable = 0x00000008;
        public static final int SlidingMenu_shadowWidth = 0x00000009;
        public static final int SlidingMenu_fadeEnabled = 0x0000000a;
        public static final int SlidingMenu_fadeDegree = 0x0000000b;
        public static final int SlidingMenu_selectorEnabled = 0x0000000c;
        public static final int SlidingMenu_selectorDrawable = 0x0000000d;

//        温度定时样式
        public static final int[]  HairSleepTimerChart = new int[]{2130772002};
        public static final int  HairSleepTimerChart_lineHeight = 0;

        // PullToRefresh attrs
        public static final int[] PullToRefresh = new int[] {
            2130771975,
            2130771976,
            2130771977,
            2130771978,
            2130771979,
            2130771980,
            2130771981,
            2130771982,
            2130771983,
            2130771984,
            2130771985,
            2130771986,
            2130771987,
            2130771988,
            2130771989,
            2130771990,
            2130771991,
            2130771992,
            2130771993,
        };
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrMode = 4;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrDrawableStart = 7;
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        public static final int PullToRefresh_ptrOverScroll = 9;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        public static final int PullToRefresh_ptrDrawableTop = 17;
        public static final int PullToRefresh_ptrDrawableBottom = 18;

        //按钮
        public static final int []  HairSwitchButton = new int[] { 2130772000, 2130772001};
        public static final int  HairSwitchButton_leftDrawable = 0;
        public static final int  HairSwitchButton_text = 1;

        public static final int[] ItotemAbsSpinner = new int[] { 2130771971 };
        public static final int ItotemAbsSpinner_entries = 0;

        public static final int[] ItotemGallery = new int[] {2130771970, 2130771972, 2130771973, 2130771974 };
        public static final int ItotemGallery_gravity = 0;
        public static final int ItotemGallery_animationDuration = 1;
        public static final int ItotemGallery_gspacing = 2;
        public static final int ItotemGallery_unselectedAlpha = 3;

        public static final int[] Theme = new int[] {2130771968, 2130771969, 2130771970,  2130771971};
        public static final int Theme_galleryStyle = 0;
        public static final int Theme_spinnerStyle = 1;
        public static final int Theme_gravity = 2;
        public static final int Theme_entries = 3;

        public static final int[] RoundText = { 2130772003,
       2130772004, 2130772005, 2130772006,
       2130772007, 2130772008, 2130772009, 2130772010,
       2130772011, 2130772012,2130772013,
       2130772014, 2130772015, 2130772016, 2130772017 };
    public static final int RoundText_roundColor = 0;
    public static final int RoundText_roundPrimaryColor = 1;
    public static final int RoundText_roundSecondaryColor = 2;
    public static final int RoundText_roundThirdlyColor = 3;
    public static final int RoundText_roundDefaultColor = 4;
    public static final int RoundText_roundWidth = 5;
    public static final int RoundText_colorIsGradual = 6;
    public static final int RoundText_roundRaidus = 7;
    public static final int RoundText_primaryTextColor = 8;
    public static final int RoundText_primaryTextSize = 9;
    public static final int RoundText_secondaryTextColor = 10;
    public static final int RoundText_secondaryTextSize = 11;
    public static final int RoundText_secondaryUnitTextSize = 12;
    public static final int RoundText_countDownUnitTextSize = 13;
    public static final int RoundText_style = 14;

    public static final int[] calendar_cell = {
         2130771994, 2130771995,
         2130771996, 2130771997,
         2130771998, 2130771999
       };

        public static final int calendar_cell_state_selectable = 0;

        public static final int calendar_cell_state_current_month = 1;

        public static final int calendar_cell_state_today = 2;

        public static final int calendar_cell_state_range_first = 3;

        public static final int calendar_cell_state_range_middle = 4;

        public static final int calendar_cell_state_range_last = 5;
    }


}
