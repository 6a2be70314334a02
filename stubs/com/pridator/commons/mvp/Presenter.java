/*
 * Stand-in for the launcher's MVP presenter: a lifecycle observer holding its view.
 */
package com.pridator.commons.mvp;

import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.pridator.commons.AbsMogoApplication;

public class Presenter<V extends IView> implements DefaultLifecycleObserver {

    private final V mView;

    public Presenter(V view) {
        mView = view;
    }

    protected Context getContext() {
        return AbsMogoApplication.getApp();
    }
}
