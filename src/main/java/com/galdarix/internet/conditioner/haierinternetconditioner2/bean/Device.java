/*
 * Holds a device's identity, location, attributes, type, version and status, and derives an
 * integer device kind from them. getCurrentDevice first picks a base kind from the type number, or
 * from the type identifier through getDeviceByTypeId, and then lets the attribute model code
 * replace it for some kinds. Equality and hashing use id when it is non-empty and otherwise defer
 * to the superclass.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import org.json.JSONObject;

public class Device extends HaierBaseBean<Device> {
	private static final long serialVersionUID = -2364558919084123612L;

	public DeviceLocation location;
	public String id;// 设备id
	public String mac;// mac 地址
	public String name; // 用户自定义设备名称
	public String cityId; // 所在城市id
	public DeviceAttribute attrs;
	public DeviceType type; // 设备类型
	public DeviceVersion version; // 软硬件版本
	public DeviceStatus status; // 状态信息

	/**
	 * Maps a type identifier to a kind by exact string match; a null or unmatched identifier gets
	 * 112, the same default the type-number path uses.
	 */
	private int getDeviceByTypeId(String typeIdentifier) {
		int deviceByTypeInt;
		if ("00000000000000008080000000041410".equals(typeIdentifier)) {
			deviceByTypeInt = 112;// 风管机
		} else if ("0000000000000000C040000000041410".equals(typeIdentifier)) {
			deviceByTypeInt = 111; // 柜机
		} else if ("01c12002400081084040000000000000".equals(typeIdentifier)) {
			deviceByTypeInt = 113; // 中央空调冷暖
		} else if ("111c120024000810330200118999990000000000000000000000000000000000"
				.equals(typeIdentifier)) {
			deviceByTypeInt = 114; // 新风
		} else if ("01c1200240008100c100000000000000".equals(typeIdentifier)) {
			deviceByTypeInt = 115;// 全热交换机
		} else {
			deviceByTypeInt = 112; // 默认风管机
		}
		return deviceByTypeInt;
	}

	/**
	 * The result comes from two passes: the type number, or the identifier alone for other
	 * numbers, picks a base kind, and then the attribute model may replace it.
	 */
	public int getCurrentDevice() {

		int deviceByTypeInt;// 对应EnumDefine中的EnumDeviceType枚举

		if (null != type) {
			String typeIdentifier = type.typeIdentifier;
			String typeNumber = type.type;
			// Numbers "2" and "3" decide the kind without looking at the identifier; only "33"
			// checks the identifier inline.
			if ("2".equals(typeNumber)) {
				deviceByTypeInt = 112; // 风管机
			} else if ("3".equals(typeNumber)) {
				deviceByTypeInt = 111; // 柜机
			} else if ("33".equals(typeNumber)) {
				if ("01c12002400081084040000000000000".equals(typeIdentifier)) {
					deviceByTypeInt = 113; // 中央空调冷暖
				} else if ("111c120024000810330200118999990000000000000000000000000000000000"
						.equals(typeIdentifier)) {
					deviceByTypeInt = 114; // 新风
				} else if ("01c1200240008100c100000000000000"
						.equals(typeIdentifier)) {
					deviceByTypeInt = 115; // 全热交换机
				} else {
					deviceByTypeInt = 112; // 默认风管机
				}
			} else {
				// Any other type number, including null, is resolved from the identifier alone.
				deviceByTypeInt = getDeviceByTypeId(typeIdentifier);
			}
		} else {
			deviceByTypeInt = 112; // 风管机
		}

		// Only kinds 111, 112 and 116 to 119 are open to the model override, so 113, 114 and 115
		// from the first pass are returned as they are. For example, a null type gives 112, and
		// attrs.model "35" then turns it into 115; an unlisted model keeps 112.
		switch (deviceByTypeInt) {
		case 112:
		case 111:
		case 116:// 110201003000 恒频挂机
		case 117:// 110201003100 变频挂机
		case 118:// 110201003300 变频挂机minicool
		case 119:// 110201001200 变频挂机 愉悦 420系列
			if (attrs != null) {
				String modelStr = attrs.model;
				if ("02".equals(modelStr)) {
					deviceByTypeInt = 112; // 风管机
				} else if ("03".equals(modelStr)) {
					deviceByTypeInt = 111; // 柜机
				} else if ("35".equals(modelStr)) {
					deviceByTypeInt = 115;
				} else if ("04".equals(modelStr)) {
					deviceByTypeInt = 116;// 110201003000 恒频挂机
				} else if ("05".equals(modelStr)) {
					deviceByTypeInt = 117;// 110201003100 变频挂机
				} else if ("06".equals(modelStr)) {
					deviceByTypeInt = 118;// 110201003300 变频挂机minicool
				} else if ("07".equals(modelStr)) {
					deviceByTypeInt = 119;// 110201001200 变频挂机
				}
			}
			break;
		default:
			break;
		}
		return deviceByTypeInt;
	}

	public Device() {
	}

	public Device(String id, String mac, String name, String cityId,
			DeviceAttribute attrs, DeviceType type, DeviceVersion version,
			DeviceStatus status) {
		this.id = id;
		this.mac = mac;
		this.name = name;
		this.cityId = cityId;
		this.attrs = attrs;
		this.type = type;
		this.version = version;
		this.status = status;
	}

	@Override
	public Device parseJSON(JSONObject jsonObj) {
		return null;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}

	@Override
	public Device cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	@Override
	public boolean equals(Object o) {
		// A null or non-Device argument is passed to the superclass comparison.
		if (o == null || !(o instanceof Device)) {
			return super.equals(o);
		}
		Device d = (Device) o;
		// Only this object's id is checked here: when it is empty the superclass decides, even if
		// the other device has an id.
		if (!TextUtils.isEmpty(this.id)) {
			return this.id.equals(d.id);
		} else {
			return super.equals(o);
		}
	}

	@Override
	public int hashCode() {
		// Follows the same rule as equals, so devices that are equal by id share a hash code.
		return TextUtils.isEmpty(this.id) ? super.hashCode() : this.id.hashCode();
	}
}
