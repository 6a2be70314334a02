/*
 * Stand-in for the launcher's holder of its one service facade, set when the launcher starts.
 */
package com.pridator.module.common;

import com.pridator.service.IMogoServiceApis;

public class MogoApisHandler {

    private static final MogoApisHandler INSTANCE = new MogoApisHandler();

    private IMogoServiceApis mApis;

    public static MogoApisHandler getInstance() {
        return INSTANCE;
    }

    public IMogoServiceApis getApis() {
        return mApis;
    }

    public void setApis(IMogoServiceApis apis) {
        mApis = apis;
    }
}
