/*
 * Stand-in for the launcher's map UI controller.
 */
package com.pridator.map.uicontroller;

public interface IMogoMapUIController {
}
