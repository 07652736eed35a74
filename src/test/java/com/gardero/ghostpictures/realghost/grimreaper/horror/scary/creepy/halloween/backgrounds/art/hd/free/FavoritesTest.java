/*
 * Drives favourites through the UI: liking and then unliking a wallpaper in a category grid, with
 * the snackbar text and FavoritesStore state after each, filtering seeded favourites by colour,
 * and opening details from the favourites grid with a one-second guard between taps. seed writes
 * to FavoritesStore before the activity starts, so the favourites page loads those items when it
 * opens. The favourites grid's adapter is wrapped in an AnimationAdapter, which favorites unwraps
 * to read counts and names.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.adapter.WallpaperGridAdapter;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.items.WallpaperItem;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.FavoritesStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;

public class FavoritesTest extends AppHarness {

    private static void like(MainActivity activity, int position) {
        RecyclerView grid = screen(activity).findViewById(R.id.rv_wall);
        // button_wall_fav is a LikeButton, whose click flips its liked state and tells its
        // listener.
        grid.getLayoutManager().findViewByPosition(position).findViewById(R.id.button_wall_fav).performClick();
        idle();
    }

    private static String message(MainActivity activity) {
        // snackbar_text is the Material Snackbar's message view, so this reads the latest snackbar
        // shown.
        return ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    private static WallpaperGridAdapter favorites(MainActivity activity) {
        RecyclerView grid = screen(activity, 0).findViewById(R.id.rv_wall);
        return (WallpaperGridAdapter) ((AnimationAdapter) grid.getAdapter()).getWrappedAdapter();
    }

    private static void seed(String id, String categoryName, String color) {
        new FavoritesStore(RuntimeEnvironment.getApplication()).addToFavorites(
                new WallpaperItem(id, "9", categoryName, "http://127.0.0.1:1/" + id + ".png", "portrait", color));
    }

    @Test
    public void likingInACategoryGridAddsToFavouritesAndUnlikingRemoves() {
        MainActivity activity = startMain();
        tap(screen(activity).findViewById(R.id.rv_cat), 0);
        // Likes position 1 of the first category's grid; the same item is later expected under
        // "12" both in the favourites adapter and in FavoritesStore.
        like(activity, 1);
        assertEquals("Added to favourites", message(activity));
        openFavorites(activity);
        assertEquals(1, favorites(activity).getItemCount());
        assertEquals("12", favorites(activity).getWallpaperName(0));

        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        // The same item, liked a moment ago, is now unliked, which empties the favourites.
        like(activity, 1);
        assertEquals("Removed from favourites", message(activity));
        assertFalse(new FavoritesStore(activity).isFavorite("12"));
        openFavorites(activity);
        assertEquals(View.VISIBLE, screen(activity, 0).findViewById(R.id.tv_empty_wall).getVisibility());
    }

    @Test
    public void goWithAPickedColourKeepsOnlyThatColour() {
        seed("1", "Haunted Houses", "#000000");
        seed("2", "Grim Reapers", "#B71C1C");
        seed("3", "Haunted Houses", "#000000");
        MainActivity activity = startMain();
        openFavorites(activity);
        assertEquals(3, favorites(activity).getItemCount());

        View page = screen(activity, 0);
        // Swatch 2 has to stand for #B71C1C, since only the item seeded with that colour is left
        // after Go.
        tap(page.findViewById(R.id.rv_wall_colors), 2);
        // Go filters at once: the count below is read with no idle in between.
        page.findViewById(R.id.button_colors_go).performClick();
        assertEquals(1, favorites(activity).getItemCount());
        assertEquals("2", favorites(activity).getWallpaperName(0));
    }

    @Test
    public void tapOpensDetailsOfThatWallpaperAndASecondTapWithinASecondIsIgnored() throws Exception {
        seed("1", "Haunted Houses", "#000000");
        seed("2", "Grim Reapers", "#B71C1C");
        MainActivity activity = startMain();
        openFavorites(activity);
        // The fragment times taps by the wall clock, from its creation on
        Thread.sleep(1000);
        RecyclerView grid = screen(activity, 0).findViewById(R.id.rv_wall);

        grid.getLayoutManager().findViewByPosition(1).findViewById(R.id.my_image_view).performClick();
        // Takes the first tap's intent, so the next check sees only what a later tap started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.my_image_view).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The captured intent alone is enough for the details screen to title itself with the
        // wallpaper's category.
        WallPaperDetailsActivity details = Robolectric.buildActivity(WallPaperDetailsActivity.class, intent).setup().get();
        assertEquals("Grim Reapers", details.getTitle());
    }
}
