/*
 * Shows a vertical list of wallpaper categories and opens a category's wallpapers when one is
 * tapped. When the network is up, a CategoryFetchTask sends a "get_category" request and fills the
 * list in its callback. Otherwise the list is read from FavoritesStore. A row tap goes from
 * RecyclerItemClickListener to wallpaperHelper.onItemClick. The helper was built with
 * onGridItemClickListener, which maps the position back to a category by id. That listener then
 * adds a CategoryWallpapersFragment over the current one on the back stack. The categories field
 * is shared by the fetch callback, the offline load, the adapter and that listener.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.adapter.CategoryAdapter;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.asynctask.CategoryFetchTask;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.free.MainActivity;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.free.R;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.interfaces.CategoriesCallback;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.interfaces.OnGridItemClickListener;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.items.Category;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.DisplayHelper;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.FavoritesStore;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.RecyclerItemClickListener;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.WallpaperHelper;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class CategoriesFragment extends androidx.fragment.app.Fragment {

    private RecyclerView categoryList;
    private CircularProgressBar progressBar;
    private FavoritesStore favoritesStore;

    /**
     * Null until showCategories runs, and replaced each time it runs.
     */
    private CategoryAdapter categoryAdapter;
    private WallpaperHelper wallpaperHelper;
    private DisplayHelper displayHelper;

    /**
     * Starts as an empty list and is filled by the fetch callback; in offline mode it is replaced
     * by the stored list, which may be null, and then no adapter is ever set.
     */
    private ArrayList<Category> categories;
    private TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categories, container, false);

        OnGridItemClickListener onGridItemClickListener = new OnGridItemClickListener() {

            @Override
            public void onItemClick(int position, String type) {

                int correctPosition;
                // The adapter position is turned back into an index in categories through the
                // category id; an id that is not found gives 0, so the first category opens.
                correctPosition = indexOfCategory(categoryAdapter.getCategoryId(position));

                CategoryWallpapersFragment fragment = new CategoryWallpapersFragment();

                Bundle args = new Bundle();
                // The new fragment gets the category id under "cid", its name under "cname" and an
                // empty "from".
                args.putString("cid", categories.get(correctPosition).getId());
                args.putString("cname", categories.get(correctPosition).getName());
                args.putString("from","");

                fragment.setArguments(args);

                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // The fragment at getBackStackEntryCount() is hidden only when it is non-null.
                if(getFragmentManager().getFragments().get(getFragmentManager().getBackStackEntryCount()) != null) {
                    transaction.hide(getFragmentManager().getFragments().get(getFragmentManager().getBackStackEntryCount()));
                }
                // The category name string is used here, in addToBackStack below and in the title
                // call after commit, so two categories with the same name get the same string.
                transaction.add(R.id.frame_layout, fragment,categories.get(correctPosition).getName());
                // Pressing back pops this entry, which removes the added fragment and undoes the
                // hide above.
                transaction.addToBackStack(categories.get(correctPosition).getName());
                transaction.commit();

                ((MainActivity) getActivity()).getSupportActionBar().setTitle(categories.get(correctPosition).getName());
            }
        };

        displayHelper = new DisplayHelper(getActivity());
        favoritesStore = new FavoritesStore(getActivity());
        // The helper is handed onGridItemClickListener, the one place in this class where a
        // category fragment is opened.
        wallpaperHelper = new WallpaperHelper(getActivity(), onGridItemClickListener);
        wallpaperHelper.initAds();
        wallpaperHelper.initRewards();
        // Created fresh on each onCreateView, so an online load never starts with leftover
        // categories.
        categories = new ArrayList<>();
        progressBar = view.findViewById(R.id.pb_cat);
        emptyView = view.findViewById(R.id.tv_empty_cat);
        categoryList = view.findViewById(R.id.rv_cat);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        categoryList.setLayoutManager(layoutManager);

        if (wallpaperHelper.isNetworkAvailable()) {
            CategoryFetchTask t = new CategoryFetchTask(getActivity(), new CategoriesCallback() {
                @Override
                public void onStart() {
                    // The progress bar is hidden again in onEnd, but only while the fragment is
                    // still attached.
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onEnd(String status, String error_code, String msg, ArrayList<Category> result) {

                    // Only status "1" with an error code other than "-1" shows data. Status "1"
                    // with code "-1" shows the unauthorized-access error with the server message.
                    // Any other status shows the empty state. status and error_code must not be
                    // null.
                    // Nothing is updated while getActivity() is null, not even the progress bar.
                    if (getActivity() != null) {
                        if (status.equals("1")) {
                            if (!error_code.equals("-1")) {
                                // Results are appended to the list; showCategories then builds a
                                // new adapter over the whole list.
                                categories.addAll(result);
                                showCategories();
                            } else {
                                wallpaperHelper.showError(getString(R.string.error_unauth_access), msg);
                            }

                        } else {
                            // categories was created empty above and gains items only on success,
                            // so this path normally shows the empty view.
                            updateEmptyState();
                        }
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }, wallpaperHelper.buildRequest("get_category", 0, "", displayHelper.getOrientation(), "", "", "", "", "", "", "", "", "", ""));
            // The task reports back through the callback later, so the code below runs before any
            // category has arrived.
            t.execute();
        } else {
            // Load the saved categories
            categories = favoritesStore.getCategories();
            // A null stored list leaves the RecyclerView with no adapter and the empty view
            // unchanged.
            if (categories != null) {
                showCategories();
            }
            // Offline loading is finished by this point, so the bar is hidden at once.
            progressBar.setVisibility(View.GONE);
        }

        // Add Recycler item click listener
        categoryList.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter position goes to the helper with an empty type string.
                wallpaperHelper.onItemClick(position,"");
            }
        }));

        setHasOptionsMenu(true);

        return view;
    }

    /**
     * Shows exactly one of the empty view or the list; categories must not be null when it is
     * called.
     */
    private void updateEmptyState() {
        if (categories.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            categoryList.setVisibility(View.GONE);
        } else {
            categoryList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * A linear scan that returns the first index whose id equals id, or 0 when none matches. For
     * ids a, b, c, "b" gives 1 and "z" gives 0, the same as "a". id must not be null, since equals
     * is called on it.
     */
    private int indexOfCategory(String id) {
        for (int i = 0; i < categories.size(); i++) {
            if (id.equals(categories.get(i).getId())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Wraps a new CategoryAdapter over categories in a scale-in animation adapter and then
     * refreshes the empty state.
     */
    public void showCategories() {
        categoryAdapter = new CategoryAdapter(getActivity(), categories);
        // The adapter is scaled in over 500 ms with an OvershootInterpolator of tension
        // 0.9, which is below the default of 2.0, so the overshoot is smaller.
        AnimationAdapter animationAdapter = new ScaleInAnimationAdapter(categoryAdapter);
        // Items animate only the first time they are shown, not each time they scroll back into
        // view.
        animationAdapter.setFirstOnly(true);
        animationAdapter.setDuration(500);
        animationAdapter.setInterpolator(new OvershootInterpolator(0.9f));
        categoryList.setAdapter(animationAdapter);

        updateEmptyState();
    }
}
