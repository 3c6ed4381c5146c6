package screen;

import androidx.fragment.app.Fragment;

/**
 * The settings area of SettingActivity; it holds no views of its own.
 */
public class SettingsFragment extends Fragment {
}
