/*
 * Stand-in for the launcher's navigation listener.
 */
package com.pridator.map.navi;

public interface IMogoNaviListener {

    void onStartNavi();

    void onStopNavi();
}
