/*
 * Runs RateFetchTask, StatusFetchTask and UserFetchTask one at a time against a fixed JSON reply
 * and records what each hands to onEnd as strings. Each helper sets the reply, executes the task
 * and calls idle(), after which result holds that task's callback values. The cases fix how the
 * tasks read the HD_WALLPAPER array: each entry overwrites what earlier ones set, and the status
 * task's output becomes "0" when MSG is missing.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.free;

import static org.junit.Assert.assertArrayEquals;

import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.asynctask.RateFetchTask;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.asynctask.StatusFetchTask;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.asynctask.UserFetchTask;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.interfaces.RateCallback;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.interfaces.StatusCallback;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.interfaces.UserCallback;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.WallpaperHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import okhttp3.RequestBody;

/**
 * Each task posts to the test's own server and hands what it parsed to its callback.
 */
public class FetchTasksTest extends AppHarness {

    /**
     * Shared by the helpers; if a callback never ran, the value from the previous call would still
     * be here.
     */
    private String[] result;

    private static RequestBody request(String method) {
        // Twelve empty values, so only method_name and page=0 are sent; the fixed reply does not
        // depend on them.
        return new WallpaperHelper(RuntimeEnvironment.getApplication()).buildRequest(method, 0,
                "", "", "", "", "", "", "", "", "", "", "", "");
    }

    private String[] rate(String reply) throws Exception {
        replyWith(reply);
        new RateFetchTask(new RateCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(String output, String message, float totalRate) {
                // totalRate is a float, so 4.5 reads "4.5", and a whole 3 would read "3.0".
                result = new String[]{output, message, String.valueOf(totalRate)};
            }
        }, request("rate")).execute();
        idle();
        return result;
    }

    private String[] status(String reply) throws Exception {
        replyWith(reply);
        new StatusFetchTask(new StatusCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(String output, String status, String message) {
                result = new String[]{output, status, message};
            }
        }, request("report")).execute();
        idle();
        return result;
    }

    private String[] user(String reply) throws Exception {
        replyWith(reply);
        new UserFetchTask(new UserCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(String output, String status, String message, String userId, String userName) {
                result = new String[]{output, status, message, userId, userName};
            }
        }, request("login")).execute();
        idle();
        return result;
    }

    @Test
    public void rateTaskHandsOnTheLastTotalRate() throws Exception {
        // The second entry's 4.5 replaces the first's 3; the output is "true" and the message
        // empty.
        assertArrayEquals(new String[]{"true", "", "4.5"},
                rate("{\"HD_WALLPAPER\":[{\"total_rate\":\"3\"},{\"total_rate\":\"4.5\"}]}"));
    }

    @Test
    public void statusTaskHandsOnTheLastStatusAndFailsOnAMissingMessage() throws Exception {
        assertArrayEquals(new String[]{"1", "1", "Thanks"},
                status("{\"HD_WALLPAPER\":[{\"success\":\"0\",\"MSG\":\"Busy\"},{\"success\":\"1\",\"MSG\":\"Thanks\"}]}"));
        // With MSG missing the output is "0", yet the status read before that is still handed on
        // and the message stays empty.
        assertArrayEquals(new String[]{"0", "1", ""}, status("{\"HD_WALLPAPER\":[{\"success\":\"1\"}]}"));
    }

    @Test
    public void userTaskHandsOnTheUserOnSuccessAndTheMessageOtherwise() throws Exception {
        assertArrayEquals(new String[]{"1", "1", "", "42", "Ann"},
                user("{\"HD_WALLPAPER\":[{\"success\":\"1\",\"user_id\":\"42\",\"name\":\"Ann\"}]}"));
        // A failed login still parses, so output is "1"; status "0" comes with the server's
        // message and empty user fields.
        assertArrayEquals(new String[]{"1", "0", "Wrong password", "", ""},
                user("{\"HD_WALLPAPER\":[{\"success\":\"0\",\"MSG\":\"Wrong password\"}]}"));
    }
}
