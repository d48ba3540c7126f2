/*
 * Feeds a ViewPager like the non-state tab adapter, but on FragmentStatePagerAdapter, which saves
 * and removes fragments that leave the page window. The page count comes from titles, and only the
 * current page is resumed.
 */
package app.video.feed2;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class VideoTabStatePagerAdapter extends FragmentStatePagerAdapter {

    public List<String> titles;
    public SparseArrayCompat<Fragment> fragments = new SparseArrayCompat<>(10);

    public VideoTabStatePagerAdapter(FragmentManager fm, SparseArrayCompat<Fragment> fragments, List<String> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.fragments = fragments;

    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position, null);
    }

    @Override
    public int getCount() {
        // The count follows titles, so fragments needs a key for each title index, or getItem
        // returns null for that page.
        return titles.size();
    }


    @Override
    public int getItemPosition(Object object) {
        // Returns POSITION_NONE for every object, with no per-page distinction.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
