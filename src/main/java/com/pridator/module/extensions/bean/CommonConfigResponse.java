/*
 * Response wrapper whose result field carries the parsed CommonConfig, which may be null.
 */
package com.pridator.module.extensions.bean;

import com.pridator.eagle.core.data.BaseData;

public class CommonConfigResponse extends BaseData {

    public CommonConfig result;
}
