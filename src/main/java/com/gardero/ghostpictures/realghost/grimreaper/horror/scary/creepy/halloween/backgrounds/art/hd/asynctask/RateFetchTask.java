/*
 * Posts a rating request in the background and reports the resulting total rate to a RateCallback
 * as a float. The result flag is true only when the response parses, and onEnd receives it as the
 * text "true" or "false".
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.asynctask;

import android.os.AsyncTask;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.interfaces.RateCallback;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.ApiConstants;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.NetworkUtils;

public class RateFetchTask extends AsyncTask<String, Void, Boolean> {

    private String totalRate = "0";
    private RateCallback callback;
    private RequestBody request;

    public RateFetchTask(RateCallback callback, RequestBody request) {
        this.callback = callback;
        this.request = request;
    }

    protected Boolean fetchRate(String... params) {
        String data = NetworkUtils.postRequest(ApiConstants.SERVER_URL, request);
        try {
            JSONObject jObject = new JSONObject(data);
            JSONArray jsonObject = jObject.getJSONArray("HD_WALLPAPER");

            for (int i = 0; i < jsonObject.length(); i++) {
                JSONObject images = jsonObject.getJSONObject(i);
                // Each entry overwrites the value, so the last one wins: entries with total_rate
                // "4" then "7" report 7.0.
                totalRate = images.getString("total_rate");
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On failure, totalRate keeps its last parsed value or the default "0".
        return false;
    }

    protected void deliverRate(Boolean output) {
        // parseFloat throws on a non-numeric total_rate, and here that happens on the UI thread;
        // an empty array leaves "0", which gives 0.0.
        callback.onEnd(String.valueOf(output), "", Float.parseFloat(totalRate));
        super.onPostExecute(output);
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return fetchRate(params);
    }

    @Override
    protected void onPostExecute(Boolean output) {
        deliverRate(output);
    }
}
