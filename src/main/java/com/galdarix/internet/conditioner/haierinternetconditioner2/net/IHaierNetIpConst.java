/*
 * Holds the production server endpoints as string constants, one per service: login, registration,
 * common, big data, operation, logout and uSDK share one host on different ports, and the voice
 * server has its own host.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.net;

public class IHaierNetIpConst {
	
    /**
     * The bare host name is repeated literally in the URLs below rather than built into them, so
     * changing it alone moves none of them.
     */
    public static final String TEMP_IP_STRING = "api.vendor.example";
    
	public static final String URL_LOGIN = "https://api.vendor.example:7263/uhome/acbiz/login";	
	public static final String URL_REGISTER = "https://api.vendor.example:7263/uhome/acbiz/register";
	public static final String URL_REGISTER_EN = "https://api.vendor.example:6000/commonapp/users/register";
	//语音服务器地址
	public static final String URL_VOICE_SERVER = "http://voice.vendor.example:6082/";
	//注册服务器地址线上环境
	public static final String url_common = "http://api.vendor.example:6000/commonapp";
	//大数据的ip 线上地址
	public static final String url_bigData = "http://api.vendor.example:7250/acquisitionData";
	public static final String url_operation = "http://api.vendor.example:7260/uhome";
	public static final String url_logout = "http://api.vendor.example:9080/security/userlogout";
	//uSDK正式环境地址
	public static final String url_uSDK = "https://api.vendor.example:6080/pms";
	public static final String url_uSDK_SSL = "http://api.vendor.example:6080/pms/userag/assign";
}
