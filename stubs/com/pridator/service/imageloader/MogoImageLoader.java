/*
 * Stand-in for the launcher's image loader, which is not rebuilt: it fetches nothing and only
 * logs the request.
 */
package com.pridator.service.imageloader;

import android.util.Log;

public class MogoImageLoader implements IMogoImageLoader {

    @Override
    public void displayImage(String url, MogoImageView imageView) {
        Log.d("MogoImageLoader", "displayImage " + url);
    }
}
