/*
 * Marker interface that gives this module's views the shared MVP view contract.
 */
package com.pridator.module.extensions;

import com.pridator.commons.mvp.IView;

public interface ExtensionsView extends IView {

}
