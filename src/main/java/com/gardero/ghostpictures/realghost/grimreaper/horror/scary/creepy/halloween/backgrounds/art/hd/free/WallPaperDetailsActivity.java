/*
 * Shows one wallpaper image full screen, titled with its category name. The item is read from
 * ApiConstants.WALLPAPERS at the "pos" extra, so a caller must copy its list there first, as
 * CategoryWallpapersFragment does; a missing extra reads index 0.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.free;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.items.WallpaperItem;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.ApiConstants;

public class WallPaperDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WallpaperItem wallpaper = ApiConstants.WALLPAPERS.get(getIntent().getIntExtra("pos", 0));
        setTitle(wallpaper.getCategoryName());
        SimpleDraweeView imageView = new SimpleDraweeView(this);
        imageView.setImageURI(wallpaper.getImage());
        setContentView(imageView);
    }
}
