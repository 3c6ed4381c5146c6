/*
 * Empty Fragment subclass that adds no behavior of its own.
 */
package home;

import androidx.fragment.app.Fragment;

public class BaseHomeFragment extends Fragment {
}
