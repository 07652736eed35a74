/*
 * Helpers shared by the app's screens: a connectivity check, a form-body builder for API calls,
 * alert and snackbar messages, interstitial ads around grid clicks, and grid sizing. Grid clicks
 * need the two-argument constructor, since onItemClick forwards to the listener. An interstitial
 * is shown only after initAds has run and its ad reports loaded.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.interfaces.OnGridItemClickListener;
import com.google.android.material.snackbar.Snackbar;

import adnetwork.Ad;
import okhttp3.FormBody;
import okhttp3.RequestBody;

public class WallpaperHelper {

    // The request fields of buildRequest's values, in order
    private static final String[] FIELDS = {"cat_id", "orientation", "color", "wallpaper_id", "gif_id", "rate",
            "device_id", "user_id", "email", "password", "name", "phone"};

    private Context context;
    private OnGridItemClickListener listener;
    private Ad interstitialAd;
    private Ad rewardedAd;

    public WallpaperHelper(Context context) {
        this.context = context;
    }

    public WallpaperHelper(Context context, OnGridItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no active network, which counts as offline
        // here.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The method and page, then each non-empty value under its field name in FIELDS.
     */
    public RequestBody buildRequest(String method, int page, String... values) {
        FormBody.Builder builder = new FormBody.Builder().add("method_name", method).add("page", String.valueOf(page));
        // Values map by position, and empty ones are skipped: buildRequest("rate", 0, "", "", "",
        // "", "", "4") sends only method_name=rate, page=0 and rate=4, the sixth slot being
        // FIELDS[5]; more than twelve values overrun FIELDS and throw.
        for (int i = 0; i < values.length; i++) {
            if (!values[i].isEmpty()) {
                builder.add(FIELDS[i], values[i]);
            }
        }
        return builder.build();
    }

    public void showError(String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public void showMessage(View view, String text) {
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
    }

    public void initAds() {
        interstitialAd = new Ad();
        interstitialAd.load();
    }

    public void initRewards() {
        rewardedAd = new Ad();
        rewardedAd.load();
    }

    public void onItemClick(int position, String type) {
        // No ad is shown if initAds was never called or the ad has not loaded; either way the
        // click goes on to the listener.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        listener.onItemClick(position, type);
    }

    public void onGifClick(int position, String type) {
        onItemClick(position, type);
    }

    /**
     * The screen width less (columns + 1) spacings of spacingDp, split evenly among the columns.
     */
    public int getColumnWidth(int columns, int spacingDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, metrics);
        // Example: widthPixels 1080, density 3 and spacingDp 4 give a spacing of 12, and with 2
        // columns (1080 - 3 * 12) / 2 = 522; the cast drops any fraction.
        return (int) ((metrics.widthPixels - (columns + 1) * spacing) / columns);
    }

    public String getSizedImageUrl(String image, String size) {
        // The size parameter is appended, value encoded, after any query the URL already has; an
        // existing size parameter is kept, not replaced.
        return Uri.parse(image).buildUpon().appendQueryParameter("size", size).build().toString();
    }
}
