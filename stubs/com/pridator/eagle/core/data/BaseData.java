/*
 * Stand-in for the launcher's base of server responses.
 */
package com.pridator.eagle.core.data;

public class BaseData {
}
