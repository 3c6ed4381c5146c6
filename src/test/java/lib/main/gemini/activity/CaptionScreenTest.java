package lib.main.gemini.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import callback.ResultCallback;

import com.app.ai.caption.R;

import h1.c0_2;

import home.HistoryFragment;

import io.kredibel.picker.PickerObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import picker.ui.PickerOptionListener;

import support.AppFlow;

@RunWith(RobolectricTestRunner.class)
public class CaptionScreenTest extends AppFlow {

    private static ShadowActivity.IntentForResult pick(GalleryCameraActivity screen, int option) {
        screen.findViewById(R.id.btnPickPicture).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    @Test
    public void toneAndLanguageChoices() {
        GalleryCameraActivity screen = open(GalleryCameraActivity.class, null);
        screen.toneDropdown.getOnItemClickListener().onItemClick(null, null, 0, 0);
        screen.languageDropdown.getOnItemClickListener().onItemClick(null, null, 2, 2);
        assertEquals("Funny", screen.toneDropdown.getText().toString());
        assertEquals("French", screen.selectedLanguage);
        String logged = ShadowLog.getLogsForTag("FirebaseAnalytics").toString();
        assertTrue(logged.contains("event_app_select_tone_funny") && logged.contains("event_app_select_language_french"));
    }

    @Test
    public void pictureSourcesLaunchThroughThePicker() {
        GalleryCameraActivity screen = open(GalleryCameraActivity.class, null);
        ShadowActivity.IntentForResult camera = pick(screen, 0);
        assertSame(screen, screen.observer.host);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(PickerObserver.CAMERA_REQUEST, camera.requestCode);
        ShadowActivity.IntentForResult gallery = pick(screen, 1);
        assertEquals("image/*", gallery.intent.getType());
        ShadowActivity.IntentForResult own = pick(screen, 2);
        assertEquals(screen.cameraUri, own.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        assertEquals(screen.captureRequest, own.requestCode);
        shadowOf(screen).clearNextStartedActivities();
        new PickerOptionListener(screen.observer, screen).onClick(null, 3);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void cameraResultShowsThePictureOrTellsOfTheFailure() {
        GalleryCameraActivity screen = open(GalleryCameraActivity.class, null);
        Intent camera = pick(screen, 0).intent;
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
        assertNotNull(screen.pictureView.getDrawable());
        assertTrue(screen.getCacheDir().list().length > 0);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertEquals("Unable to capture the picture, please try again", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertNotNull("no bitmap in the result", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTappedHistoryRowOpensItsResult() {
        AppCompatActivity host = open(AppCompatActivity.class, null);
        ContentValues row = new ContentValues();
        row.put("result", "Sunset over the bay");
        row.put("path", "/sdcard/bay.jpg");
        ((c0_2) ResultCallback.resolve(host).instance).db().insert("history_details", null, row);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HistoryFragment()).commitNow();
        drain();
        RecyclerView list = (RecyclerView) host.getSupportFragmentManager().getFragments().get(0).getView();
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals("/sdcard/bay.jpg", intent.getStringExtra("path"));
        ResultActivity result = open(ResultActivity.class, intent);
        assertEquals("Sunset over the bay", ((TextView) result.findViewById(R.id.txtResult)).getText().toString());
    }
}
