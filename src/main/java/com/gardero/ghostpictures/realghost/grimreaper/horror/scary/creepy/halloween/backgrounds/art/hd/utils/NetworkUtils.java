/*
 * Posts a form body synchronously through one shared OkHttpClient and returns the reply text,
 * catching I/O failures.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NetworkUtils {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Returns the reply body, or "" when the request fails, which the callers' JSON parse rejects.
     */
    public static String postRequest(String url, RequestBody body) {
        Request request = new Request.Builder().url(url).post(body).build();
        // execute() blocks until the reply arrives; an error status such as 500 still returns its
        // body, because only IOException is caught.
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
