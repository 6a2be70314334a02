/*
 * Stand-in for the launcher's MVP view marker.
 */
package com.pridator.commons.mvp;

public interface IView {
}
