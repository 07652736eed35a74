/*
 * Receives the start and end of a request whose reply carries only output, server status and
 * message.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.interfaces;

public interface StatusCallback {

    void onStart();

    void onEnd(String output, String status, String message);
}
