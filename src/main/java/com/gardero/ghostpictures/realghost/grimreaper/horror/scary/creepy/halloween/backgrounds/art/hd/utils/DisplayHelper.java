/*
 * Reports the current screen orientation as the app's localized landscape or portrait string.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.free.R;

public class DisplayHelper {

    private Context context;

    public DisplayHelper(Context context) {
        this.context = context;
    }

    /**
     * Any orientation other than landscape, undefined included, yields the portrait string.
     * Callers compare the result against getString(R.string.landscape), so both sides must use the
     * same resource.
     */
    public String getOrientation() {
        boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        return context.getString(landscape ? R.string.landscape : R.string.portrait);
    }
}
