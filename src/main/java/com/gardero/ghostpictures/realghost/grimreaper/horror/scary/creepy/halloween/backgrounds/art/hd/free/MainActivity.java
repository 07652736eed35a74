/*
 * Hosts the toolbar and a frame that starts with CategoriesFragment. On first creation it also
 * fetches GIFs in the background and, if the reply parsed, overwrites the GIFs kept in
 * FavoritesStore. The favorites menu item hides whatever is in the frame and adds a
 * FavoritesFragment on the back stack. The back button then returns to the hidden screen.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.free;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.asynctask.GifFetchTask;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.fragment.CategoriesFragment;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.fragment.FavoritesFragment;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.interfaces.GifsCallback;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.items.Gif;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.FavoritesStore;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.WallpaperHelper;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        // Runs only without saved state. After a recreation the fragment manager restores the
        // frame's fragment by itself, and adding another would stack a second CategoriesFragment.
        // The GIF fetch is skipped then as well.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, new CategoriesFragment()).commit();
            fetchGifs();
        }
    }

    // The GIFs tab reads the local store, so a parsed reply replaces the stored GIFs
    private void fetchGifs() {
        WallpaperHelper wallpaperHelper = new WallpaperHelper(this);
        // With no network no request is made, and the stored GIFs stay as they were.
        if (wallpaperHelper.isNetworkAvailable()) {
            new GifFetchTask(new GifsCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onEnd(String output, String status, String message, ArrayList<Gif> gifs) {
                    // Output "0" leaves the stored GIFs untouched, so a failed fetch never empties
                    // the table; a parsed reply with zero GIFs does empty it.
                    if (output.equals("1")) {
                        new FavoritesStore(MainActivity.this).replaceGifs(gifs);
                    }
                }
            }, wallpaperHelper.buildRequest("get_gifs", 0, "", "", "", "", "", "", "", "", "", "", "", "")).execute();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item falls through to the default handling.
        if (item.getItemId() != R.id.menu_favorites) {
            return super.onOptionsItemSelected(item);
        }
        String title = getString(R.string.favorites);
        FragmentManager manager = getSupportFragmentManager();
        // Hiding rather than replacing keeps the previous fragment and its state, and popping the
        // back stack reverses both the hide and the add. The localized title serves as both the
        // fragment tag and the back-stack name.
        manager.beginTransaction().hide(manager.findFragmentById(R.id.frame_layout))
                .add(R.id.frame_layout, new FavoritesFragment(), title).addToBackStack(title).commit();
        getSupportActionBar().setTitle(title);
        return true;
    }
}
