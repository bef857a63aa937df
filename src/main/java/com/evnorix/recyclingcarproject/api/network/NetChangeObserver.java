/*
 * Callback contract for code that reacts when the network connects or drops.
 */
package com.evnorix.recyclingcarproject.api.network;

public interface NetChangeObserver {
    /** 网络连接时调用 */
    void onNetConnected(NetUtils.NetType type);

    /** 当没有网络连接的时候调用 */
    void onNetDisConnect();
}
