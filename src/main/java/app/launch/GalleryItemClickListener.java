/*
 * Handles a tap in one of the two dropdowns on the gallery/camera screen. Mode 0 updates the tone
 * and any other mode updates the language. In both cases the tapped item's name is stored on the
 * activity, shown in the matching dropdown, and logged as an event named after the lowercased
 * choice.
 */
package app.launch;

import analytics.Analytics;

import android.view.View;
import android.widget.AdapterView;

import lib.main.gemini.activity.GalleryCameraActivity;

public final class GalleryItemClickListener implements AdapterView.OnItemClickListener {

    public final int mode;
    public final GalleryCameraActivity activity;

    public GalleryItemClickListener(GalleryCameraActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes the item list directly; for example, a tone named "Funny" logs
        // event_app_select_tone_funny.
        switch (this.mode) {
            case 0:
                activity.selectedTone = activity.toneItems.get(position).name;
                activity.toneDropdown.setText("" + activity.selectedTone, false);
                String tone = activity.selectedTone.toLowerCase();
                Analytics.logEvent(0L, "", "", "event_app_select_tone_" + tone);
                break;
            default:
                activity.selectedLanguage = activity.languageItems.get(position).name;
                activity.languageDropdown.setText("" + activity.selectedLanguage, false);
                String language = activity.selectedLanguage.toLowerCase();
                Analytics.logEvent(0L, "", "", "event_app_select_language_" + language);
                break;
        }
    }
}
