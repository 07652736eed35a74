/*
 * Hosts two pages in a ViewPager with tabs: position 0 is a WallpapersFragment and position 1 a
 * GifsFragment, with titles from string resources. The pages are nested inside this fragment, so
 * they live in the child fragment manager. The resume-only-current behaviour means only the
 * visible page reaches the resumed state. setupWithViewPager builds the tabs from the adapter's
 * count and titles.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.free.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The favourites screen: the liked wallpapers and the GIFs in two tabs.
 */
public class FavoritesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);
        ViewPager pager = view.findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // The pager calls this only when it holds no fragment for the position yet, so
                // each call must build a new instance.
                return position == 0 ? WallpapersFragment.newInstance(0) : GifsFragment.newInstance(1);
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.wallpapers : R.string.gifs);
            }
        });
        ((TabLayout) view.findViewById(R.id.tabs)).setupWithViewPager(pager);
        return view;
    }
}
