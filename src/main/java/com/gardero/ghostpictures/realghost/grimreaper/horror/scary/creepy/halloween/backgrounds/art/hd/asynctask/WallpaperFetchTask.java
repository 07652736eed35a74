/*
 * Posts the given request body to ApiConstants.SERVER_URL on a background thread and parses the
 * reply's "HD_WALLPAPER" array. onPreExecute and onPostExecute run on the main thread and wrap the
 * work with callback.onStart and callback.onEnd. The parsed items, status and message live in
 * fields, so doInBackground can fill them and onPostExecute can pass them on. The output string is
 * "1" when the whole reply parsed and "0" when any step threw.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.asynctask;

import android.os.AsyncTask;

import java.util.ArrayList;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.interfaces.WallpapersCallback;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.items.WallpaperItem;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.ApiConstants;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.NetworkUtils;

/**
 * Fetches the wallpapers of a category and returns them with the server status and message.
 */
public class WallpaperFetchTask extends AsyncTask<String, Void, String> {

    private WallpapersCallback callback;
    private ArrayList<WallpaperItem> wallpapers = new ArrayList<>();
    /**
     * Stays "0", and message stays empty, unless the reply holds an entry with "success".
     */
    private String status = "0";
    private String message = "";
    private RequestBody request;

    public WallpaperFetchTask(WallpapersCallback callback, RequestBody request) {
        this.callback = callback;
        this.request = request;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            String data = NetworkUtils.postRequest(ApiConstants.SERVER_URL, request);
            // Throws if the reply is not JSON or lacks the array; the catch below then yields "0".
            JSONArray entries = new JSONObject(data).getJSONArray("HD_WALLPAPER");
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                // An entry with "success" carries the server status instead of a wallpaper
                if (!entry.has("success")) {
                    // Spaces in the image path become %20, e.g. "dark night.jpg" becomes
                    // "dark%20night.jpg", so the string can be loaded as a URI.
                    wallpapers.add(new WallpaperItem(entry.getString("id"), entry.getString("cat_id"),
                            entry.getString("category_name"), entry.getString("image").replace(" ", "%20"),
                            entry.getString("orientation"), entry.getString("color")));
                } else {
                    status = entry.getString("success");
                    message = entry.getString("MSG");
                }
            }
            return "1";
        } catch (Exception e) {
            // Entries parsed before the failure stay in wallpapers and still reach onEnd, along
            // with output "0".
            e.printStackTrace();
        }
        return "0";
    }

    @Override
    protected void onPostExecute(String output) {
        callback.onEnd(output, status, message, wallpapers);
    }
}
