/*
 * Builds a grid of one category's wallpapers and loads them from the server once, when the view is
 * created. The device orientation picks the column count and is sent in the request, so the grid
 * and the request use the same orientation. The fragment owns the wallpapers list: the adapter
 * shows it and the fetch callback appends to it. A tap copies the list into
 * ApiConstants.WALLPAPERS and then opens WallPaperDetailsActivity at the tapped position. Clicks
 * go from the adapter's OnWallpaperClickListener to wallpaperHelper.onItemClick; the helper was
 * built with the OnGridItemClickListener that starts the activity.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.adapter.WallpaperGridAdapter;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.asynctask.WallpaperFetchTask;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.free.R;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.free.WallPaperDetailsActivity;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.interfaces.OnGridItemClickListener;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.interfaces.OnWallpaperClickListener;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.interfaces.WallpapersCallback;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.items.WallpaperItem;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.ApiConstants;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.DisplayHelper;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.WallpaperHelper;

import java.util.ArrayList;

/**
 * The wallpapers of the category named by the "cid" and "cname" arguments, in the current orientation.
 */
public class CategoryWallpapersFragment extends Fragment {

    /**
     * Passed to the adapter by reference, so appending here and then notifying is how new rows
     * appear.
     */
    private ArrayList<WallpaperItem> wallpapers = new ArrayList<>();
    private WallpaperGridAdapter wallpaperAdapter;
    private WallpaperHelper wallpaperHelper;
    private ProgressBar progressBar;
    private TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallpaper, container, false);
        // Restores the title when the fragment is recreated from its arguments
        getActivity().setTitle(getArguments().getString("cname"));
        // The shared layout's colour filter row is hidden on this screen.
        view.findViewById(R.id.layout_colors).setVisibility(View.GONE);
        progressBar = view.findViewById(R.id.pb_wall);
        emptyView = view.findViewById(R.id.tv_empty_wall);

        String orientation = new DisplayHelper(getActivity()).getOrientation();
        RecyclerView wallpaperList = view.findViewById(R.id.rv_wall);
        wallpaperList.setLayoutManager(new GridLayoutManager(getActivity(),
                orientation.equals(getString(R.string.landscape)) ? 2 : 3));

        wallpaperHelper = new WallpaperHelper(getActivity(), new OnGridItemClickListener() {
            @Override
            public void onItemClick(int position, String type) {
                Intent detailsIntent = new Intent(getActivity(), WallPaperDetailsActivity.class);
                detailsIntent.putExtra("pos", position);
                // Clearing and then adding replaces the shared list, so the details screen's "pos"
                // lookup indexes into this grid's exact order. Appending instead would shift every
                // position by the previous contents.
                ApiConstants.WALLPAPERS.clear();
                ApiConstants.WALLPAPERS.addAll(wallpapers);
                startActivity(detailsIntent);
            }
        });
        wallpaperHelper.initAds();
        wallpaperAdapter = new WallpaperGridAdapter(getActivity(), orientation, wallpapers, new OnWallpaperClickListener() {
            @Override
            public void onWallpaperClick(int position) {
                // Hands the tap to wallpaperHelper instead of starting the activity here; the type
                // argument is empty.
                wallpaperHelper.onItemClick(position, "");
            }
        });
        wallpaperList.setAdapter(wallpaperAdapter);

        // execute starts the task, and onStart shows the progress bar at once on the main thread.
        // The request names the category from the "cid" argument and the current orientation.
        new WallpaperFetchTask(new WallpapersCallback() {
            @Override
            public void onStart() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(String output, String status, String message, ArrayList<WallpaperItem> result) {
                // getActivity is null once the fragment is detached, so a late reply is dropped
                // instead of being applied to views no longer shown.
                if (getActivity() != null) {
                    wallpapers.addAll(result);
                    wallpaperAdapter.notifyDataSetChanged();
                    // Decided only after loading ends; e.g. a reply with zero wallpapers leaves
                    // the grid empty and the message visible.
                    emptyView.setVisibility(wallpapers.isEmpty() ? View.VISIBLE : View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
            }
        }, wallpaperHelper.buildRequest("get_category_wallpapers", 0, getArguments().getString("cid"), orientation,
                "", "", "", "", "", "", "", "", "", "")).execute();
        return view;
    }
}
