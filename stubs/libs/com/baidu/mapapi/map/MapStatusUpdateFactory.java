// Stand-in for the Baidu map SDK's MapStatusUpdateFactory, written for this project from the app's calls.
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
