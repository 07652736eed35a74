/*
 * Receives the adapter position of a tapped grid cell, as the adapters report it.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.interfaces;

public interface OnWallpaperClickListener {

    void onWallpaperClick(int position);
}
