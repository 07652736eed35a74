/*
 * Sends a request whose reply carries only a status and a message, and forwards both to a
 * StatusCallback. The background step returns "1" when the reply parses and "0" on any exception.
 * onPostExecute passes that flag along with status and message to onEnd.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.asynctask;

import android.os.AsyncTask;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.interfaces.StatusCallback;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.ApiConstants;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.NetworkUtils;

public class StatusFetchTask extends AsyncTask<String, Void, String> {

    /**
     * These defaults are sent as they are when the request or the parse fails before any entry is
     * read.
     */
    private String status = "0";
    private String message = "";
    private StatusCallback callback;
    private RequestBody request;

    public StatusFetchTask(StatusCallback callback, RequestBody request) {
        this.callback = callback;
        this.request = request;
    }

    protected String fetchStatus(String... params) {
        try {
            String data = NetworkUtils.postRequest(ApiConstants.SERVER_URL, request);
            JSONObject jObject = new JSONObject(data);
            JSONArray jsonObject = jObject.getJSONArray("HD_WALLPAPER");

            for (int i = 0; i < jsonObject.length(); i++) {
                JSONObject images = jsonObject.getJSONObject(i);
                // Every entry must have both success and MSG, or getString throws and the task
                // reports "0"; with several entries, the last one's values are the ones sent.
                status = images.getString("success");
                message = images.getString("MSG");
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    protected void deliverStatus(String output) {
        callback.onEnd(output, status, message);
        super.onPostExecute(output);

    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchStatus(params);
    }

    @Override
    protected void onPostExecute(String output) {
        deliverStatus(output);
    }
}
