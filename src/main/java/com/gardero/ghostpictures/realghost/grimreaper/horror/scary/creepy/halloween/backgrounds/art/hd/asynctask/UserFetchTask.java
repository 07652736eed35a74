/*
 * Sends a user request in the background and reports either the user id and name or the server's
 * message to a UserCallback. The success field of each reply entry decides which fields are read.
 * onPostExecute passes the parse flag, status, message, id and name to onEnd.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.asynctask;

import android.os.AsyncTask;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.interfaces.UserCallback;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.ApiConstants;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.NetworkUtils;

public class UserFetchTask extends AsyncTask<String, Void, String> {

    private UserCallback callback;
    /**
     * These stay empty unless an entry reports success "1", and message likewise stays empty on
     * success.
     */
    private String userId = "";
    private String userName = "";
    private String status = "0";
    private String message = "";
    private RequestBody request;

    public UserFetchTask(UserCallback callback, RequestBody request) {
        this.callback = callback;
        this.request = request;
    }

    protected String fetchUser(String... params) {
        try {
            String data = NetworkUtils.postRequest(ApiConstants.SERVER_URL, request);
            JSONObject jObject = new JSONObject(data);
            JSONArray jsonObject = jObject.getJSONArray("HD_WALLPAPER");

            for (int i = 0; i < jsonObject.length(); i++) {
                JSONObject images = jsonObject.getJSONObject(i);
                status = images.getString("success");
                // Only "1" counts as success; any other value, such as "0", reads MSG instead of
                // the user fields.
                if (status.equals("1")) {
                    userId = images.getString("user_id");
                    userName = images.getString("name");
                } else {
                    message = images.getString("MSG");
                }
            }
            // "1" means the reply parsed, even when status reports a failure; a later entry
            // overrides the values from an earlier one.
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    protected void deliverUser(String output) {
        callback.onEnd(output, status, message, userId, userName);
        super.onPostExecute(output);
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchUser(params);
    }

    @Override
    protected void onPostExecute(String output) {
        deliverUser(output);
    }
}
