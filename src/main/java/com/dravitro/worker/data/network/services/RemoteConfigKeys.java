/*
 * Names of remote config keys for recommended and forced update version codes.
 */
package com.dravitro.worker.data.network.services;

public final class RemoteConfigKeys {
    public static final String recommendUpdate = "androidRecommendedUpdateCurrentVersionCode";
    public static final String requiredUpdate = "androidForceUpdateCurrentVersionCode";
}
