/*
 * Shows saved favourite wallpapers from FavoritesStore in a grid, with two columns in landscape
 * and three otherwise. An optional horizontal colour bar narrows the list to one colour.
 * loadWallpapers appends the store's result for the current orientation and selectedColor. It
 * creates the adapter on the first call and only notifies it after that; the Go button clears the
 * list before reloading. A tile tap is ignored if it comes within a second of the last accepted
 * one; otherwise it goes to wallpaperHelper.onItemClick. The grid listener given to that helper
 * copies the list into ApiConstants.WALLPAPERS and opens WallPaperDetailsActivity at the tapped
 * index.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.adapter.ColorAdapter;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.adapter.WallpaperGridAdapter;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.free.R;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.free.WallPaperDetailsActivity;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.interfaces.OnGridItemClickListener;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.interfaces.OnWallpaperClickListener;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.items.WallpaperItem;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.ApiConstants;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.DisplayHelper;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.FavoritesStore;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.RecyclerItemClickListener;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.WallpaperHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class WallpapersFragment extends androidx.fragment.app.Fragment {

    private FavoritesStore favoritesStore;
    private RecyclerView wallpaperList;
    private FloatingActionButton scrollTopButton;

    /**
     * Read once in onCreateView and used for the column count, the adapter and the store query.
     */
    private String orientation;
    private GridLayoutManager gridLayoutManager;

    private WallpaperGridAdapter wallpaperAdapter;
    private WallpaperHelper wallpaperHelper;

    private ArrayList<WallpaperItem> wallpapers;
    private TextView emptyView;
    private RecyclerView colorList;
    private RelativeLayout colorsLayout;
    private ColorAdapter colorAdapter;
    private Button colorsGoButton;
    /**
     * Empty until Go is tapped; after that it holds the colour the adapter reported and is passed
     * to every store query.
     */
    private String selectedColor = "";

    /**
     * Set when the fragment object is built, so a tile tap within the first second after that is
     * also ignored.
     */
    private long lastClickTime = System.currentTimeMillis();

    static WallpapersFragment newInstance(int position) {
        WallpapersFragment f = new WallpapersFragment();

        // Supply position input as an argument.
        Bundle args = new Bundle();
        args.putInt("pos", position);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallpaper, container, false);

        orientation = new DisplayHelper(getActivity()).getOrientation();

        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // The orientation string is compared with the landscape string resource; any other value
        // gives 3 columns.
        if (orientation.equals(getString(R.string.landscape))) {
            gridLayoutManager.setSpanCount(2);
        } else {
            gridLayoutManager.setSpanCount(3);
        }

        wallpapers = new ArrayList<>();
        colorsLayout = view.findViewById(R.id.layout_colors);

        // The colour bar is built only when the flag is set and at least one colour exists.
        // Otherwise the row is hidden and colorAdapter and colorsGoButton stay null.
        if (ApiConstants.SHOW_COLORS && ApiConstants.COLORS.size() > 0) {
            colorList = view.findViewById(R.id.rv_wall_colors);
            colorList.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            colorList.setLayoutManager(layoutManager);
            // Nested scrolling is turned off for the horizontal colour row.
            colorList.setNestedScrollingEnabled(false);

            colorsGoButton = view.findViewById(R.id.button_colors_go);
            colorsGoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // View the wallpapers of selected color clicked
                    selectedColor = colorAdapter.getSelectedColor();
                    // The list is emptied and the adapter told before reloading, because
                    // loadWallpapers appends rather than replaces. Without this the old colour's
                    // items would stay at the front of the list.
                    wallpapers.clear();
                    if (wallpaperAdapter != null) {
                        wallpaperAdapter.notifyDataSetChanged();
                    }
                    loadWallpapers();
                }
            });

            colorList.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Only the selection in the colour row changes here; the wallpapers are
                    // reloaded when Go is tapped.
                    colorAdapter.selectColor(position);
                }
            }));

            colorAdapter = new ColorAdapter(getActivity(), ApiConstants.COLORS);
            colorList.setAdapter(colorAdapter);
        } else {
            colorsLayout.setVisibility(View.GONE);
        }

        OnGridItemClickListener onGridItemClickListener = new OnGridItemClickListener() {

            @Override
            public void onItemClick(int position, String type) {

                int correctPosition;

                // The adapter's name for the tapped position is matched against wallpaper ids; no
                // match gives index 0.
                correctPosition = indexOfWallpaper(wallpaperAdapter.getWallpaperName(position));
                Intent detailsIntent = new Intent(getActivity(), WallPaperDetailsActivity.class);
                detailsIntent.putExtra("pos", correctPosition);
                // Cleared and refilled before startActivity, so the detail screen sees this
                // fragment's list and "pos" indexes into it.
                ApiConstants.WALLPAPERS.clear();
                ApiConstants.WALLPAPERS.addAll(wallpapers);
                startActivity(detailsIntent);
            }
        };

        favoritesStore = new FavoritesStore(getActivity());
        wallpaperHelper = new WallpaperHelper(getActivity(), onGridItemClickListener);
        wallpaperHelper.initAds();
        wallpaperHelper.initRewards();
        wallpapers = new ArrayList<>();

        ProgressBar progressBar = view.findViewById(R.id.pb_wall);
        // Loading from the store is synchronous, so the bar is never shown.
        progressBar.setVisibility(View.GONE);

        emptyView = view.findViewById(R.id.tv_empty_wall);
        scrollTopButton = view.findViewById(R.id.fab);
        wallpaperList = view.findViewById(R.id.rv_wall);
        wallpaperList.setHasFixedSize(true);
        wallpaperList.setLayoutManager(gridLayoutManager);

        // Must run after favoritesStore, wallpaperHelper, emptyView and wallpaperList are set
        // above, since loadWallpapers uses all four.
        loadWallpapers();

        wallpaperList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With 2 columns in landscape or 3 in portrait, the same limit is reached after
                // fewer rows in portrait; a first visible position of 7 or more shows the button.
                if (gridLayoutManager.findFirstVisibleItemPosition() > 6) {
                    scrollTopButton.show();
                } else {
                    scrollTopButton.hide();
                }
            }
        });

        scrollTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wallpaperList.smoothScrollToPosition(0);
            }
        });

        setHasOptionsMenu(true);

        return view;
    }

    /**
     * Appends to wallpapers, so a caller that wants a fresh result must clear the list first, as
     * the Go button does.
     */
    private void loadWallpapers() {
        // The store is queried with "fav", an empty second argument, the display orientation and
        // the current colour.
        wallpapers.addAll(favoritesStore.getWallpapers("fav","", orientation, selectedColor));
        // The adapter and its scale-in wrapper are built only on the first load; later loads only
        // notify the existing adapter.
        if (wallpaperAdapter == null) {
            wallpaperAdapter = new WallpaperGridAdapter(getActivity(), orientation, wallpapers, new OnWallpaperClickListener() {
                @Override
                public void onWallpaperClick(int position) {
                    // Ignore clicks within a second of the previous one
                    long curClickTime = System.currentTimeMillis();
                    // For example, an accepted tap at 1000 ms and another at 1800 ms give 800, so
                    // the second is dropped. lastClickTime is not updated on a dropped tap, so a
                    // tap at 2100 ms gives 1100 and goes through.
                    if (curClickTime - lastClickTime < 1000) {
                        return;
                    }
                    lastClickTime = curClickTime;
                    wallpaperHelper.onItemClick(position,"");
                }
            });

            AnimationAdapter animationAdapter = new ScaleInAnimationAdapter(wallpaperAdapter);
            animationAdapter.setFirstOnly(true);
            animationAdapter.setDuration(500);
            animationAdapter.setInterpolator(new OvershootInterpolator(0.9f));
            wallpaperList.setAdapter(animationAdapter);
        } else {
            wallpaperAdapter.notifyDataSetChanged();
        }
        updateEmptyState();
    }

    /**
     * Shows exactly one of the empty view or the grid, based on the current size of wallpapers.
     */
    private void updateEmptyState() {
        if (wallpapers.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            wallpaperList.setVisibility(View.GONE);
        } else {
            wallpaperList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Despite the parameter's name, the value is compared with each wallpaper's id. Returns the
     * first match, or 0 when nothing matches, so a missing id opens the first wallpaper.
     */
    private int indexOfWallpaper(String name) {
        for (int i = 0; i < wallpapers.size(); i++) {
            if (name.equals(wallpapers.get(i).getId())) {
                return i;
            }
        }
        return 0;
    }
}
