/*
 * Sends every server call as an HTTP POST with a Gson-serialized JSON body and turns the answer
 * text back into a result bean. The public methods only choose an address and a result class; post
 * wraps postForText. postForText rewrites the address through url, adds the access token and app
 * id headers, writes the body and reads the answer, mapping HTTP errors to HaierNetException and
 * I/O failures to HttpRequestException. post then parses with the shared Gson and turns empty or
 * malformed text into JSONException. Each call blocks on the network.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.net;

import android.content.Context;
import android.text.TextUtils;

import com.galdarix.internet.conditioner.haierinternetconditioner2.Const;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.GetUsdkSSLIpRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.GetUsdkSSLIpResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.LoginInfo;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.NoDataResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.RegistRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.UserLoginBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.AirChartPageValueRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.AirStatementsDataRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.BindDeviceRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.ChangeAccountRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.CheckUserInfoRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.GetSleepSelectRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.GetVerificationRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.GetWeekTimingRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.SetWeekTimingRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.OutGoHomeSendInfoRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.OutGoStatusRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.RegisterHttpsRequset;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.SetUserInfoRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.UpdateDeviceRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.ExecuteSleepLineByMacRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.FeedbackRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.GetElectricRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.GetUairconSleepCurveRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.UnExecuteSleepLineByMacRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.ExecuteSleepLineByMacResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.GetElectricResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.GetUairconSleepCurveResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.UnExecuteSleepLineByMacResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.AirStatementsDataResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.BindDeviceResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.CheckUserInfoResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.GetSleepSelectResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.GetWeekingTimingTaskResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.OutGoHomeSendMessageResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.OutGoInfoResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.UpdateDeviceResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.SharedPreferencesUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.GetAppVersionRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.GetPushMessagesRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.GetUserDevicesRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.GetAppVersionResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.GetPushMessagesResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.GetUserDevicesResult;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.iss.httpclient.core.HaierNetException;
import com.iss.httpclient.core.HttpRequestException;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 与服务器的接口：请求对象以 JSON 发出，应答以 JSON 解析。
 * 系统属性 server.address（如 http://127.0.0.1:8765）替换每个地址的协议、主机和端口。
 * 须在工作线程中调用。
 */
public class HaierAirNetLib {

	/**
	 * Shared instance, replaced whenever getInstance receives a Context with a different
	 * application context.
	 */
	private static HaierAirNetLib instance;
	/**
	 * Only the application context is kept, so the shared instance holds no Activity. It is used
	 * to read the stored access token on every call.
	 */
	private final Context context;
	/**
	 * One Gson serves all calls: it serializes requests and parses answers by field name, and
	 * leaves null fields out of request bodies.
	 */
	private final Gson gson = new Gson();

	private HaierAirNetLib(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized HaierAirNetLib getInstance(Context context) {
		// Application contexts are compared by reference, so an app with one application context
		// keeps a single instance.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new HaierAirNetLib(context);
		}
		return instance;
	}

	/**
	 * 按 server.address 改写地址
	 */
	public static String url(String url) {
		// Read on every call, so setting the property at run time redirects later requests without
		// rebuilding anything.
		String address = System.getProperty("server.address");
		// A null or empty property leaves the address exactly as given.
		if (TextUtils.isEmpty(address)) {
			return url;
		}
		int pathStart = url.indexOf('/', url.indexOf("://") + 3);
		// Trailing slashes on the property are dropped so the joined address has a single slash. A
		// url with no path becomes the bare address.
		return address.replaceAll("/+$", "") + (pathStart < 0 ? "" : url.substring(pathStart));
	}

	/**
	 * 以 POST 发出请求，返回解析后的应答。连接失败为 HttpRequestException，服务器报错为
	 * HaierNetException，应答不是所需的 JSON 为 JSONException。
	 */
	<T> T post(String url, Object request, Class<T> resultClass)
			throws HttpRequestException, JSONException, HaierNetException {
		// Any HTTP or I/O failure is thrown from here, before parsing starts.
		String body = postForText(url, request);
		try {
			T result = gson.fromJson(body, resultClass);
			// Gson returns null for empty or whitespace-only text, as when a 2xx answer has no
			// body, and that case is also reported as JSONException.
			if (result == null) {
				throw new JSONException("empty answer from " + url);
			}
			return result;
		} catch (JsonParseException e) {
			// Gson's parse errors are rewrapped so callers handle a single exception type for bad
			// answers.
			throw new JSONException(e.getMessage());
		}
	}

