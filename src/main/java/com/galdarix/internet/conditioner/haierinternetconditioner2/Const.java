/*
 * Holds app-wide string constants: the Chinese language code, the app id and version that identify
 * this app to the server, and the password-recovery page address.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2;

/**
 * 应用常量
 */
public class Const {

    /** 中文的语言代码 **/
    public static final String CHINSES_LANGUAGE = "zh";
    /** 向服务器标识本应用 **/
    public static final String APP_ID = "air-conditioner-app";
    public static final String APP_VERSION = "1.0";
    /** 找回密码页面 **/
    public static final String FINDPASSWORDOFOTHERS = "http://api.vendor.example:6000/commonapp/forget_password.jsp";
}
