/*
 * Stand-in for the launcher's module provider contract, which the launcher takes through ARouter.
 */
package com.pridator.service.module;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.pridator.map.listener.IMogoMapListener;
import com.pridator.map.location.IMogoLocationListener;
import com.pridator.map.marker.IMogoMarkerClickListener;
import com.pridator.map.navi.IMogoNaviListener;

public interface IMogoModuleProvider extends IProvider, IMogoModuleLifecycle {

    String getAppPackage();

    String getAppName();

    int getType();

    @NonNull
    String getModuleName();

    Fragment createFragment(Context context, Bundle bundle);

    View createView(Context context);

    IMogoModuleLifecycle getCardLifecycle();

    IMogoNaviListener getNaviListener();

    IMogoMapListener getMapListener();

    IMogoLocationListener getLocationListener();

    IMogoMarkerClickListener getMarkerClickListener();
}
