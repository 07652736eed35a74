/*
 * Covers GIFs twice: the favourites screen's GIFs tab filled from the ApiServer, where clicking an
 * item opens GIFsDetailsActivity, and GifFetchTask alone against a fixed reply, to pin down how it
 * parses.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.asynctask.GifFetchTask;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.interfaces.GifsCallback;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.items.Gif;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.WallpaperHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

public class GifsTest extends AppHarness {

    @Test
    public void gifsTabListsTheServersGifsAndATapOpensItsDetails() {
        MainActivity activity = startMain();
        openFavorites(activity);
        RecyclerView grid = screen(activity, 1).findViewById(R.id.rv_wall);
        assertEquals(3, grid.getAdapter().getItemCount());

        // A plain performClick on the item view, so this goes through the item's own click
        // listener, not RecyclerItemClickListener's tap detection.
        grid.getLayoutManager().findViewByPosition(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The details screen is built from the started intent alone; its title is "lantern" for
        // item 1.
        GIFsDetailsActivity details = Robolectric.buildActivity(GIFsDetailsActivity.class, intent).setup().get();
        assertEquals("lantern", details.getTitle());
    }

    @Test
    public void gifFetchTaskReadsTheStatusAndStopsAtAnEntryMissingAKey() throws Exception {
        // Three entries: a status, a complete GIF and one holding only an id.
        replyWith("{\"HD_WALLPAPER\":[{\"success\":\"1\",\"MSG\":\"Ok\"},"
                + "{\"id\":\"7\",\"gif_image\":\"a b.gif\",\"total_views\":\"1\",\"total_rate\":\"2\",\"rate_avg\":\"3\",\"gif_tags\":\"owl\"},"
                + "{\"id\":\"8\"}]}");
        final String[] result = new String[3];
        final ArrayList<Gif> delivered = new ArrayList<>();
        new GifFetchTask(new GifsCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(String output, String status, String message, ArrayList<Gif> gifs) {
                result[0] = output;
                result[1] = status;
                result[2] = message;
                delivered.addAll(gifs);
            }
        }, new WallpaperHelper(RuntimeEnvironment.getApplication()).buildRequest("get_gifs", 0,
                "", "", "", "", "", "", "", "", "", "", "", "")).execute();
        idle();

        // Output "0" comes from the id-only entry, while status and MSG from the first entry are
        // kept and the complete GIF before it is still delivered.
        assertEquals("0", result[0]);
        assertEquals("1", result[1]);
        assertEquals("Ok", result[2]);
        assertEquals(1, delivered.size());
        // The space in the file name reaches the Gif percent-encoded.
        assertEquals("a%20b.gif", delivered.get(0).getImage());
    }
}
