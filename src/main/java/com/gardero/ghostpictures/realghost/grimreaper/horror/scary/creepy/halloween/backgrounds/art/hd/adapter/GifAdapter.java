/*
 * Shows each Gif as a square animated cell. The side is computed once in the constructor from
 * WallpaperHelper.getColumnWidth(3, 3) and used for every cell. Each bind gives the view a new
 * Fresco controller for the Gif's image with autoplay on. It also sets a click listener that sends
 * the holder's current position to the OnWallpaperClickListener. getGifName maps a position to the
 * Gif's id.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.interfaces.OnWallpaperClickListener;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.items.Gif;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.WallpaperHelper;

import java.util.ArrayList;

/**
 * Shows each Gif's image as a square grid cell; a tap reports the adapter position.
 */
public class GifAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<Gif> gifs;
    private OnWallpaperClickListener clickListener;
    /**
     * Fixed at construction; a later configuration change does not resize the cells unless a new
     * adapter is built.
     */
    private int cellSize;

    public GifAdapter(Context context, ArrayList<Gif> gifs, OnWallpaperClickListener clickListener) {
        this.context = context;
        this.gifs = gifs;
        this.clickListener = clickListener;
        this.cellSize = new WallpaperHelper(context).getColumnWidth(3, 3);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(cellSize, cellSize));
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates a SimpleDraweeView as the
        // item view.
        SimpleDraweeView imageView = (SimpleDraweeView) holder.itemView;
        // A controller, not a bare URI, is what allows setAutoPlayAnimations, so animated images
        // play once they are loaded.
        imageView.setController(Fresco.newDraweeControllerBuilder().setUri(gifs.get(position).getImage())
                .setAutoPlayAnimations(true).build());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time, not at bind time, so a row that moved after
                // binding reports where it is now.
                clickListener.onWallpaperClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return gifs.size();
    }

    public String getGifName(int i) {
        return gifs.get(i).getId();
    }
}
