/*
 * Stand-in for the launcher's status flags.
 */
package com.pridator.service.statusmanager;

public enum StatusDescriptor {
    UPLOADING,
    DISPLAY_OVERVIEW,
    VR_MODE,
    SEEK_HELPING,
    TOP_CONTAINER_READY,
    TOP_VIEW_SHOW
}
