// Stand-in for the Baidu map SDK's BaiduMap, written for this project from the app's calls: the map
// renderer is not rebuilt, so it only keeps what it is told (status, zoom limits, location layer).
package com.baidu.mapapi.map;

public class BaiduMap {
    private MapStatus mapStatus;
    private float maxZoomLevel = 21;
    private float minZoomLevel = 4;
    private boolean myLocationEnabled;

    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoomLevel = max;
        minZoomLevel = min;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }
}
