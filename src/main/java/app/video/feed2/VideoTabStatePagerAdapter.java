package app.video.feed2;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.List;

public class VideoTabStatePagerAdapter extends z.U.l.a {

    public List<String> titles;
    /**
     * This initial value is replaced by the constructor argument.
     */
    public z.u.q<Fragment> fragments = new z.u.q<>(10);

    public VideoTabStatePagerAdapter(z.U.l.s fm, z.u.q<Fragment> fragments, List<String> titles) {
        super(fm, 1);
        this.titles = titles;
        this.fragments = fragments;

    }


    @Override
    public Fragment Z(int position) {
        return fragments.Z(position, null);
    }

    @Override
    public int P() {
        // Page count follows titles, so fragments needs an entry for each title index.
        return titles.size();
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
