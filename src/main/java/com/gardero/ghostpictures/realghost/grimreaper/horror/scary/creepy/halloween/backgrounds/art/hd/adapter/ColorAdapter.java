/*
 * Draws one square swatch per colour string, 40dp a side, built in code rather than inflated. The
 * selected field holds a single position, and selectColor moves it and rebinds every row. The
 * picked swatch gets the ring and every other swatch goes back to a thin grey border.
 * getSelectedColor maps that position back to its colour string.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A row of colour swatches; the picked one carries a thick amber ring.
 */
public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<String> colors;
    /**
     * -1 matches no position, so every swatch starts with the thin border.
     */
    private int selected = -1;

    public ColorAdapter(Context context, ArrayList<String> colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View swatch = new View(context);
        int size = dp(40);
        swatch.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(swatch) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A fresh drawable for each bind keeps a recycled view from carrying the previous row's
        // stroke.
        GradientDrawable swatch = new GradientDrawable();
        swatch.setColor(Color.parseColor(colors.get(position)));
        if (position == selected) {
            swatch.setStroke(dp(5), Color.parseColor("#FFC107"));
        } else {
            swatch.setStroke(dp(1), Color.GRAY);
        }
        holder.itemView.setBackground(swatch);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public void selectColor(int position) {
        selected = position;
        // Both the old and the new selected rows need rebinding; notifying only the new one would
        // leave the old ring drawn.
        notifyDataSetChanged();
    }

    public String getSelectedColor() {
        return selected < 0 ? "" : colors.get(selected);
    }

    /**
     * Converts dp to pixels by the screen density and truncates; e.g. at density 2.75, 40dp gives
     * 110 px and 5dp gives 13 (13.75 cut down).
     */
    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }
}
