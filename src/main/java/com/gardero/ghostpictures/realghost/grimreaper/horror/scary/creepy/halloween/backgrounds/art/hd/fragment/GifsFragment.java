/*
 * Shows the GIFs saved in FavoritesStore in a three-column grid and opens the detail screen when
 * one is tapped. Nothing is fetched, so the progress bar and the colour bar of the shared layout
 * are hidden. A tile tap goes from the adapter to wallpaperHelper.onGifClick. The helper was built
 * with onGridItemClickListener, which finds the GIF's index by id. That listener copies the list
 * into the static ApiConstants.GIFS and starts GIFsDetailsActivity with that index. A floating
 * button appears after scrolling and smooth-scrolls back to the top.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.adapter.GifAdapter;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.free.GIFsDetailsActivity;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.free.R;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.interfaces.OnGridItemClickListener;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.interfaces.OnWallpaperClickListener;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.items.Gif;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.ApiConstants;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.FavoritesStore;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.WallpaperHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class GifsFragment extends androidx.fragment.app.Fragment {

    private FavoritesStore favoritesStore;
    private GifAdapter gifAdapter;
    private RecyclerView gifList;
    private FloatingActionButton scrollTopButton;
    private GridLayoutManager gridLayoutManager;

    private WallpaperHelper wallpaperHelper;
    private ArrayList<Gif> gifs;
    private TextView emptyView;

    /**
     * Builds the fragment with the given position stored under "pos" in its arguments.
     */
    static GifsFragment newInstance(int position) {
        GifsFragment f = new GifsFragment();

        // Supply position input as an argument.
        Bundle args = new Bundle();
        args.putInt("pos", position);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallpaper, container, false);

        OnGridItemClickListener onGridItemClickListener = new OnGridItemClickListener() {

            @Override
            public void onItemClick(int position, String type) {

                int correctPosition;

                // The adapter's name for the tapped position is matched against GIF ids; no match
                // gives index 0.
                correctPosition = indexOfGif(gifAdapter.getGifName(position));
                Intent detailsIntent = new Intent(getActivity(), GIFsDetailsActivity.class);
                // Only the index goes into the intent; the list itself reaches the detail screen
                // through ApiConstants.GIFS.
                detailsIntent.putExtra("pos", correctPosition);
                // Clearing before adding leaves the static list holding exactly this fragment's
                // GIFs, in the same order, so "pos" points at the tapped one. It must be filled
                // before startActivity.
                ApiConstants.GIFS.clear();
                ApiConstants.GIFS.addAll(gifs);
                startActivity(detailsIntent);
            }
        };

        favoritesStore = new FavoritesStore(getActivity());
        wallpaperHelper = new WallpaperHelper(getActivity(), onGridItemClickListener);

        gifs = new ArrayList<>();
        // The store is read once per onCreateView, so GIFs saved or removed later show up only
        // when the view is created again.
        gifs.addAll(favoritesStore.getGifs());

        RelativeLayout colorWrapper = view.findViewById(R.id.layout_colors);
        // The shared fragment_wallpaper layout has a colour filter row, which has no use for GIFs.
        colorWrapper.setVisibility(View.GONE);

        ProgressBar progressBar = view.findViewById(R.id.pb_wall);
        // The data is already loaded synchronously, so the bar is never needed.
        progressBar.setVisibility(View.GONE);

        emptyView = view.findViewById(R.id.tv_empty_wall);
        scrollTopButton = view.findViewById(R.id.fab);
        gifList = view.findViewById(R.id.rv_wall);
        gifList.setHasFixedSize(true);
        // The column count is fixed at 3 whatever the screen orientation.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gifList.setLayoutManager(gridLayoutManager);

        gifAdapter = new GifAdapter(getActivity(), gifs, new OnWallpaperClickListener() {
            @Override
            public void onWallpaperClick(int position) {
                // The adapter position goes to the helper with an empty type string.
                wallpaperHelper.onGifClick(position,"");
            }
        });

        AnimationAdapter animationAdapter = new ScaleInAnimationAdapter(gifAdapter);
        // Items animate only the first time they appear, over 500 ms with a mild overshoot.
        animationAdapter.setFirstOnly(true);
        animationAdapter.setDuration(500);
        animationAdapter.setInterpolator(new OvershootInterpolator(0.9f));
        gifList.setAdapter(animationAdapter);
        // Called once here; nothing in this class changes gifs afterwards.
        updateEmptyState();

        gifList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Checked on every scroll callback against the threshold 6. Above it
                // scrollTopButton is shown, otherwise it is hidden.
                if (gridLayoutManager.findFirstVisibleItemPosition() > 6) {
                    // For example, a first visible position of 7 or more shows the button, and 0
                    // to 6 hides it.
                    scrollTopButton.show();
                } else {
                    scrollTopButton.hide();
                }
            }
        });

        scrollTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls smoothly rather than jumping, so the scale-in animation is not replayed
                // (firstOnly is set).
                gifList.smoothScrollToPosition(0);
            }
        });

        setHasOptionsMenu(true);

        return view;
    }

    /**
     * Shows exactly one of the empty view or the grid.
     */
    private void updateEmptyState() {
        if (gifs.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            gifList.setVisibility(View.GONE);
        } else {
            gifList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Despite the parameter's name, the value is compared with each GIF's id. Returns the first
     * match, or 0 when nothing matches, which cannot be told apart from a match at index 0.
     */
    private int indexOfGif(String name) {
        for (int i = 0; i < gifs.size(); i++) {
            if (name.equals(gifs.get(i).getId())) {
                return i;
            }
        }
        return 0;
    }
}
