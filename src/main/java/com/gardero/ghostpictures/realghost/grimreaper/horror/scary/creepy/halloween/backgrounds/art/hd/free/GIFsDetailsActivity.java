/*
 * Shows one GIF full screen, with its tags as the title. The Gif comes from ApiConstants.GIFS at
 * the "pos" extra, so a caller must fill that list before starting this activity; a missing extra
 * reads index 0.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.free;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.items.Gif;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.ApiConstants;

public class GIFsDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gif gif = ApiConstants.GIFS.get(getIntent().getIntExtra("pos", 0));
        setTitle(gif.getTags());
        SimpleDraweeView imageView = new SimpleDraweeView(this);
        // Built through a controller so that the animation plays by itself once loaded.
        imageView.setController(Fresco.newDraweeControllerBuilder().setUri(gif.getImage())
                .setAutoPlayAnimations(true).build());
        setContentView(imageView);
    }
}
