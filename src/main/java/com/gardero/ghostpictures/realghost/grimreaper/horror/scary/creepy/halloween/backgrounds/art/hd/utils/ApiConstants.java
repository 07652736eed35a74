/*
 * Holds process-wide settings and shared lists: the address every fetch posts to, the colour
 * codes, and the lists passed from grids to the details screens.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils;

import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.items.Gif;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.items.WallpaperItem;

import java.util.ArrayList;
import java.util.Arrays;

public class ApiConstants {

    // A setting: the API server stand-in's loopback address until a run points it elsewhere
    public static String SERVER_URL = "http://127.0.0.1:8080/api.php";

    public static final boolean SHOW_COLORS = true;
    // The colour codes that the wallpapers carry
    public static final ArrayList<String> COLORS = new ArrayList<>(Arrays.asList(
            "#000000", "#FFFFFF", "#B71C1C", "#1565C0", "#2E7D32"));

    // The lists the details screens show, filled before they start
    public static final ArrayList<WallpaperItem> WALLPAPERS = new ArrayList<>();
    /**
     * GIFsDetailsActivity indexes this by its "pos" extra, so it must hold the tapped grid's
     * order.
     */
    public static final ArrayList<Gif> GIFS = new ArrayList<>();
}
