// Stand-in for the Baidu location SDK's BDAbstractLocationListener, written for this project from the
// app's calls: receives each fix that LocationClient hands on.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
