package com.renvotor.lazybearmerchants.api;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit client of the app. The server address comes from server.properties
 * beside this class (a "server" system property, if set, takes its place).
 */
public class APIClient {

    public static final String BASE_URL = System.getProperty("server", readSetting("server"));
    /** Where uploaded pictures and QR codes are served: the base plus a stored name. */
    public static final String IMG_URL = BASE_URL + "slakoth_img/";

    private static APIClient instance;
    private final APIService apiService;

    private APIClient() {
        apiService = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(APIService.class);
    }

    public static synchronized APIClient getInstance() {
        if (instance == null) {
            instance = new APIClient();
        }
        return instance;
    }

    public APIService getAPIService() {
        return apiService;
    }

    private static String readSetting(String key) {
        Properties properties = new Properties();
        try (InputStream in = APIClient.class.getResourceAsStream("server.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("server.properties can't be read", e);
        }
        return properties.getProperty(key);
    }
}
