package picker.ui;

import android.content.Intent;

import base.CompatActivity;

import io.kredibel.picker.PickerObserver;

/**
 * Screen that hosts a picture picker and hands it the results of what it launched.
 */
public class BaseActivity extends CompatActivity {
    public PickerObserver observer;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (observer == null || !observer.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
