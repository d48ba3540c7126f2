/*
 * Supplies ViewPager tabs from a SparseArrayCompat of fragments keyed by position and a parallel
 * list of titles, both handed in by the caller. Only the current fragment is resumed. Every page
 * reports POSITION_NONE, so notifyDataSetChanged re-runs instantiateItem for each page.
 */
package app.video.feed2;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoTabPagerAdapter extends FragmentPagerAdapter {

    public List<String> titles = new ArrayList<String>();
    public SparseArrayCompat<Fragment> fragments = new SparseArrayCompat<>(10);

    public VideoTabPagerAdapter(FragmentManager fm, SparseArrayCompat<Fragment> fragments, List<String> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // Count follows fragments, so titles needs an entry per fragment, or getPageTitle(int) throws
        // IndexOutOfBoundsException.
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returns POSITION_NONE for every object, with no per-page distinction.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // Keys must run from 0 to getCount minus one, because a missing key yields null instead of
        // a fragment.
        return fragments.get(position, null);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Delegates unchanged to FragmentPagerAdapter.
        return super.instantiateItem(container, position);
    }


}
