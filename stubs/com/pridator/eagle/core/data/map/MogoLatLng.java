/*
 * Stand-in for the launcher's map coordinate.
 */
package com.pridator.eagle.core.data.map;

public class MogoLatLng {
}
