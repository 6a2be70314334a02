/*
 * Stand-in for the launcher's Application: records itself, wires the launcher's services and
 * starts ARouter the way the launcher's build does it.
 */
package com.pridator.commons;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.service.MogoServiceApis;

import java.lang.reflect.Method;

public class AbsMogoApplication extends Application {

    /**
     * The generated route classes that the launcher's arouter-register plugin writes into
     * LogisticsCenter at build time; Maven has no such plugin.
     */
    private static final String[] ROUTE_CLASSES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$mogomoduleextensions",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$mogomoduleextensions",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
    };

    private static AbsMogoApplication sApp;

    public static AbsMogoApplication getApp() {
        return sApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        MogoApisHandler.getInstance().setApis(new MogoServiceApis(this));
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String className : ROUTE_CLASSES) {
                register.invoke(null, className);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter routes not registered", e);
        }
        ARouter.init(this);
    }
}
