package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: the support action bar and fragment manager of appcompat.
 */
public class CompatActivity extends AppCompatActivity {
}
