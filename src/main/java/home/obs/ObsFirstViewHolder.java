/*
 * Looks up an onboarding feature row's title and icon once, when the holder is created, so binding
 * later sets them without searching the view tree again.
 */
package home.obs;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ai.caption.R;

/**
 * Caches one onboarding feature row's views.
 */
public final class ObsFirstViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatTextView txtObsFirstTitle;
    public final AppCompatImageView imvObsFirstIcon;

    public ObsFirstViewHolder(View view) {
        super(view);
        txtObsFirstTitle = view.findViewById(R.id.txtObsFirstTitle);
        imvObsFirstIcon = view.findViewById(R.id.imvObsFirstIcon);
    }
}
