/*
 * Serializable wrapper for one mac string, carried by OutGoStatusRequest as its getstatus field.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean;

import java.io.Serializable;

/**
 * 查询离家/回家提醒设置的设备 mac
 */
public class StatusInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String mac;

    public StatusInfo(String mac) {
        this.mac = mac;
    }
}
