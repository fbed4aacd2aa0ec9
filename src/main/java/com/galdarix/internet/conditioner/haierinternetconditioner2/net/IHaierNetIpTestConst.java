/*
 * Lists test-server endpoints under the same field names as the production endpoint class.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.net;

public class IHaierNetIpTestConst {
	/**
	 * Every URL below except the voice server and FINDPASSWORDOFOTHERS is concatenated from this
	 * address, so editing it redirects them all. Because all parts are final, the concatenations
	 * are compile-time constants.
	 */
	public static final String TEMP_IP_STRING = "203.0.113.10";
	
	public static final String URL_LOGIN = "https://"+TEMP_IP_STRING+":7263/uhome/acbiz/login";
	public static final String URL_REGISTER = "http://"+TEMP_IP_STRING+":40000/commonapp/users/register";
	public static final String URL_REGISTER_EN = "http://"+TEMP_IP_STRING+":40000/commonapp/users/register";
	public static final String URL_VOICE_SERVER = "http://voice.vendor.example:6082/";
	/**
	 * Unlike the other fields this one is not final, so it can be reassigned at runtime.
	 */
	public static String FINDPASSWORDOFOTHERS = "http://test.vendor.example/ids/uhomeair/forget_password.jsp";
	public static final String url_common = "http://"+TEMP_IP_STRING+":40000/commonapp";
	//大数据的ip 测试地址
	public static final String url_bigData = "http://"+TEMP_IP_STRING+":40000/acquistionData";
	public static final String url_operation = "http://"+TEMP_IP_STRING+":7260/uhome";
	public static final String url_logout = "http://"+TEMP_IP_STRING+":9080/security/userlogout";
	
	public static final String url_uSDK = "http://"+TEMP_IP_STRING+":40000/pms";
}
