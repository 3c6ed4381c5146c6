/*
 * Fills two dropdowns from string-array resources and sets up a picture view and a button that
 * opens a chooser whose choice goes to PickerOptionListener with the screen's PickerObserver. The
 * camera file in the cache directory is turned into a FileProvider uri during onCreate, so it is
 * ready before launchCamera runs. onActivityResult handles the gallery request and this screen's
 * capture request and passes other codes to the superclass. Both handled paths end in
 * onImageCaptured or onCaptureFailed.
 */
package lib.main.gemini.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.launch.GalleryItemClickListener;
import app.libinfo.MultiHolder;

import com.app.ai.caption.R;

import io.kredibel.picker.PickerObserver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import model.OptionItem;

import picker.ui.BaseActivity;
import picker.ui.PickerOptionListener;

/**
 * Caption screen: the tone and language of the caption, and the picture, taken with the camera or
 * picked from the gallery.
 */
public class GalleryCameraActivity extends BaseActivity implements View.OnClickListener {
    public String selectedTone = "";
    public String selectedLanguage = "";
    public List<OptionItem> toneItems;
    public List<OptionItem> languageItems;
    public AutoCompleteTextView toneDropdown;
    public AutoCompleteTextView languageDropdown;
    public ImageView pictureView;
    public Uri cameraUri;
    public File cameraFile;
    /**
     * Must differ from PickerObserver.GALLERY_REQUEST, because onActivityResult checks the gallery
     * code first and would take that branch.
     */
    public final int captureRequest = 301;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_camera);
        toneDropdown = findViewById(R.id.actTone);
        languageDropdown = findViewById(R.id.actLanguage);
        pictureView = findViewById(R.id.imvPicture);
        toneItems = options(toneDropdown, R.array.caption_tones);
        languageItems = options(languageDropdown, R.array.caption_languages);
        toneDropdown.setOnItemClickListener(new GalleryItemClickListener(this, 0));
        languageDropdown.setOnItemClickListener(new GalleryItemClickListener(this, 1));
        observer = new PickerObserver();
        observer.cameraCallback = new MultiHolder(2, observer);
        // The same cache file is reused for each capture, so a new photo overwrites the previous
        // one.
        cameraFile = new File(getCacheDir(), "camera.jpg");
        // The authority is the package name plus ".files"; it must match a declared FileProvider,
        // or getUriForFile throws IllegalArgumentException.
        cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".files", cameraFile);
        findViewById(R.id.btnPickPicture).setOnClickListener(this);
    }

    /**
     * Returns one OptionItem per array string in resource order while the dropdown gets the raw
     * strings, so index i in the dropdown matches index i in the returned list.
     */
    private List<OptionItem> options(AutoCompleteTextView dropdown, int namesRes) {
        List<OptionItem> items = new ArrayList<>();
        String[] names = getResources().getStringArray(namesRes);
        for (String name : names) items.add(new OptionItem(name));
        dropdown.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        return items;
    }

    @Override
    public void onClick(View view) {
        // Every click on this screen opens the chooser whatever view sent it; only the pick button
        // registers this listener.
        new AlertDialog.Builder(this).setItems(R.array.picker_options, new PickerOptionListener(observer, this)).show();
    }

    // The full-size camera writes its picture to the given uri, served by the app's FileProvider.
    public void launchCamera(Uri uri) {
        // EXTRA_OUTPUT makes the camera write the full image to the uri instead of returning a
        // thumbnail, and the write grant lets the camera app use the FileProvider uri.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), captureRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A gallery success needs RESULT_OK and a non-null data uri, otherwise the failure toast
        // shows; the capture path needs only RESULT_OK because the picture is already in
        // cameraFile.
        if (requestCode == PickerObserver.GALLERY_REQUEST) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) onImageCaptured(data.getData(), null, null, "image");
            else onCaptureFailed(requestCode);
        } else if (requestCode != captureRequest) super.onActivityResult(requestCode, resultCode, data);
        else if (resultCode == RESULT_OK) onImageCaptured(cameraUri, cameraFile, null, "image");
        else onCaptureFailed(captureRequest);
    }

    // A picture in a file is read from the file, any other from its uri.
    public void onImageCaptured(Uri uri, File file, Bitmap bitmap, String type) {
        // A ready bitmap is used first, then the file, then the uri. For a capture, file is
        // cameraFile, so decodeFile reads the photo just written. A null from decoding leaves the
        // view empty instead of failing.
        if (bitmap != null) pictureView.setImageBitmap(bitmap);
        else if (file != null) pictureView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        else try (InputStream in = getContentResolver().openInputStream(uri)) {
            pictureView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // Only a uri that cannot be opened lands here, and it reports failure under the
            // gallery code.
            onCaptureFailed(PickerObserver.GALLERY_REQUEST);
        }
    }

    /**
     * The request code is accepted, but camera and gallery failures show the same toast.
     */
    public void onCaptureFailed(int request) {
        Toast.makeText(this, "Unable to capture the picture, please try again", Toast.LENGTH_SHORT).show();
    }
}
