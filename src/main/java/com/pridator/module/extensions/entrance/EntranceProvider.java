/*
 * Module provider registered at the route "/extension/entrance", which initializes the extension
 * service manager and creates EntranceFragment as the module's UI. Apart from the type, which is
 * always 9, the remaining getters return null, so the module supplies no package, name, view, card
 * lifecycle or listeners through them.
 */
package com.pridator.module.extensions.entrance;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pridator.map.listener.IMogoMapListener;
import com.pridator.map.location.IMogoLocationListener;
import com.pridator.map.marker.IMogoMarkerClickListener;
import com.pridator.map.navi.IMogoNaviListener;
import com.pridator.module.extensions.live.ExtensionServiceManager;
import com.pridator.service.module.IMogoModuleLifecycle;
import com.pridator.service.module.IMogoModuleProvider;

@Route(path = "/extension/entrance")
public class EntranceProvider implements IMogoModuleProvider {

    @Override
    public void init(Context context) {
        // The service manager is initialized both here and again in createFragment.
        ExtensionServiceManager.init(context);

    }

    @Override
    public String getAppPackage() {
        return null;
    }

    @Override
    public String getAppName() {
        return null;
    }

    @Override
    public int getType() {
        return 9;
    }

    @NonNull
    @Override
    public String getModuleName() {
        return null;
    }

    @Override
    public Fragment createFragment(Context context, Bundle bundle) {
        // A new fragment is made on every call and given the caller's bundle as its arguments.
        EntranceFragment fragment = new EntranceFragment();
        fragment.setArguments(bundle);
        // Initializes the service manager again on each fragment creation, with the context passed
        // to this call.
        ExtensionServiceManager.init(context);
        return fragment;
    }

    @Override
    public View createView(Context context) {
        // No standalone view is offered; the module's UI comes only from createFragment.
        return null;
    }

    @Override
    public IMogoModuleLifecycle getCardLifecycle() {
        return null;
    }

    @Override
    public IMogoNaviListener getNaviListener() {
        return null;
    }

    @Override
    public IMogoMapListener getMapListener() {
        return null;
    }

    @Override
    public IMogoLocationListener getLocationListener() {
        return null;
    }

    @Override
    public IMogoMarkerClickListener getMarkerClickListener() {
        return null;
    }
}
