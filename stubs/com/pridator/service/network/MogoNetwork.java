/*
 * Stand-in for the launcher's network facade: Retrofit with the RxJava 2 call adapter and Gson.
 * The system property mogo.network.baseUrl, when set, replaces the base URL the caller gives, so
 * that runs reach a server on this machine.
 */
package com.pridator.service.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MogoNetwork implements IMogoNetwork {

    @Override
    public <T> T create(Class<T> service, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("mogo.network.baseUrl", baseUrl))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
