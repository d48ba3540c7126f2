package app.video.feed2;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class VideoTabPagerAdapter extends z.U.l.G {

    public List<String> titles = new ArrayList<String>();
    /**
     * Both initial values are replaced by the constructor arguments.
     */
    public z.u.q<Fragment> fragments = new z.u.q<>(10);

    public VideoTabPagerAdapter(z.U.l.s fm, z.u.q<Fragment> fragments, List<String> titles) {
        super(fm, 1);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int P() {
        // Count follows fragments, so titles needs an entry per fragment, or P(int) throws
        // IndexOutOfBoundsException.
        return (int) fragments.Z();
    }

    @Override
    public int P(Object object) {
        // Returns -2 for every object, with no per-page distinction.
        return -2;
    }

    @Override
    public CharSequence P(int position) {
        return titles.get(position);
    }

    @Override
    public Object P(ViewGroup container, int position) {
        return (Fragment) super.P(container, position);
    }


}
