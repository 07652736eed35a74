/*
 * Receives the start and end of a request whose reply also carries a user id and a user name.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.interfaces;

public interface UserCallback {

    void onStart();

    void onEnd(String output, String status, String message, String userId, String userName);
}
