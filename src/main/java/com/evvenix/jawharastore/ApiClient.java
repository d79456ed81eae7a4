package com.evvenix.jawharastore;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the folder that holds global.php. The base URL is the system property
 * "jawhara.baseUrl", by default the backend on this machine.
 */
public class ApiClient {

    public static final String BASE_URL_PROPERTY = "jawhara.baseUrl";

    private static Retrofit retrofit;

    public static Retrofit getApiClient() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, "http://localhost:8080/");
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
