/*
 * Holds the title text view and icon view of one sub-feature row, each looked up once by id, so
 * the adapter can fill them on every bind without searching the layout again.
 */
package home.rows;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ai.caption.R;

public final class FeatureViewHolder extends RecyclerView.ViewHolder
{
   public final AppCompatTextView txtFeatureTitle;
   public final AppCompatImageView imvIcon1;

   public FeatureViewHolder(View rootView)
   {
      super(rootView);

      this.txtFeatureTitle = rootView.findViewById(R.id.txtFeatureTitle);

      this.imvIcon1 = rootView.findViewById(R.id.imvIcon1);
   }
}
