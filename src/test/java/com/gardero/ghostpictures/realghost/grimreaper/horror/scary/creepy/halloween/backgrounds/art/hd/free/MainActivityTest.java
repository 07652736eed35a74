/*
 * Checks that MainActivity opens on CategoriesFragment and that the favourites menu item puts
 * FavoritesFragment in its place, with Wallpapers and GIFs tabs in that order, the Favourites
 * title and one back-stack entry.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.fragment.CategoriesFragment;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.fragment.FavoritesFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

public class MainActivityTest extends AppHarness {

    @Test
    public void menuItemOpensFavouritesWithTwoTabs() {
        MainActivity activity = startMain();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof CategoriesFragment);

        shadowOf(activity).clickMenuItem(R.id.menu_favorites);
        idle();

        FavoritesFragment favorites = (FavoritesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        TabLayout tabs = favorites.getView().findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Wallpapers", tabs.getTabAt(0).getText().toString());
        assertEquals("GIFs", tabs.getTabAt(1).getText().toString());
        assertEquals("Favourites", activity.getSupportActionBar().getTitle());
        // Exactly one entry: the switch to favourites is added to the back stack, so back can
        // return to the categories.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
