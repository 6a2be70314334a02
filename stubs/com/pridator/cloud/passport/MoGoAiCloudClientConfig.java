/*
 * Stand-in for the launcher's cloud client settings: the serial number comes from the system
 * property mogo.cloud.sn.
 */
package com.pridator.cloud.passport;

public class MoGoAiCloudClientConfig {

    private static final MoGoAiCloudClientConfig INSTANCE = new MoGoAiCloudClientConfig();

    public static MoGoAiCloudClientConfig getInstance() {
        return INSTANCE;
    }

    public String getSn() {
        return System.getProperty("mogo.cloud.sn");
    }
}
