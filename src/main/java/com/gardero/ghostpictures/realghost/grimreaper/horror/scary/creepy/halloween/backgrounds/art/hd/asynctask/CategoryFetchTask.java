/*
 * Fetches categories from the server on a background thread and hands them to a CategoriesCallback
 * on the UI thread. onPreExecute clears the stored categories and calls onStart. doInBackground
 * posts the request, turns each array entry into a Category saved both to the list and to
 * FavoritesStore, and records the status entry. onPostExecute then passes the result flag, status,
 * message and list to onEnd.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.interfaces.CategoriesCallback;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.items.Category;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.ApiConstants;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.FavoritesStore;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.NetworkUtils;

public class CategoryFetchTask extends AsyncTask<String, Void, String> {

    private CategoriesCallback callback;
    private ArrayList<Category> categories;
    private FavoritesStore database;
    /**
     * These defaults are reported when no entry in the response carries success.
     */
    private String status = "0";
    private String message = "";
    private RequestBody request;

    public CategoryFetchTask(Context context, CategoriesCallback callback, RequestBody request) {
        this.callback = callback;
        this.request = request;
        this.categories = new ArrayList<>();
        // This is the category store that is cleared before the fetch and refilled entry by entry.
        this.database = new FavoritesStore(context);
    }

    protected String fetchCategories(String... params) {
        try {
            String data = NetworkUtils.postRequest(ApiConstants.SERVER_URL, request);
            JSONObject jObject = new JSONObject(data);
            // The response must contain an HD_WALLPAPER array; a missing key throws and the task
            // returns "0".
            JSONArray jsonObject = jObject.getJSONArray("HD_WALLPAPER");

            for (int i = 0; i < jsonObject.length(); i++) {
                JSONObject images = jsonObject.getJSONObject(i);
                // An entry with "success" carries the server status instead of a category
                if (!images.has("success")) {
                    String cid = images.getString("cid");
                    String category_name = images.getString("category_name");
                    // Spaces become %20 so the strings can be used as URLs, e.g. "a b.jpg" becomes
                    // "a%20b.jpg".
                    String category_image = images.getString("category_image").replace(" ", "%20");
                    String category_image_thumb = images.getString("category_image_thumb").replace(" ", "%20");
                    String category_total_wall = images.getString("category_total_wall");

                    Category category = new Category(cid, category_name, category_image,
                            category_image_thumb, category_total_wall);

                    categories.add(category);
                    // Each category is saved as soon as it parses, so a failure partway leaves the
                    // earlier categories in both the list and the store while the task returns
                    // "0".
                    database.addCategory(category);

                } else {
                    status = images.getString("success");
                    message = images.getString("MSG");
                }
            }
            // "1" means only that the response parsed; the server's own outcome is carried in
            // status.
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    protected void deliverCategories(String output) {
        callback.onEnd(output, status, message, categories);
        super.onPostExecute(output);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before the request, so the store is empty while the fetch runs and
        // stays empty if the fetch fails early.
        database.clearCategories();
        callback.onStart();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchCategories(params);
    }

    @Override
    protected void onPostExecute(String output) {
        deliverCategories(output);
    }
}
