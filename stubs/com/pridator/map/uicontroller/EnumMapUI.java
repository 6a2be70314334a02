/*
 * Stand-in for the launcher's map display modes.
 */
package com.pridator.map.uicontroller;

public enum EnumMapUI {
    Type_VR
}
