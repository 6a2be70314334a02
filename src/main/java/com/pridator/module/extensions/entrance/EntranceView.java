/*
 * View contract for the entrance screen, adding nothing beyond ExtensionsView.
 */
package com.pridator.module.extensions.entrance;

import com.pridator.module.extensions.ExtensionsView;

public interface EntranceView extends ExtensionsView {
}
