package app.video.feed;

import androidx.fragment.app.Fragment;

/**
 * Empty abstract Fragment subclass that adds nothing to Fragment.
 */
public abstract class BaseSupportFragment extends Fragment {
}
