/*
 * Binds a list of Category objects to rows inflated from layout_category, showing each one's
 * thumbnail, name and wallpaper count. The holder looks up its three views once, so binding only
 * sets values. The adapter keeps the caller's list by reference, so a caller that changes the list
 * must notify the adapter itself. getCategoryId lets a click handler map a row position back to
 * that category's id.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.free.R;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.items.Category;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {

    private Context context;
    private ArrayList<Category> categories;

    /**
     * Caches the row's views so that onBindViewHolder does not search the view tree each time a
     * row is recycled.
     */
    static class CategoryHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView thumbView;
        private TextView nameText;
        private TextView countText;

        private CategoryHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.iv_cat);
            nameText = itemView.findViewById(R.id.tv_cat_name);
            countText = itemView.findViewById(R.id.tv_cat_count);
        }
    }

    public CategoryAdapter(Context context, ArrayList<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView attaches the row itself, so the inflater uses parent only for layout params
        // and must not attach.
        return new CategoryHolder(LayoutInflater.from(context).inflate(R.layout.layout_category, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        Category category = categories.get(position);
        holder.thumbView.setImageURI(category.getImageThumb());
        holder.nameText.setText(category.getName());
        // The count is a String, so setText shows it as text rather than treating it as a resource
        // id.
        holder.countText.setText(category.getTotalWall());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public String getCategoryId(int position) {
        return categories.get(position).getId();
    }
}
