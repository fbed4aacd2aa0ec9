/*
 * Wraps the system WifiManager for scanning, reading the current connection and joining networks.
 * Joining a known network goes through getWifiConfiguration, then connectToConfiguredNetwork.
 * Joining a new one builds a configuration from a scan result, fills its security with ConfigSec,
 * adds and saves it, then reuses connectToConfiguredNetwork. SSIDs and passwords are stored and
 * compared in double quotes, and ConfigSec's four mode strings are what scan results and saved
 * configurations are matched on.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * wifi管理器：扫描、查询当前连接、连接到已配置或新的网络
 */
public class WifiAdmin {

	private WifiManager mWifiManager;

	/**
	 * The service is fetched through the application context, and getInstance builds a fresh
	 * instance on every call.
	 */
	private WifiAdmin(Context context) {
		mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	public static WifiAdmin getInstance(Context context) {
		return new WifiAdmin(context);
	}

	/**
	 * 当前连接的wifi信息
	 */
	public WifiInfo getCurrentWifiInfo() {
		return mWifiManager.getConnectionInfo();
	}

	/**
	 * 上次扫描的结果
	 */
	public List<ScanResult> getScanResult() {
		return mWifiManager.getScanResults();
	}

	/**
	 * 发起一次扫描并返回扫描结果
	 */
	public List<ScanResult> getWifiList() {
		// startScan only requests a scan; the returned list is whatever results the system already
		// holds, not necessarily those of this scan.
		mWifiManager.startScan();
		return mWifiManager.getScanResults();
	}

	/**
	 * 查找与扫描结果 SSID 和安全模式相同的已配置网络
	 *
	 * @return 没有时为null
	 */
	public WifiConfiguration getWifiConfiguration(ScanResult scanResult, String security) {
		List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
		if (scanResult == null || configs == null) {
			return null;
		}
		// Saved SSIDs are quoted, so the scan SSID is quoted before comparing; a null security
		// never matches, because every saved configuration maps to one of the four modes.
		String ssid = convertToQuotedString(scanResult.SSID);
		for (WifiConfiguration config : configs) {
			if (ssid.equals(config.SSID) && TextUtils.equals(security, ConfigSec.getWifiConfigurationSecurity(config))) {
				return config;
			}
		}
		return null;
	}

	/**
	 * 连接到已配置的网络，reassociate 为true时即使已连接也重新关联
	 */
	public boolean connectToConfiguredNetwork(WifiConfiguration config, boolean reassociate) {
		// Passing true to enableNetwork disables the other saved networks so the system joins this
		// one; reassociate forces a new association, while reconnect connects only when not
		// already connected.
		if (config == null || !mWifiManager.enableNetwork(config.networkId, true)) {
			return false;
		}
		return reassociate ? mWifiManager.reassociate() : mWifiManager.reconnect();
	}

	/**
	 * 添加并连接到一个新的网络；开放网络最多保留 numOpenNetworksKept 个，多出的旧网络被删除
	 */
	public boolean connectToNewNetwork(ScanResult scanResult, String password, int numOpenNetworksKept) {
		if (scanResult == null) {
			return false;
		}
		String security = ConfigSec.getScanResultSecurity(scanResult);
		if (ConfigSec.OPEN.equals(security)) {
			// One slot is left for the network about to be added. With numOpenNetworksKept 3 and
			// five saved open networks, numKept is 2, the three oldest are removed, and after
			// adding there are 3.
			removeOldOpenNetworks(numOpenNetworksKept - 1);
		}

		WifiConfiguration config = new WifiConfiguration();
		config.SSID = convertToQuotedString(scanResult.SSID);
		config.BSSID = scanResult.BSSID;
		ConfigSec.setupSecurity(config, security, password);

		int id = mWifiManager.addNetwork(config);
		// -1 means the system refused the configuration and nothing was added.
		if (id == -1) {
			return false;
		}
		mWifiManager.saveConfiguration();
		// The new id is written back so connectToConfiguredNetwork enables the right entry.
		config.networkId = id;
		return connectToConfiguredNetwork(config, false);
	}

	private void removeOldOpenNetworks(int numKept) {
		List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
		if (configs == null) {
			return;
		}
		ArrayList<WifiConfiguration> openConfigs = new ArrayList<WifiConfiguration>();
		for (WifiConfiguration config : configs) {
			if (ConfigSec.OPEN.equals(ConfigSec.getWifiConfigurationSecurity(config))) {
				openConfigs.add(config);
			}
		}
		// 列表靠前的为旧网络
		for (int i = 0; i < openConfigs.size() - Math.max(numKept, 0); i++) {
			mWifiManager.removeNetwork(openConfigs.get(i).networkId);
		}
	}

	private static String convertToQuotedString(String string) {
		if (string == null) {
			return "\"\"";
		}
		// Already-quoted strings pass through unchanged, so quoting twice does no harm: Home
		// becomes "Home", and "Home" stays as it is. A lone quote character has length 1 and is
		// wrapped.
		if (string.length() > 1 && string.startsWith("\"") && string.endsWith("\"")) {
			return string;
		}
		return "\"" + string + "\"";
	}

	/**
	 * wifi安全模式
	 */
	public static class ConfigSec {

		public static final String OPEN = "Open";
		public static final String WEP = "WEP";
		public static final String PSK = "WPA-PSK";
		public static final String EAP = "WPA-EAP";

		/**
		 * 扫描结果的安全模式
		 */
		public static String getScanResultSecurity(ScanResult scanResult) {
			// The checks run in the order EAP, PSK, WEP. Capabilities such as [WPA2-PSK-CCMP][ESS]
			// give PSK, and any string containing EAP gives EAP even if PSK also appears; no match
			// means Open.
			String cap = scanResult.capabilities == null ? "" : scanResult.capabilities;
			if (cap.contains("EAP")) {
				return EAP;
			} else if (cap.contains("PSK")) {
				return PSK;
			} else if (cap.contains("WEP")) {
				return WEP;
			}
			return OPEN;
		}

		/**
		 * 已配置网络的安全模式
		 */
		public static String getWifiConfigurationSecurity(WifiConfiguration config) {
			// Here WPA_PSK is tested before EAP, and WEP is recognised by a set first WEP key,
			// which is the key setupSecurity writes.
			if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
				return PSK;
			} else if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
					|| config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
				return EAP;
			} else if (config.wepKeys != null && config.wepKeys[0] != null) {
				return WEP;
			}
			return OPEN;
		}

		/**
		 * 按安全模式设置密码
		 */
		static void setupSecurity(WifiConfiguration config, String security, String password) {
			// Key management is cleared first so a reused configuration carries no earlier mode;
			// an empty password leaves the key unset, and EAP receives no credentials here.
			config.allowedKeyManagement.clear();
			if (PSK.equals(security)) {
				config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
				if (!TextUtils.isEmpty(password)) {
					config.preSharedKey = convertToQuotedString(password);
				}
			} else if (EAP.equals(security)) {
				config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
				config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);
			} else if (WEP.equals(security)) {
				config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
				if (!TextUtils.isEmpty(password)) {
					config.wepKeys[0] = convertToQuotedString(password);
				}
				config.wepTxKeyIndex = 0;
			} else {
				config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			}
		}
	}
}
