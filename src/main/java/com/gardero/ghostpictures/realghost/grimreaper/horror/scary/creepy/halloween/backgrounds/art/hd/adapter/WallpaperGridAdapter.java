/*
 * Binds a list of WallpaperItem objects to RecyclerView grid cells, each showing a Fresco image,
 * the category name, a bottom overlay view and a like button. The constructor fixes one cell size
 * from the imageSize string. Every bind applies that size, loads a URL sized by WallpaperHelper
 * and syncs the like button with FavoritesStore. Liking or unliking writes through FavoritesStore
 * and shows a message on the cell, and tapping the image reports the holder's current adapter
 * position to the OnWallpaperClickListener.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.interfaces.OnWallpaperClickListener;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.items.WallpaperItem;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.free.R;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.FavoritesStore;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.WallpaperHelper;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.util.ArrayList;

public class WallpaperGridAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list itself rather than a copy, so count, binding and clicks all read
     * whatever the list contains at that moment.
     */
    private ArrayList<WallpaperItem> wallpapers;
    private ArrayList<WallpaperItem> displayedWallpapers;
    private Context context;
    private final int viewType = 1;
    private String imageSize;
    private OnWallpaperClickListener clickListener;
    private FavoritesStore favoritesStore;
    private WallpaperHelper wallpaperHelper;
    /**
     * Cell size in pixels, set once by computeImageSize and reused for every bound cell.
     */
    private int imageWidth = 0;
    private int imageHeight = 0;

    private class WallpaperHolder extends RecyclerView.ViewHolder {

        private TextView categoryText;
        private View wallView;
        private LikeButton favButton;
        private SimpleDraweeView imageView;
        private RelativeLayout rootLayout;

        private WallpaperHolder(View itemView) {
            super(itemView);
            categoryText = itemView.findViewById(R.id.tv_wall_cat);
            wallView = itemView.findViewById(R.id.view_wall);
            rootLayout = itemView.findViewById(R.id.rootlayout);
            favButton = itemView.findViewById(R.id.button_wall_fav);
            imageView = itemView.findViewById(R.id.my_image_view);
        }
    }

    public WallpaperGridAdapter(Context context, String imageSize, ArrayList<WallpaperItem> wallpapers,
                                OnWallpaperClickListener clickListener) {
        this.wallpapers = wallpapers;
        this.displayedWallpapers = wallpapers;
        this.context = context;
        this.imageSize = imageSize;
        this.favoritesStore = new FavoritesStore(context);
        // WallpaperHelper must exist before computeImageSize runs, because that method calls its
        // getColumnWidth.
        this.wallpaperHelper = new WallpaperHelper(context);
        computeImageSize(imageSize);
        this.clickListener = clickListener;
    }

    // Portrait (or no size) uses tall cells, landscape wide ones, anything else square ones.
    private void computeImageSize(String imageSize) {
        // imageSize must not be null, since equals is called on it; the empty string takes the
        // portrait branch.
        if (imageSize.equals("") || imageSize.equals(context.getString(R.string.portrait))) {
            imageWidth = wallpaperHelper.getColumnWidth(3, 3);
            // Tall cell: a column width of 200 gives a height of (int)(200*1.55) = 310.
            imageHeight = (int)(imageWidth*1.55);
        } else if (imageSize.equals(context.getString(R.string.landscape))){
            imageWidth = wallpaperHelper.getColumnWidth(2, 3);
            // Wide cell: a width of 500 gives a height of (int)(500*0.54) = 270.
            imageHeight = (int)(imageWidth*0.54);
        } else {
            imageWidth = wallpaperHelper.getColumnWidth(3, 3);
            imageHeight = imageWidth;
        }
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type, so all cells share the layout inflated in
        // onCreateViewHolder.
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_wall, parent, false);
        return new WallpaperHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final WallpaperHolder viewHolder = (WallpaperHolder) holder;

        // Holders are reused, so the like state is reset from the store on every bind instead of
        // being carried over from the previous item.
        viewHolder.favButton.setLiked(favoritesStore.isFavorite(wallpapers.get(position).getId()));
        viewHolder.categoryText.setText(wallpapers.get(position).getCategoryName());

        // The bottom overlay spans the full cell width and 40% of its height, so a 310-pixel cell
        // gives (int)(310*0.4) = 124.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidth, (int)(imageHeight*0.4));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        viewHolder.wallView.setLayoutParams(layoutParams);
        viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        viewHolder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageHeight));
        String imageUrl = wallpaperHelper.getSizedImageUrl(wallpapers.get(position).getImage(), imageSize);
        viewHolder.imageView.setImageURI(Uri.parse(imageUrl));

        viewHolder.favButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Reads the holder's adapter position at tap time rather than the bound position,
                // since the item may have moved after binding.
                favoritesStore.addToFavorites(wallpapers.get(viewHolder.getAdapterPosition()));
                wallpaperHelper.showMessage(viewHolder.rootLayout, context.getString(R.string.added_to_fav));
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                favoritesStore.removeFromFavorites(wallpapers.get(viewHolder.getAdapterPosition()).getId());
                wallpaperHelper.showMessage(viewHolder.rootLayout, context.getString(R.string.removed_from_fav));
            }
        });

        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onWallpaperClick(viewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Returns the item's getId value, not a display name.
     */
    public String getWallpaperName(int i) {
        return wallpapers.get(i).getId();
    }
}
