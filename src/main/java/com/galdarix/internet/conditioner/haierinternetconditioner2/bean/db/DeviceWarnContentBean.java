/*
 * Serializable container for the list of warning items of one device; each item carries only its
 * code string.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.db;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一台设备当前的报警（按设备 mac 存于 RunningDataUtil.deviceWarnHashMap）
 */
public class DeviceWarnContentBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Never initialised here, so the list stays null until a caller assigns it, and readers must
     * check for null before iterating.
     */
    public ArrayList<DeviceWarnContentItemBean> warnContentItemBeans;

    /** 一条报警，warnCode 为报警码（如 "521006"） */
    public static class DeviceWarnContentItemBean implements Serializable {

        private static final long serialVersionUID = 1L;

        public String warnCode;
    }
}
