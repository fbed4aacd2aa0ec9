/*
 * Serializable holder for four version strings, all filled by the single constructor in
 * declaration order. There is no no-argument constructor, so every instance is built with all four
 * values given, and any of them may be null.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean;

import java.io.Serializable;

/**
 * 通信模块版本：软件、硬件、配置文件版本和平台
 */
public class SmartLinkVersion implements Serializable {

    private static final long serialVersionUID = 1L;

    public String softwareVersion;
    public String hardwareVersion;
    public String devfileVersion;
    public String platform;

    public SmartLinkVersion(String softwareVersion, String hardwareVersion, String devfileVersion, String platform) {
        this.softwareVersion = softwareVersion;
        this.hardwareVersion = hardwareVersion;
        this.devfileVersion = devfileVersion;
        this.platform = platform;
    }
}
