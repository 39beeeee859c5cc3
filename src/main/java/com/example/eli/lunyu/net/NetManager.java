/*
 * Hands out one shared builder of Retrofit service proxies that parse JSON with Gson and return
 * RxJava Observables.
 */
package com.example.eli.lunyu.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services. The system property lunyu.api, when set, replaces each service's
 * BASE_URL.
 */
public class NetManager {
    private static NetManager instance;

    public static synchronized NetManager getInstance() {
        if (instance == null) {
            instance = new NetManager();
        }
        return instance;
    }

    private NetManager() {
    }

    public <T> T create(Class<T> service) {
        // With lunyu.api unset, the url in the service interface's BASE_URL field is used; when
        // the property is set, it wins for every service.
        String baseUrl = System.getProperty("lunyu.api");
        if (baseUrl == null) {
            try {
                baseUrl = (String) service.getField("BASE_URL").get(null);
            } catch (ReflectiveOperationException e) {
                // A service without a readable static BASE_URL field fails here with
                // IllegalArgumentException instead of a checked error.
                throw new IllegalArgumentException(e);
            }
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(service);
    }
}
