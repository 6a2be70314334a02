/*
 * Stand-in for the launcher's rounded live layout: a plain layout its subclass inflates into.
 */
package com.pridator.eagle.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LiveRoundLayout extends FrameLayout {

    public LiveRoundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
