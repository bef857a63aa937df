// Stand-in for the Baidu location SDK's BDLocation, written for this project from the app's calls:
// one fix. Without a fix it holds zero coordinates and no description.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final float direction;
    private final String locationDescribe;

    BDLocation(double latitude, double longitude, float radius, float direction, String locationDescribe) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.direction = direction;
        this.locationDescribe = locationDescribe;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }
}
