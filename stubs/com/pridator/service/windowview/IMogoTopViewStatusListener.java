/*
 * Stand-in for the launcher's top view status callbacks.
 */
package com.pridator.service.windowview;

import android.view.View;

public interface IMogoTopViewStatusListener {

    void onViewAdded(View view);

    void onViewRemoved(View view);

    void beforeViewAddAnim(View view);

    void beforeViewRemoveAnim(View view);
}
