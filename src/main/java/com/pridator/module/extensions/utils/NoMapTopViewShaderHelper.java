/*
 * Process-wide show counter for one shader view. The first showShader makes the view visible and
 * the hideShader that brings the count back from one hides it. Calls are ignored in map-based
 * builds and while no view is set.
 */
package com.pridator.module.extensions.utils;

import android.view.View;

import com.pridator.commons.debug.DebugConfig;
import com.pridator.eagle.core.utilcode.mogo.logger.Logger;

public class NoMapTopViewShaderHelper {

    private static final String TAG = "NoMapTopViewShaderHelper";

    private static final NoMapTopViewShaderHelper ourInstance = new NoMapTopViewShaderHelper();

    public static NoMapTopViewShaderHelper getInstance() {
        return ourInstance;
    }

    private NoMapTopViewShaderHelper() {
    }

    private View shader;
    /**
     * Number of outstanding showShader calls; the view is visible while this is above zero.
     */
    private int showCount = 0;

    public void initShaderView(View shader) {
        this.shader = shader;
    }

    public void showShader() {
        if (shader == null) {
            Logger.e(TAG, "shader view is null!");
            return;
        }
        //地图版本不加shader
        if (DebugConfig.isMapBased()) {
            Logger.d(TAG, "基于地图版本不加shader");
            return;
        }
        // Nested callers share the view. For example, show, show, hide leaves a count of 1 and the
        // view visible, and the second hide takes it from 1 and hides it.
        if(showCount == 0) {
            shader.setVisibility(View.VISIBLE);
        }
        showCount ++;
    }

    public void hideShader() {
        if (shader == null) {
            Logger.e(TAG, "shader view is null!");
            return;
        }
        //地图版本不加shader
        if (DebugConfig.isMapBased()) {
            Logger.d(TAG, "基于地图版本不加shader");
            return;
        }

        if(showCount == 1) {
            shader.setVisibility(View.GONE);
        }
        showCount --;
    }

    public void release() {
        // Resetting the count means the next initShaderView starts with the view treated as
        // hidden.
        shader = null;
        showCount = 0;
    }
}
