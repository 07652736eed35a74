/*
 * Receives the start and end of a rating request, ending with output, message and a total rate.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.interfaces;

public interface RateCallback {

    void onStart();

    void onEnd(String output, String message, float totalRate);
}
