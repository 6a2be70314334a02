/*
 * Stand-in for the launcher's image loader.
 */
package com.pridator.service.imageloader;

public interface IMogoImageLoader {

    void displayImage(String url, MogoImageView imageView);
}
