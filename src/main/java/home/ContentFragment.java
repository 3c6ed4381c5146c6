package home;

import androidx.fragment.app.Fragment;

/**
 * The content area below the home headers; it holds no views of its own.
 */
public class ContentFragment extends Fragment {
}
