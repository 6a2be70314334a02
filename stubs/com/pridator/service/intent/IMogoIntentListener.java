/*
 * Stand-in for the launcher's broadcast listener.
 */
package com.pridator.service.intent;

import android.content.Intent;

public interface IMogoIntentListener {

    void onIntentReceived(String intentStr, Intent intent);
}
