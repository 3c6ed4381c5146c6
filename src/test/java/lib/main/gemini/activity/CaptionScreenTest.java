/*
 * Tests GalleryCameraActivity's tone and language dropdowns, its three picture sources and how it
 * handles their results, as well as the home screen's history list. The pick helper clicks the
 * pick button, chooses an item in the latest alert dialog and returns the intent that was started
 * for a result. The tests answer that intent with receiveResult to reach the activity's result
 * handling. Pictures are real 4x3 PNG files, so a shown width of 4 proves that a picture was
 * decoded.
 */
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
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callback.ResultCallback;

import com.app.ai.caption.R;


import home.HistoryFragment;

import io.kredibel.picker.PickerObserver;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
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
        // The dropdown listeners are called directly with positions: tone 0 shows Funny and
        // language 2 stores French, and each choice logs a matching analytics event.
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
        // Option 0 sends an image-capture intent with the picker's camera request code and makes
        // the screen the observer's host; option 1 asks for any image type.
        ShadowActivity.IntentForResult camera = pick(screen, 0);
        assertSame(screen, screen.observer.host);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(PickerObserver.CAMERA_REQUEST, camera.requestCode);
        ShadowActivity.IntentForResult gallery = pick(screen, 1);
        assertEquals("image/*", gallery.intent.getType());
        // Option 2 is the full-size camera: it carries the screen's own output uri and capture
        // request code.
        ShadowActivity.IntentForResult own = pick(screen, 2);
        assertEquals(screen.cameraUri, own.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        assertEquals(screen.captureRequest, own.requestCode);
        shadowOf(screen).clearNextStartedActivities();
        // Item 3 lies past the three options and starts nothing.
        new PickerOptionListener(screen.observer, screen).onClick(null, 3);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void cameraResultShowsThePictureOrTellsOfTheFailure() {
        GalleryCameraActivity screen = open(GalleryCameraActivity.class, null);
        Intent camera = pick(screen, 0).intent;
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // A small bitmap in the "data" extra is shown in the picture view and leaves at least one
        // file in the cache directory.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
        assertNotNull(screen.pictureView.getDrawable());
        assertTrue(screen.getCacheDir().list().length > 0);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertEquals("Unable to capture the picture, please try again", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // An OK result without a bitmap still produces a toast; only its presence is checked.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertNotNull("no bitmap in the result", ShadowToast.getTextOfLatestToast());
    }

    private static File png(File file) throws IOException {
        // Writes an all-black 4x3 RGB PNG; every width of 4 checked below comes from this image.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private static int shownWidth(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void galleryResultShowsThePictureOrTellsOfTheCancel() throws IOException {
        GalleryCameraActivity screen = open(GalleryCameraActivity.class, null);
        Intent gallery = pick(screen, 1).intent;
        File picture = png(new File(screen.getFilesDir(), "picked.png"));
        // A file uri in the result is loaded and shown 4 pixels wide; a canceled result gives the
        // same toast as the camera.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(4, shownWidth(screen.pictureView));
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        assertEquals("Unable to capture the picture, please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullSizeCameraWritesThroughTheFileProvider() throws IOException {
        GalleryCameraActivity screen = open(GalleryCameraActivity.class, null);
        Intent camera = pick(screen, 2).intent;
        // The output uri uses the content scheme and the intent grants write permission. The test
        // then writes the PNG into cameraFile itself and answers OK with no data.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertTrue((camera.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        png(screen.cameraFile);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(4, shownWidth(screen.pictureView));
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void historyOnTheHomeScreenOpensATappedResult() throws IOException {
        // Two rows are written straight into history_details: one points at a real PNG, the other
        // at a path with no file.
        SQLiteDatabase db = ResultCallback.resolve(RuntimeEnvironment.getApplication()).instance.db();
        File picture = png(new File(RuntimeEnvironment.getApplication().getFilesDir(), "bay.png"));
        for (String[] caption : new String[][] {{"Sunset over the bay", picture.getPath()}, {"Morning run", "/none.jpg"}}) {
            ContentValues row = new ContentValues();
            row.put("result", caption[0]);
            row.put("path", caption[1]);
            db.insert("history_details", null, row);
        }
        DashboardActivity dashboard = open(DashboardActivity.class, null);
        drain();
        HistoryFragment history = (HistoryFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.fmContainerHome);
        RecyclerView list = (RecyclerView) history.getView();
        // The later-inserted "Morning run" is listed first. Tapping the second row starts
        // ResultActivity, which is opened with that intent and shows the sunset caption and the
        // 4-pixel-wide image.
        assertEquals(2, list.getChildCount());
        assertEquals("Morning run", ((TextView) list.getChildAt(0).findViewById(R.id.txtHistoryResult)).getText().toString());
        list.getChildAt(1).performClick();
        ResultActivity result = open(ResultActivity.class, shadowOf(dashboard).getNextStartedActivity());
        assertEquals("Sunset over the bay", ((TextView) result.findViewById(R.id.txtResult)).getText().toString());
        assertEquals(4, shownWidth(result.findViewById(R.id.imvResult)));
    }
}
