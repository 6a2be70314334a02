package com.pridator.module.extensions.live.impl;

import android.view.View;

/**
 * Floating window that renders data of type T and exposes its view for embedding.
 */
public interface ICameraWindow<T> {
    /**
     * 展示悬浮窗
     *
     * @param data 展示数据
     */
    void show(T data);

    /**
     * 关闭浮窗
     */
    void close();

    /**
     * 视图
     *
     * @return 悬浮窗视图
     */
    View getView();
}
