/*
 * Receives the start and end of a category fetch; the end carries the output flag, server status,
 * message and parsed categories.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.interfaces;

import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.items.Category;

import java.util.ArrayList;

public interface CategoriesCallback {

    void onStart();

    void onEnd(String output, String status, String message, ArrayList<Category> categories);
}
