/*
 * Stand-in for the launcher's top view API contract, which this module provides at "/topview/api".
 */
package com.pridator.service.windowview;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Provider contract to add, remove and query top views and sub-views, with optional layout params
 * or status listener.
 */
public interface IMogoTopViewManager extends IProvider {

    void addView(View view);

    void addView(View view, IMogoTopViewStatusListener statusListener);

    void addView(View view, ViewGroup.LayoutParams params);

    void addView(View view, ViewGroup.LayoutParams params, IMogoTopViewStatusListener statusListener);

    void addViewNoLinkage(View view);

    void addViewNoLinkage(View view, IMogoTopViewStatusListener statusListener);

    void addViewNoLinkage(View view, ViewGroup.LayoutParams params);

    void addViewNoLinkage(View view, ViewGroup.LayoutParams params, IMogoTopViewStatusListener statusListener);

    void addSubView(View view);

    void addSubView(View view, IMogoTopViewStatusListener statusListener);

    void removeView(View view);

    void removeViewNoLinkage(View view);

    void removeSubView(View view);

    boolean isViewAdded(View view);
}
