/*
 * Hosts SettingsFragment in fmContainerSetting under a toolbar titled with the setting string and
 * showing an up arrow. Both the up arrow and the back key lead to showInterstitial instead of the
 * default back handling.
 */
package lib.main.gemini.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.launch.BaseLaunchActivity;

import com.app.ai.caption.R;

import screen.SettingsFragment;

public class SettingActivity extends BaseLaunchActivity {

    public Toolbar toolbar;
    public SettingActivity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        this.activity = this;

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("" + getResources().getString(R.string.setting));

        // Set the back arrow in ToolBar
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Fragment fragment = new SettingsFragment();

        getSupportFragmentManager().beginTransaction().replace(R.id.fmContainerSetting, fragment)
                .addToBackStack(fragment.toString()).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home item is routed through onBackPressed; returning true below consumes every menu
        // item, home or not.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed() is never called, so whether this screen closes depends on what
        // showInterstitial does.
        showInterstitial(activity);
    }
}
