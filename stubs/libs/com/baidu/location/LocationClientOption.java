// Stand-in for the Baidu location SDK's LocationClientOption, written for this project from the app's
// calls: the settings LocationClient reads.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    String coorType;
    boolean isNeedAddress;
    boolean isNeedLocationDescribe;
    int scanSpan;
    boolean onceLocation;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
        this.isNeedLocationDescribe = isNeedLocationDescribe;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }
}
