/*
 * Receives a wallpaper fetch's start and end; WallpaperFetchTask calls both on the main thread,
 * and onEnd gets output "1" or "0".
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.interfaces;

import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.items.WallpaperItem;

import java.util.ArrayList;

public interface WallpapersCallback {

    void onStart();

    void onEnd(String output, String status, String message, ArrayList<WallpaperItem> wallpapers);
}
