/*
 * Carries the app id, app version and client id sent with requests; BaseActivity builds one from
 * Const and HaierApplication for the user devices request.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean;

import java.io.Serializable;

/**
 * 请求的应用上下文：应用 id、应用版本和推送客户端 id（可为空）
 */
public class DeviceSctx implements Serializable {

    private static final long serialVersionUID = 1L;

    public String appId;
    public String appVersion;
    public String clientId;

    public DeviceSctx(String appId, String appVersion, String clientId) {
        this.appId = appId;
        this.appVersion = appVersion;
        this.clientId = clientId;
    }
}
