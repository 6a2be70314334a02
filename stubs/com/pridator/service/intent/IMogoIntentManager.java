/*
 * Stand-in for the launcher's broadcast manager.
 */
package com.pridator.service.intent;

public interface IMogoIntentManager {

    void registerIntentListener(String action, IMogoIntentListener listener);

    void unregisterIntentListener(String action, IMogoIntentListener listener);
}
