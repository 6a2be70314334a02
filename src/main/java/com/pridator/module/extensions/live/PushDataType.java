/*
 * Holds a string key naming the pushed camera data type.
 */
package com.pridator.module.extensions.live;

public class PushDataType {

    public static final String TYPE_PUSH_CAMERA_DATA = "TYPE_PUSH_CAMERA_DATA";
}
