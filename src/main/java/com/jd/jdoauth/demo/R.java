package com.jd.jdoauth.demo;

public final class R {
    public static final class color {
        public static final int color_navigation_color=0x7f060001;
        public static final int grey=0x7f060002;
        public static final int red=0x7f060000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class id {
        public static final int action_settings=0x7f0b032d;
        public static final int navigation=0x7f0b00a3;
        public static final int tv_left=0x7f0b0308;
        public static final int tv_title=0x7f0b0309;
        public static final int wv_auth=0x7f0b00a4;
        public static final int wv_pro=0x7f0b030b;
    }
    public static final class layout {
        public static final int activity_jd_auth=0x7f030019;
        public static final int activity_main=0x7f03001f;
        public static final int main_title=0x7f030098;
        public static final int pro_dialog=0x7f03009a;
    }
    public static final class menu {
        public static final int main=0x7f0c0001;
    }
    public static final class string {
        public static final int action_settings=0x7f080001;
        public static final int app_name=0x7f080000;
        public static final int hello_world=0x7f080002;
        public static final int login=0x7f080003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
    }
}
