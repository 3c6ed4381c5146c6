/*
 * Reads the caption and a picture file path from its launch intent and shows both; the picture is
 * decoded at full size on the main thread.
 */
package lib.main.gemini.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import base.CompatActivity;

import com.app.ai.caption.R;

/**
 * Shows one caption ("result") with its picture ("path").
 */
public class ResultActivity extends CompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ((TextView) findViewById(R.id.txtResult)).setText(getIntent().getStringExtra("result"));
        String path = getIntent().getStringExtra("path");
        // Without a path the image view keeps its layout default; an unreadable file makes
        // decodeFile return null, which clears the image.
        if (path != null) ((ImageView) findViewById(R.id.imvResult)).setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
