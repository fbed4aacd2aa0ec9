/*
 * Serializable holder whose three public fields are set by the one constructor and then read
 * directly. OutGoHomeSendInfoRequest carries it as its remind field.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean;

import java.io.Serializable;

/**
 * 离家/回家提醒：应用上下文、家中设备 mac 和方向（"leave" 或 "back"）
 */
public class RemindInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public DeviceSctx sctx;
    public String mac;
    public String status;

    public RemindInfo(DeviceSctx sctx, String mac, String status) {
        this.sctx = sctx;
        this.mac = mac;
        this.status = status;
    }
}
