/*
 * Receives a grid tap's position and a type string; the fragment's implementation ignores the
 * type.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.interfaces;

public interface OnGridItemClickListener {

    void onItemClick(int position, String type);
}