	String postForText(String url, Object request) throws HttpRequestException, HaierNetException {
		HttpURLConnection connection = null;
		try {
			// The rewritten address is the one opened. Connection setup is lazy, and the real
			// network work begins with getOutputStream.
			connection = (HttpURLConnection) new URL(url(url)).openConnection();
			// Timeouts are in milliseconds: 15 seconds to connect and 30 seconds for each read.
			// Exceeding either raises an IOException subclass, which is reported as
			// HttpRequestException.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			// Needed to send a request body; together with POST it makes getOutputStream valid.
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			SharedPreferencesUtil prefs = SharedPreferencesUtil.getinstance(context);
			// Every call, login included, sends the accessToken value read from preferences at the
			// moment of the request.
			connection.setRequestProperty("accessToken", prefs.getString("accessToken"));
			connection.setRequestProperty("appId", Const.APP_ID);
			OutputStream out = connection.getOutputStream();
			// The request object is written as JSON in UTF-8 bytes, matching the charset declared
			// in Content-Type.
			out.write(gson.toJson(request).getBytes("UTF-8"));
			out.close();
			// Blocks until the server answers; the status decides which stream holds the body.
			int status = connection.getResponseCode();
			// Codes of 400 and above put the body on the error stream, which may be null when
			// there is no body; read then yields an empty string.
			InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
			String text = read(in);
			// An HTTP error never reaches the caller as text; it becomes HaierNetException.
			if (status >= 400) {
				NoDataResult error = null;
				try {
					error = gson.fromJson(text, NoDataResult.class);
				} catch (JsonParseException e) {
					// 应答不是 JSON，只报状态码
				}
				// Server fields take priority when present, otherwise the status and raw text are
				// used. A 500 with body oops gives code 500 and info oops. An empty 500 body makes
				// Gson return null, giving code 500 and empty info.
				throw new HaierNetException(error != null && error.retCode != null ? error.retCode : String.valueOf(status),
						error != null && error.retInfo != null ? error.retInfo : text);
			}
			return text;
		} catch (IOException e) {
			// Every IOException, whether from connecting, writing, reading or a timeout, is
			// reported with the rewritten address, so logs show where the call actually went.
			throw new HttpRequestException(url(url), e);
		} finally {
			if (connection != null) {
				// Runs on success and after every exception, releasing the connection.
				connection.disconnect();
			}
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// A null stream, possible for an error status with no body, gives empty text.
		if (in != null) {
			byte[] buffer = new byte[4096];
			int n;
			// With a non-empty buffer, read returns at least one byte until the end of the stream,
			// then -1. So the > 0 test ends the loop only at the end.
			while ((n = in.read(buffer)) > 0) {
				bytes.write(buffer, 0, n);
			}
			in.close();
		}
		// The whole body is decoded at once, so a multi-byte UTF-8 character split across two
		// reads still decodes correctly.
		return bytes.toString("UTF-8");
	}

	private static String userPath(String base, String userId) {
		// For base B and user 42 this gives B/users/42; userId is inserted as is, without
		// escaping.
		return base + "/users/" + userId;
	}

	/** 登录 */
	public LoginInfo loginInfo(UserLoginBean request) throws HttpRequestException, JSONException, HaierNetException {
		// Uses a fixed address constant with no user id in the path, and the answer maps to
		// LoginInfo.
		return post(IHaierNetIpConst.URL_LOGIN, request, LoginInfo.class);
	}

	/** 手机注册 */
	public NoDataResult getRegist(RegisterHttpsRequset request) throws HttpRequestException, JSONException, HaierNetException {
		return post(IHaierNetIpConst.URL_REGISTER, request, NoDataResult.class);
	}

	/** 邮箱注册 */
	public NoDataResult getRegistForEn(RegistRequest request) throws HttpRequestException, JSONException, HaierNetException {
		return post(IHaierNetIpConst.URL_REGISTER_EN, request, NoDataResult.class);
	}

	/** 发送激活码或激活邮件 */
	public NoDataResult getVerificationCodeResult(GetVerificationRequest request) throws HttpRequestException, JSONException, HaierNetException {
		return post(IHaierNetIpConst.url_common + "/users/verification", request, NoDataResult.class);
	}

	/** 以激活码激活帐号 */
	public NoDataResult getActivationResult(String loginId, String activationCode) throws HttpRequestException, JSONException, HaierNetException {
		java.util.Map<String, String> request = new java.util.HashMap<String, String>();
		request.put("loginId", loginId);
		request.put("activationCode", activationCode);
		// Gson turns the map into a JSON object with loginId and activationCode; loginId also goes
		// into the path as is.
		return post(IHaierNetIpConst.url_common + "/users/activate/" + loginId, request, NoDataResult.class);
	}

	/** 修改用户信息 */
	public NoDataResult getSetUserInfoResult(SetUserInfoRequest request, String userId) throws HttpRequestException, JSONException, HaierNetException {
		// Calls under url_common or url_operation carry the user id through userPath, for example
		// url_common/users/42/userinfo/set.
		return post(userPath(IHaierNetIpConst.url_common, userId) + "/userinfo/set", request, NoDataResult.class);
	}

	/** 查询用户信息 */
	public CheckUserInfoResult getCheckUserInfoResult(CheckUserInfoRequest request, String userId) throws HttpRequestException, JSONException, HaierNetException {
		return post(userPath(IHaierNetIpConst.url_common, userId) + "/userinfo/get", request, CheckUserInfoResult.class);
	}

	/** 退出登录 */
	public NoDataResult getAppExitResult(ChangeAccountRequest request) throws HttpRequestException, JSONException, HaierNetException {
		return post(IHaierNetIpConst.url_logout, request, NoDataResult.class);
	}

	/** 设备网关地址 */
	public GetUsdkSSLIpResult getUsdkSSLIP(GetUsdkSSLIpRequest request) throws HttpRequestException, JSONException, HaierNetException {
		return post(IHaierNetIpConst.url_uSDK_SSL, request, GetUsdkSSLIpResult.class);
	}

	/** 绑定设备 */
	public BindDeviceResult bindDevice(BindDeviceRequest request, String userId) throws HttpRequestException, JSONException, HaierNetException {
		return post(userPath(IHaierNetIpConst.url_operation, userId) + "/devices/bind", request, BindDeviceResult.class);
	}

	/** 修改设备信息 */
	public UpdateDeviceResult updateDevice(UpdateDeviceRequest request, String userId) throws HttpRequestException, JSONException, HaierNetException {
		return post(userPath(IHaierNetIpConst.url_operation, userId) + "/devices/update", request, UpdateDeviceResult.class);
	}

	/** 可选的睡眠曲线 */
	public GetSleepSelectResult getSleepSelect(GetSleepSelectRequest request, String userId) throws HttpRequestException, JSONException, HaierNetException {
		return post(userPath(IHaierNetIpConst.url_operation, userId) + "/sleepcurve/select", request, GetSleepSelectResult.class);
	}

	/** 周定时列表 */
	public GetWeekingTimingTaskResult getWeekTimingResult(GetWeekTimingRequest request, String userId) throws HttpRequestException, JSONException, HaierNetException {
		return post(userPath(IHaierNetIpConst.url_operation, userId) + "/weektiming/get", request, GetWeekingTimingTaskResult.class);
	}

	/** 新增或修改周定时 */
	public NoDataResult setWeekTimingResult(SetWeekTimingRequest request, String userId) throws HttpRequestException, JSONException, HaierNetException {
		// Takes the same WeekTimingBean used in the week timing answer. Success means no exception
		// was thrown, since only a NoDataResult is parsed.
		return post(userPath(IHaierNetIpConst.url_operation, userId) + "/weektiming/set", request, NoDataResult.class);
	}

	/** 空气报表数据 */
	public AirStatementsDataResult getAirStatementsData(AirStatementsDataRequest request) throws HttpRequestException, JSONException, HaierNetException {
		// Bypasses post: AirStatementsDataResult parses the text itself, so a malformed answer
		// returns null instead of throwing JSONException. HTTP and I/O failures still throw.
		return new AirStatementsDataResult().parseJSON(gson, postForText(IHaierNetIpConst.url_bigData + "/airStatements", request));
	}

	/** 报表页面访问 */
	public NoDataResult getAirChartPageValue(AirChartPageValueRequest request) throws HttpRequestException, JSONException, HaierNetException {
		return post(IHaierNetIpConst.url_bigData + "/pageValue", request, NoDataResult.class);
	}

	/** 离家回家提醒的设置 */
	public OutGoInfoResult getOutGoInfoResult(OutGoStatusRequest request, String userId) throws HttpRequestException, JSONException, HaierNetException {
		return post(userPath(IHaierNetIpConst.url_operation, userId) + "/outgo/status", request, OutGoInfoResult.class);
	}

	/** 发送离家回家提醒 */
	public OutGoHomeSendMessageResult getSendMessage(OutGoHomeSendInfoRequest request, String userId) throws HttpRequestException, JSONException, HaierNetException {
		return post(userPath(IHaierNetIpConst.url_operation, userId) + "/outgo/remind", request, OutGoHomeSendMessageResult.class);
	}

	/** 设备的系统睡眠曲线和自定义睡眠曲线 */
	public GetUairconSleepCurveResult getUairconSleepCurve(GetUairconSleepCurveRequest request, String userId) throws HttpRequestException, JSONException, HaierNetException {
		return post(userPath(IHaierNetIpConst.url_operation, userId) + "/sleepcurve/list", request, GetUairconSleepCurveResult.class);
	}

	/** 设备执行睡眠曲线 */
	public ExecuteSleepLineByMacResult executeSleepLineByMac(ExecuteSleepLineByMacRequest request, String userId) throws HttpRequestException, JSONException, HaierNetException {
		return post(userPath(IHaierNetIpConst.url_operation, userId) + "/sleepcurve/execute", request, ExecuteSleepLineByMacResult.class);
	}

	/** 设备停止执行睡眠曲线 */
	public UnExecuteSleepLineByMacResult unExecuteSleepLineByMac(UnExecuteSleepLineByMacRequest request, String userId) throws HttpRequestException, JSONException, HaierNetException {
		return post(userPath(IHaierNetIpConst.url_operation, userId) + "/sleepcurve/unexecute", request, UnExecuteSleepLineByMacResult.class);
	}

	/** 设备用电量 */
	public GetElectricResult getElectric(GetElectricRequest request, String userId) throws HttpRequestException, JSONException, HaierNetException {
		return post(userPath(IHaierNetIpConst.url_operation, userId) + "/electric/get", request, GetElectricResult.class);
	}

	/** 用户留言 */
	public NoDataResult sendFeedback(FeedbackRequest request, String userId) throws HttpRequestException, JSONException, HaierNetException {
		return post(userPath(IHaierNetIpConst.url_common, userId) + "/feedback", request, NoDataResult.class);
	}

	/** 用户绑定的设备和分组 */
	public GetUserDevicesResult getUserDevices(GetUserDevicesRequest request, String userId) throws HttpRequestException, JSONException, HaierNetException {
		// A 2xx answer carrying a failure code in its error field returns normally, so callers
		// must check that field.
		return post(userPath(IHaierNetIpConst.url_operation, userId) + "/devices/get", request, GetUserDevicesResult.class);
	}

	/** 已订阅设备的新推送消息 */
	public GetPushMessagesResult getPushMessages(GetPushMessagesRequest request, String userId) throws HttpRequestException, JSONException, HaierNetException {
		return post(userPath(IHaierNetIpConst.url_operation, userId) + "/pushmessages/get", request, GetPushMessagesResult.class);
	}

	/** 应用的最新版本 */
	public GetAppVersionResult getAppVersion(GetAppVersionRequest request) throws HttpRequestException, JSONException, HaierNetException {
		// Sends no user id in the path; only the accessToken header ties the call to a user.
		return post(IHaierNetIpConst.url_common + "/app/version", request, GetAppVersionResult.class);
	}
}
