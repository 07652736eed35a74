/*
 * Fetches a list of gifs from the server in the background and reports them to a GifsCallback.
 * doInBackground posts the request and parses the HD_WALLPAPER array, building a Gif for each
 * entry and taking status and message from the entry that has success. onPostExecute hands the
 * flag, status, message and list to onEnd.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.asynctask;

import android.os.AsyncTask;

import java.util.ArrayList;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.interfaces.GifsCallback;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.items.Gif;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.ApiConstants;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.NetworkUtils;

public class GifFetchTask extends AsyncTask<String, Void, String> {

    private GifsCallback callback;
    private ArrayList<Gif> gifs;
    private String status = "0";
    private String message = "";
    private RequestBody request;

    public GifFetchTask(GifsCallback callback, RequestBody request) {
        this.callback = callback;
        this.request = request;
        gifs = new ArrayList<>();
    }

    protected String fetchGifs(String... params) {
        // The request runs outside the try, so an exception thrown by postRequest is not caught
        // here; only parsing failures produce "0".
        String data = NetworkUtils.postRequest(ApiConstants.SERVER_URL, request);

        try {
            JSONObject jObject = new JSONObject(data);
            JSONArray jsonObject = jObject.getJSONArray("HD_WALLPAPER");

            for (int i = 0; i < jsonObject.length(); i++) {
                JSONObject images = jsonObject.getJSONObject(i);

                // An entry with "success" carries the server status instead of a gif
                if (!images.has("success")) {
                    String id = images.getString("id");
                    // Spaces in the image path become %20 so it can be used in a URL.
                    String gif_image = images.getString("gif_image").replace(" ", "%20");
                    String total_views = images.getString("total_views");
                    String total_rate = images.getString("total_rate");
                    String rate_avg = images.getString("rate_avg");
                    String gif_tags = images.getString("gif_tags");
                    Gif gifItem = new Gif(id, gif_image,
                            total_views, total_rate, rate_avg, "",
                            gif_tags);
                    // Gifs added before a parse error stay in the list and are still passed to
                    // onEnd along with "0".
                    gifs.add(gifItem);
                } else {
                    status = images.getString("success");
                    message = images.getString("MSG");
                }
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    protected void deliverGifs(String output) {
        // Called from onPostExecute on the UI thread, so the callback may touch views.
        callback.onEnd(output, status, message, gifs);
        super.onPostExecute(output);
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchGifs(params);
    }

    @Override
    protected void onPostExecute(String output) {
        deliverGifs(output);
    }
}
