/*
 * Runs the categories screen against the ApiServer's data and against fixed replies. It checks the
 * three listed categories and their copy in FavoritesStore, a second start with the server stopped
 * and no network that lists the same categories and GIFs from that copy, the dialog for an
 * unauthorised status, the empty state for a reply that is not JSON, and opening a category's
 * wallpapers and going back.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.fragment.CategoryWallpapersFragment;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.items.Category;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.FavoritesStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

public class CategoriesTest extends AppHarness {

    /**
     * Reads the text of view id inside the item laid out at position; an item not on screen makes
     * this throw.
     */
    static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    @Test
    public void listsAndCachesTheServersCategories() {
        MainActivity activity = startMain();
        RecyclerView list = screen(activity).findViewById(R.id.rv_cat);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Grim Reapers", text(list, 1, R.id.tv_cat_name));
        // The count is a string from the server; the grid opened for this category later holds the
        // same 2 wallpapers.
        assertEquals("2", text(list, 1, R.id.tv_cat_count));

        // FavoritesStore also keeps the fetched categories, so a later start can show them
        // offline.
        ArrayList<Category> cached = new FavoritesStore(activity).getCategories();
        assertEquals(3, cached.size());
        assertEquals("Restless Spirits", cached.get(2).getName());
        assertEquals("1", cached.get(2).getTotalWall());
    }

    @Test
    public void offlineStartListsTheCachedCategoriesAndGifs() {
        // This first start fills the cache that the offline start below reads.
        startMain();
        server.stop();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes WallpaperHelper.isNetworkAvailable return false.
        shadowOf(manager).setActiveNetworkInfo(null);

        MainActivity activity = startMain();
        RecyclerView list = screen(activity).findViewById(R.id.rv_cat);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Haunted Houses", text(list, 0, R.id.tv_cat_name));
        openFavorites(activity);
        // Page 1 is the GIFs tab, which still holds 3 items with the server down.
        RecyclerView gifs = screen(activity, 1).findViewById(R.id.rv_wall);
        assertEquals(3, gifs.getAdapter().getItemCount());
    }

    @Test
    public void unauthorisedStatusShowsTheServersMessage() throws Exception {
        // A success value of "-1" leads to the dialog titled Unauthorised access, with MSG as its
        // message.
        replyWith("{\"HD_WALLPAPER\":[{\"success\":\"-1\",\"MSG\":\"Key revoked\"}]}");
        startMain();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Unauthorised access", shadowOf(dialog).getTitle().toString());
        assertEquals("Key revoked", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void replyThatDoesNotParseShowsTheEmptyState() throws Exception {
        replyWith("<html>Service unavailable</html>");
        View screen = screen(startMain());
        // A reply that does not parse leaves the empty message shown and the list hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_empty_cat).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rv_cat).getVisibility());
    }

    @Test
    public void tappingACategoryOpensItsWallpapers() {
        MainActivity activity = startMain();
        tap(screen(activity).findViewById(R.id.rv_cat), 1);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof CategoryWallpapersFragment);
        assertEquals("Grim Reapers", activity.getSupportActionBar().getTitle());
        RecyclerView grid = screen(activity).findViewById(R.id.rv_wall);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Grim Reapers", text(grid, 0, R.id.tv_wall_cat));
        // Back pops the wallpapers fragment, and the categories list is visible again.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(View.VISIBLE, screen(activity).findViewById(R.id.rv_cat).getVisibility());
    }
}
