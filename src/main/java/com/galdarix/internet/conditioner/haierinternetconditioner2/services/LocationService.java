/*
 * Runs a background service that watches the phone's position against the home device's stored
 * location. When the phone moves more than 500 meters away or comes back within 500 meters, it
 * asks the server for the device's away/home status and sends a push request if that status
 * matches. Each fix from the location client arrives about every two minutes and flows through
 * openOrClose into doLeaveAction or doBackAction. These use persisted done-flags, so a transition
 * is handled until the opposite one arms it again, and static flags, so only one status query and
 * one reset timer run at a time. The status task starts the push task, which retries every 30
 * seconds while its result is null and the position still matches. A persisted started flag and a
 * repeating 30-second keep-alive alarm let a re-created service resume its alarm.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.galdarix.internet.conditioner.haierinternetconditioner2.Const;
import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSctx;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSettings;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.RemindInfo;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.StatusInfo;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.OutGoHomeSendInfoRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.OutGoStatusRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.OutGoHomeSendMessageResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.OutGoInfoResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirNetLib;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.SharedPreferencesUtil;
import com.iss.httpclient.core.HaierNetException;
import com.iss.httpclient.core.HttpRequestException;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

public class LocationService extends Service 
{
	public static final	String	TAG	= "LocationService";

	/**
	 * Distance threshold in meters between leaving and being back; gps2m also returns meters.
	 */
	private final int	BACK_DIS		= 500;
	private final int	REFRESH_TIME	= 120000;

	public static String MQTT_CLIENT_ID = "haier";
	private static String ACTION_START = MQTT_CLIENT_ID + ".START";
	public static String ACTION_RESET_DEVICE_LOCATION = MQTT_CLIENT_ID + ".resetDeviceLocation";
	private static String ACTION_STOP = MQTT_CLIENT_ID + ".STOP";
	private static String ACTION_KEEPALIVE = MQTT_CLIENT_ID + ".KEEP_ALIVE";
	private static String ACTION_RECONNECT = MQTT_CLIENT_ID + ".RECONNECT";
	/**
	 * Repeat period of the keep-alive alarm, 30,000 ms.
	 */
	private static final long KEEP_ALIVE_INTERVAL = 1000 * 30;

	/**
	 * Static flags shared by every instance and both async tasks: whether a status query has
	 * succeeded for the current transition, whether one is in flight, and whether the two-minute
	 * done-timer is already posted. haveDoLeave and haveDoBack clear the first and third.
	 */
	private static boolean haveQuerayStatueScucess = false;
	private static boolean isWaitQuerayStatues = false;
	private static boolean isHavePostReste = false;

	/**
	 * Private preferences named after TAG that hold PREF_STARTED; onCreate sets this before
	 * handleCrashedService reads it.
	 */
	private SharedPreferences mPrefs;
	public static final String PREF_STARTED = "isStarted";
	public static final String PREF_RETRY = "retryInterval";
	public static final String PREF_DEVICE_ID = "deviceID";
	/**
	 * Earth radius in meters, which makes gps2m return meters.
	 */
	private static final double EARTH_RADIUS = 6378137;
	/**
	 * Delay before SendPushMessage retries after a null result.
	 */
	private static final int REQUEST_TIME = 30 * 1000;

	/**
	 * Last fix from the location client; 0 until the first fix arrives, and 0 is treated as
	 * unknown by gps2m.
	 */
	private double		longtitude;
	private double		latitude;
	/**
	 * Home device coordinates from getMacLocation; they stay 0, or keep earlier values, when the
	 * stored location is missing or invalid.
	 */
	private double		maclatitude;
	private double		maclongtitude;

	private NotiftLocationListener	locationListener;
	private DeviceSettings			mDeviceSettings;
	private boolean	mStarted;
	/**
	 * Two minutes: both the location scan span and the delay before a pending transition is marked
	 * done.
	 */
	private static final int RESET_TIME = 1000*60*2;
	private LocationClient	mLocationClient;
	/**
	 * Last distance from gps2m; the async tasks read it later to check the phone is still on the
	 * same side of BACK_DIS.
	 */
	private double dis;
	/**
	 * Rebuilds the action strings from the new prefix, while ACTION_RESET_DEVICE_LOCATION keeps
	 * the prefix from class load. onStart compares against the current strings, so intents and
	 * alarms built before a change carry actions it no longer matches.
	 */
	public static void setMqttClientId(String clientId){
		MQTT_CLIENT_ID =clientId;
		ACTION_START = MQTT_CLIENT_ID + ".START";
		ACTION_STOP = MQTT_CLIENT_ID + ".STOP";
		ACTION_KEEPALIVE = MQTT_CLIENT_ID + ".KEEP_ALIVE";
		ACTION_RECONNECT = MQTT_CLIENT_ID + ".RECONNECT";
	}

	/**
	 * Each action helper delivers its action through startService, which reaches onStart even when
	 * the service is already running.
	 */
	public static void actionStart(Context ctx) 
	{
		Intent i = new Intent(ctx, LocationService.class);
		i.setAction(ACTION_START);
		ctx.startService(i);
	}
	
	public static void actionRestDeviceLocation(Context ctx)
	{
		Intent i = new Intent(ctx, LocationService.class);
		i.setAction(ACTION_RESET_DEVICE_LOCATION);
		ctx.startService(i);
	}

	/**
	 * The scan span makes the client deliver a fix to the listener about every two minutes;
	 * getMacLocation then loads the point that fixes are compared against.
	 */
	private void init(Context ctx) {
		locationListener = new NotiftLocationListener();
		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.start();
		mLocationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("gcj02"); // 坐标类型 gcj02
		option.setScanSpan(RESET_TIME);
		// 需要地址信息
		option.setIsNeedAddress(true);
		mLocationClient.setLocOption(option);

		getMacLocation();
	}

	/**
	 * Reads the home device location only if a home mac is set and a settings entry exists;
	 * otherwise the fields keep their previous values.
	 */
	public void getMacLocation(){
		String mac = HaierApplication.getIntenst().getHomeDeviceMac();
		if(!TextUtils.isEmpty(mac)){
			mDeviceSettings	= HaierApplication.getIntenst().getDeviceSettingsByDeviceMac(mac);
			// Requires a non-empty latitude, a non-empty letter-free longitude, and both parsing
			// to non-zero values.
			if(mDeviceSettings != null && mDeviceSettings.device != null && mDeviceSettings.device.location != null && !TextUtils.isEmpty(mDeviceSettings.device.location.latitude) && isLegitimateData(mDeviceSettings.device.location.longitude) && Double.parseDouble(mDeviceSettings.device.location.latitude) != 0 && Double.parseDouble(mDeviceSettings.device.location.longitude) != 0 ){
				maclatitude = Double.parseDouble(mDeviceSettings.device.location.latitude);
				maclongtitude = Double.parseDouble(mDeviceSettings.device.location.longitude);
			}
		}
	}

	/**
	 * Returns true only for a non-empty string with no ASCII letter; each character is tested
	 * alone against [a-zA-Z]. Example: "120.38" gives true, "12E3" gives false, and null or ""
	 * gives false.
	 */
	public boolean isLegitimateData(String string) {
		if (string == null || string.length() == 0) {
			return false;
		}
		boolean isLetterString = true;
		Pattern p = Pattern.compile("[a-zA-Z]");
		for (int i = 1; i <= string.length(); i++) {
			Matcher m;
			// The last index takes the remaining one-character substring, so both branches test
			// exactly one character.
			if (i == string.length()) {
				m = p.matcher(string.substring(i - 1));
			} else {
				m = p.matcher(string.subSequence(i - 1, i));
			}
			if (m.matches()) {
				isLetterString = false;
				break;
			}
		}
		return isLetterString;
	}

	/**
	 * Reads the persisted leave-done flag; a null context counts as done, which blocks a new leave
	 * action.
	 */
	public static synchronized boolean isHaveDoLeave(Context context){
		boolean isDone = true;
		if(context != null){
			isDone = SharedPreferencesUtil.getinstance(context).getBoolean("boolean_isHaveDoLeave");
		}
		return isDone;
	}

	public static synchronized boolean isHaveDoBack(Context context){
		boolean isDone = true;
		if(context != null){
			isDone = SharedPreferencesUtil.getinstance(context).getBoolean("boolean_isHaveDoBack");
		}
		return isDone;
	}

	/**
	 * Marks leave as handled and back as pending, and clears the static query and timer flags so
	 * the next back transition starts a fresh status query.
	 */
	public static void haveDoLeave(Context context){
		if(context != null){
			SharedPreferencesUtil.getinstance(context).setBoolean("boolean_isHaveDoLeave", true);
			haveQuerayStatueScucess = false;
			isHavePostReste =false;
			SharedPreferencesUtil.getinstance(context).setBoolean("boolean_isHaveDoBack", false);
		}
	}
	/**
	 * Mirror of haveDoLeave for the back direction.
	 */
	public static void haveDoBack(Context context){
		if(context != null){
			SharedPreferencesUtil.getinstance(context).setBoolean("boolean_isHaveDoBack", true);
			haveQuerayStatueScucess = false;
			isHavePostReste =false;
			SharedPreferencesUtil.getinstance(context).setBoolean("boolean_isHaveDoLeave", false);
		}
	}

	public static void actionStop(Context ctx) 
	{
		Intent i = new Intent(ctx, LocationService.class);
		i.setAction(ACTION_STOP);
		ctx.startService(i);
	}

	public static void actionPing(Context ctx) {
		Intent i = new Intent(ctx, LocationService.class);
		i.setAction(ACTION_KEEPALIVE);
		ctx.startService(i);
	}
	
	/**
	 * Runs on a fix within BACK_DIS. The first transition after install only records back as done,
	 * without a query. Later ones store "back" as the switch value read by both tasks, start one
	 * status query if none has succeeded or is running, and post one two-minute timer that marks
	 * back as done.
	 */
	private void doBackAction()
	{
		if(!isHaveDoBack(getApplicationContext())){
			Log.e(TAG, "doBackAction !isHaveDoBack(getApplicationContext())");
			if("notTheFirst".equals(getFirstActionInfo())){
				Log.e(TAG, "notTheFirst");
				SharedPreferencesUtil.getinstance(getApplicationContext()).setString("boolean_LeaveOrBackSwitch", "back");
				
				if(!haveQuerayStatueScucess){
					Log.e(TAG, "!haveQuerayStatueScucess");
					if(!isWaitQuerayStatues){
						Log.e(TAG, "!isWaitQuerayStatues");
						isWaitQuerayStatues = true;
						new getOutGoInfo().execute();
					}else{
						Log.e(TAG, "isWaitQuerayStatues");
					}
					
					if(!isHavePostReste){
						Log.e(TAG, "!isHavePostReste");
						isHavePostReste = true;
						// After RESET_TIME, back is marked done whether or not a push went out.
						// This also ends SendPushMessage retries, since they check isHaveDoBack.
						new Handler().postDelayed(new Runnable() 
						{
							@Override
							public void run() 
							{
								if(!isHaveDoBack(getApplication())){
									haveDoBack(getApplication());
								}
							}
						}, RESET_TIME);
					}else{
						Log.e(TAG, "isHavePostReste");
					}
				}else{
					Log.e(TAG, "haveQuerayStatueScucess");
				}
			}else{
				Log.e(TAG, "TheFirst");
				SharedPreferencesUtil.getinstance(getApplicationContext()).setString("isFirstDoAction_locationService", "notTheFirst");
				SharedPreferencesUtil.getinstance(getApplicationContext()).setBoolean("boolean_isHaveDoBack", true);
			}
			
		}else{
			Log.e(TAG, "doBackAction !isHaveDoBack(getApplicationContext())");
			// Back is already done, so clearing the leave flag arms the next leave transition.
			SharedPreferencesUtil.getinstance(getApplicationContext()).setBoolean("boolean_isHaveDoLeave", false);
		}
	}
	
	/**
	 * Leave counterpart of doBackAction with the same first-run, query and timer rules, storing
	 * "leave" as the switch value.
	 */
	private void doLeaveAction() 
	{
		if(!isHaveDoLeave(getApplicationContext())){
			if("notTheFirst".equals(getFirstActionInfo())){
				SharedPreferencesUtil.getinstance(getApplicationContext()).setString("boolean_LeaveOrBackSwitch", "leave");
				if(!haveQuerayStatueScucess){
					if(!isWaitQuerayStatues){
						isWaitQuerayStatues = true;
						new getOutGoInfo().execute();
					}
					
					if(!isHavePostReste){
						isHavePostReste =true;
						new Handler().postDelayed(new Runnable() 
						{
							@Override
							public void run() 
							{
								if(!isHaveDoLeave(getApplication())){
									haveDoLeave(getApplication());
								}
							}
						}, RESET_TIME);
					}
				}
			}else{
				SharedPreferencesUtil.getinstance(getApplicationContext()).setString("isFirstDoAction_locationService", "notTheFirst");
				SharedPreferencesUtil.getinstance(getApplicationContext()).setBoolean("boolean_isHaveDoLeave", true);
			}
		}else{
			// Leave is already done, so clearing the back flag arms the next back transition.
			SharedPreferencesUtil.getinstance(getApplicationContext()).setBoolean("boolean_isHaveDoBack", false);
		}
	}

	/**
	 * The value is "notTheFirst" once either action has run; any other value marks the first run.
	 */
	private String getFirstActionInfo(){
		return SharedPreferencesUtil.getinstance(getApplicationContext()).getString("isFirstDoAction_locationService");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		log("Creating service");
		init(this);
		// mPrefs must be set before handleCrashedService, because wasStarted reads it.
		mPrefs = getSharedPreferences(TAG, MODE_PRIVATE);
		// Check if the service is restarted
		handleCrashedService();
	}

	@Override
	public void onDestroy() {
		log("..........................Service destroyed (started=" + mStarted + ")");

		// stop persists started=false, so a later onCreate does not take this for a crash restart.
		if (mStarted) {
			stop();
		}
		mLocationClient.stop();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		log("Service started with intent="+intent);
		// A null intent is ignored. Only these four actions are dispatched; any other, including
		// ACTION_RECONNECT, does nothing.
		if(intent!=null){
			if (intent.getAction().equals(ACTION_STOP)) {
				stop();
				stopSelf();
			} else if (intent.getAction().equals(ACTION_START)) {
				start();
			} else if (intent.getAction().equals(ACTION_KEEPALIVE)) {
				keepAlive();
			} else if(intent.getAction().equals(ACTION_RESET_DEVICE_LOCATION)){
				// Reloads the device coordinates, so the next fix is measured against the new
				// location.
				getMacLocation();
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	
	/**
	 * Called on every location fix: the distance to the home device decides leave (more than
	 * BACK_DIS) or back (less); 0 means no fix or no device location.
	 */
	public void openOrClose()
	{
		dis = gps2m();
		Log.e(TAG, "openOrClose dis="+dis);
		// A dis of 0 means no fix, no device location, or under one meter after rounding; exactly
		// 500 triggers neither branch.
		if(dis!=0){
			if(dis>BACK_DIS){
				doLeaveAction();
			}
			if(dis<BACK_DIS){
				doBackAction();
			}
		}
	}

	public class NotiftLocationListener implements BDLocationListener {

		@Override  
		public void onReceiveLocation(BDLocation location)
		{
			// Stores the fix and evaluates it at once; the next fix arrives after the scan span.
			longtitude = location.getLongitude();
			latitude=location.getLatitude();
			Log.e(TAG, "NotiftLocationListener onReceiveLocation longtitude="+longtitude+",latitude="+latitude);
			openOrClose();
		}

		//接收异步返回的定位结果，参数是BDLocation类型参数

	}

	/**
	 * Returns the distance in meters between the last fix (a) and the device (b), or 0 when any
	 * coordinate is 0 or a latitude equals Double.MIN_VALUE.
	 */
	private double gps2m(  ) 
	{
		double lng_a = 0.0;
		double lat_a = 0.0;
		if (longtitude != 0.0)
		{
			lng_a = longtitude;
		}
		if (latitude != 0.0)
		{
			lat_a = latitude;
		}
		double lng_b = maclongtitude;
		double lat_b = maclatitude;
		double distance = 0;
		if (lat_a != Double.MIN_VALUE && lat_b != Double.MIN_VALUE && lat_a != 0 && lng_a != 0 && lat_b != 0 && lng_b != 0) 
		{
			double radLat1 = lat_a * Math.PI / 180.0;
	        double radLat2 = lat_b * Math.PI / 180.0;
	        double a = radLat1 - radLat2;
	        double b = (lng_a - lng_b) * Math.PI / 180.0;
	        // Haversine: 2·asin(sqrt(sin²(Δlat/2) + cos lat1·cos lat2·sin²(Δlng/2))) gives an
	        // angle in radians, which is then multiplied by EARTH_RADIUS. Example: points 0.01° of
	        // latitude apart give about 0.0001745 rad, about 1113 m.
	        distance = 2 * Math.asin(Math.sqrt(
	        		  Math.pow(Math.sin(a / 2), 2) 
	        		+ Math.cos(radLat1) 
	        		* Math.cos(radLat2) 
	        		* Math.pow(Math.sin(b / 2), 2)));
	        distance *= EARTH_RADIUS;// 此结果单位为米
	        // Math.round returns a long and the division is integer, so the result is truncated to
	        // whole meters. For example, 1113.1949 becomes 11131949 / 10000 = 1113, and anything
	        // under one meter becomes 0.
	        distance = Math.round(distance * 10000) / 10000;
		}
		return distance;
	}
	
	/**
	 * params[0] is the device mac. A missing or empty mac, or any caught exception, yields null.
	 */
	class SendPushMessage extends AsyncTask<String, String, OutGoHomeSendMessageResult>
	{
		@Override
		protected OutGoHomeSendMessageResult doInBackground(String... params)
		{
			OutGoHomeSendMessageResult result = null;
			try
			{
				if(params != null && params.length > 0){
					String mac = params[0];
					if(!TextUtils.isEmpty(mac)){
						// The switch value tells the server which transition happened.
						RemindInfo	remindInfo	= new RemindInfo(new DeviceSctx(Const.APP_ID,Const.APP_VERSION, ((HaierApplication)getApplication()).getClientId()), mac, SharedPreferencesUtil.getinstance(getApplicationContext()).getString("boolean_LeaveOrBackSwitch"));
						OutGoHomeSendInfoRequest	outGoHomeSendInfoRequest	= new OutGoHomeSendInfoRequest(remindInfo);
						result = HaierAirNetLib.getInstance(getApplicationContext()).getSendMessage(outGoHomeSendInfoRequest, HaierApplication.getIntenst().getUserId_2());
					}
				}
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			} 
			catch (HaierNetException e) 
			{
				e.printStackTrace();
			} 
			catch (HttpRequestException e) 
			{
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(OutGoHomeSendMessageResult result) {
			super.onPostExecute(result);
			// On a null result, retries after REQUEST_TIME only while the latest distance and the
			// stored switch agree on the same direction. The runnable checks again that the
			// transition is not yet marked done, so retries end once the two-minute timer fires or
			// the phone crosses back.
			if(result==null&&dis!=0&&dis>BACK_DIS&&"leave".equals(SharedPreferencesUtil.getinstance(getApplicationContext()).getString("boolean_LeaveOrBackSwitch"))){
				new Handler().postDelayed(new Runnable() 
				{
					@Override
					public void run() 
					{
						if(dis!=0&&dis>BACK_DIS&&!isHaveDoLeave(getApplication())){
							SendPushMessage sendPushMessage = new SendPushMessage();
							sendPushMessage.execute(HaierApplication.getIntenst().getHomeDeviceMac());
						}
					}
				}, REQUEST_TIME);
			}else if(result==null&&dis!=0&&dis<BACK_DIS&&"back".equals(SharedPreferencesUtil.getinstance(getApplicationContext()).getString("boolean_LeaveOrBackSwitch"))){
				new Handler().postDelayed(new Runnable() 
				{
					@Override
					public void run() 
					{
						if(dis!=0&&dis<BACK_DIS&&!isHaveDoBack(getApplication())){
							SendPushMessage sendPushMessage = new SendPushMessage();
							sendPushMessage.execute(HaierApplication.getIntenst().getHomeDeviceMac());
						}
					}
				}, REQUEST_TIME);
			}
		}
	}

	/**
	 * Fetches the device's away/home status for the home mac; the result is null when no mac is
	 * set or a caught exception occurs.
	 */
	class getOutGoInfo extends AsyncTask<String, String, OutGoInfoResult>{
		@Override
		protected OutGoInfoResult doInBackground(String... params)
		{
			Log.e(TAG, "getOutGoInfo doInBackground");
			OutGoInfoResult result = null;
			try
			{
				String mac = HaierApplication.getIntenst().getHomeDeviceMac();
				if(!TextUtils.isEmpty(mac)){
					StatusInfo mInfo = new StatusInfo(mac);
					OutGoStatusRequest request = new OutGoStatusRequest(mInfo);
					result = HaierAirNetLib.getInstance(getApplicationContext()).getOutGoInfoResult(request, HaierApplication.getIntenst().getUserId_2());
				}
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			} 
			catch (HaierNetException e) 
			{
				e.printStackTrace();
			} 
			catch (HttpRequestException e) 
			{
				e.printStackTrace();
			}
			return result;
		}
		
		@Override
		protected void onPostExecute(OutGoInfoResult result) {
			super.onPostExecute(result);
			// Cleared first, so the next fix can start a query whatever the outcome.
			isWaitQuerayStatues = false;
			Log.e(TAG, "getOutGoInfo onPostExecute");
			// A missing result or status leaves haveQuerayStatueScucess false, so the next fix
			// queries again.
			if(result == null || result.getstatus_result == null || result.getstatus_result.status == null){
				haveQuerayStatueScucess = false;
				return;
			}
			
			// A successful query blocks further queries until haveDoLeave or haveDoBack resets the
			// flag.
			if("ERROR_OK".equals(result.getstatus_result.error)){
				haveQuerayStatueScucess = true;
				List<String> listStatus = result.getstatus_result.status.string;
				if(listStatus!=null){
					// Sends at most one push. The first status equal to the current direction,
					// when it also matches the stored switch and the latest distance, starts
					// SendPushMessage and ends the loop.
					for (int k = 0, i = listStatus.size(); k < i; k++) {
						String status = listStatus.get(k);
						if(dis!=0&&dis>BACK_DIS&&"leave".equals(status)&&"leave".equals(SharedPreferencesUtil.getinstance(getApplicationContext()).getString("boolean_LeaveOrBackSwitch"))){
							SendPushMessage sendPushMessage = new SendPushMessage();
							sendPushMessage.execute(HaierApplication.getIntenst().getHomeDeviceMac());
							break;
						}else if(dis!=0&&dis<BACK_DIS&&"back".equals(status)&&"back".equals(SharedPreferencesUtil.getinstance(getApplicationContext()).getString("boolean_LeaveOrBackSwitch"))){
							SendPushMessage sendPushMessage = new SendPushMessage();
							sendPushMessage.execute(HaierApplication.getIntenst().getHomeDeviceMac());
							break;
						}
					}
				}
			}else{
				haveQuerayStatueScucess = false;
				return;
			}
		}
	}
	
	/**
	 * A fresh instance has mStarted false, so start proceeds. Any alarm left from the previous
	 * instance is cancelled before start schedules a new one.
	 */
	private void handleCrashedService() {
		if (wasStarted() == true) 
		{
			log("Handling crashed service...");

			// stop the keep alives
			stopKeepAlives();

			// Do a clean start
			start();
		}
	}

	private void log(String message) {
		log(message, null);
	}

	private void log(String message, Throwable e) {
		if (e != null) {
			Log.e(TAG, message, e);

		} else {
			Log.i(TAG, message);
		}

	}

	private boolean wasStarted() {
		return mPrefs.getBoolean(PREF_STARTED, false);
	}

	/**
	 * commit writes synchronously, so the flag is on disk before start or stop returns.
	 */
	private void setStarted(boolean started) {
		mPrefs.edit().putBoolean(PREF_STARTED, started).commit();
		mStarted = started;
	}

	/**
	 * Does nothing when already started. Otherwise it schedules the keep-alive alarm and marks the
	 * service as started.
	 */
	private synchronized void start() {
		
		log("Starting service...");

		// Do nothing, if the service is already running.
		if (mStarted == true) {
			Log.w(TAG, "Attempt to start connection that is already active");
			return;
		}
		startKeepAlives();
		setStarted(true);
	}

	/**
	 * Clears the persisted flag first, then cancels both alarms.
	 */
	private synchronized void stop() {
		log("stop service");
		
		// Do nothing, if the service is not running.
		if (mStarted == false) {
			Log.w(TAG, "Attempt to stop connection not active.");
			return;
		}

		// Save stopped state in the preferences

		setStarted(false);
		// Any existing reconnect timers should be removed, since we explicitly
		// stopping the service.
		cancelReconnect();
		stopKeepAlives();
	}

	/**
	 * Each keep-alive alarm lands here through onStart and only logs.
	 */
	private synchronized void keepAlive() {
		log("keepAlive");
	}

	/**
	 * The first firing is 30 s from now, then every 30 s; RTC_WAKEUP wakes the device.
	 */
	private void startKeepAlives() {
		log("startKeepAlives");
		Intent i = new Intent();
		i.setClass(this, LocationService.class);
		i.setAction(ACTION_KEEPALIVE);
		PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
		AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
				+ KEEP_ALIVE_INTERVAL, KEEP_ALIVE_INTERVAL, pi);
	}

	/**
	 * The intent matches the one in startKeepAlives (same class, action and request code 0), so
	 * getService yields an equal PendingIntent and cancel removes that alarm.
	 */
	private void stopKeepAlives() {
		log("stopKeepAlives");
		Intent i = new Intent();
		i.setClass(this, LocationService.class);
		i.setAction(ACTION_KEEPALIVE);
		PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
		AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmMgr.cancel(pi);
	}

	/**
	 * Uses the same matching rule as stopKeepAlives, for ACTION_RECONNECT.
	 */
	public void cancelReconnect() {
		Intent i = new Intent();
		i.setClass(this, LocationService.class);
		i.setAction(ACTION_RECONNECT);
		PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
		AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmMgr.cancel(pi);
	}

}
