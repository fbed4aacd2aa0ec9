/*
 * Stand-in for the Baidu location SDK's options. Only the scan span and the address flag change
 * what the stand-in LocationClient does; mode and coordinate type are kept as given (the fixes
 * are Android's own coordinates).
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        /**
         * Only this mode exists here; the Baidu SDK also has Battery_Saving and Device_Sensors.
         */
        Hight_Accuracy
    }

    LocationMode locationMode;
    String coorType;
    int scanSpan;
    boolean isNeedAddress;

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Milliseconds between fixes; 0 (the default) gives one fix per start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
