/*
 * Holds the string constant that names the entrance type for this module.
 */
package com.pridator.module.extensions;

public class ExtensionsModuleConst {
    public static final String TYPE_ENTRANCE = "entrance";
}
