/*
 * Contract for a camera live scenario: showing and closing it, and handling its window, button and
 * map POI points.
 */
package com.pridator.module.extensions.live.impl;

public interface ICameraScenario {
    /**
     * 显示直播场景
     */
    void show();

    /**
     * 关闭场景
     */
    void close();

    void showWindow();

    void closeWindow();

    void showButton();

    void closeButton();

    /**
     * 绘制POI点
     */
    void drawPOI();

    void clearPOI();
}
