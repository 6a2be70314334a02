/*
 * Retrofit service for a single GET to the configuration endpoint; each map entry becomes a query
 * parameter and the parsed response arrives as one RxJava Single.
 */
package com.pridator.module.extensions.net;

import com.pridator.module.extensions.bean.CommonConfigResponse;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface GetConfigApiServices {
    @GET("dataSave/car/customConfig/no/getAll/v1")
    Single<CommonConfigResponse> getConfig(@QueryMap Map<String,Object> query);
}
