/*
 * Feeds a RecyclerView from a single list in one of two modes fixed at construction: mode 0 shows
 * SubFeatures entries in feature rows, and any other mode shows FeatureItem entries in first-style
 * rows. Creating and binding both switch on the same stored mode, so each holder that is created
 * matches the cast used when it is bound. The row count is the list size in every mode.
 */
package home.rows;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ai.caption.R;

import home.model.FeatureItem;
import home.obs.ObsFirstViewHolder;

import java.util.ArrayList;

import lib.cmn.gemini.billing.model.SubFeatures;

public final class HomeRowAdapter extends RecyclerView.Adapter
{
   public final Context context;
   public final ArrayList items;
   /**
    * Fixed display mode; the viewType that RecyclerView passes to onCreateViewHolder is ignored in
    * favour of this value.
    */
   public final int viewType;

   public HomeRowAdapter(Activity activity, ArrayList items, int viewType)
   {
      this.viewType = viewType;

      // The Activity is stored as a Context, and the default binding branch casts it back to
      // Activity.
      this.context = activity;
      this.items = items;
   }

   @Override
   public int getItemCount()
   {
      switch(viewType)
      {
         case 0:
            return this.items.size();
         case 1:
            return this.items.size();
      }
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder h, @SuppressLint("RecyclerView") int position)
   {
      switch(viewType)
      {
         case 0:
            FeatureViewHolder ss = (FeatureViewHolder)h;

            // A null entry skips binding, so the reused holder keeps whatever it showed last.
            if (this.items.get(position) != null)
            {
               // Lists in mode 0 must hold SubFeatures objects, or this cast throws
               // ClassCastException.
               SubFeatures features = (SubFeatures)this.items.get(position);
               ss.txtFeatureTitle.setText(features.title + "");

               int ll = this.context.getResources().getColor(R.color.sub_features_text_color);
               ss.txtFeatureTitle.setTextColor(ll);

               int nn = this.context.getResources().getColor(R.color.sub_features_icon_color);
               // SRC_IN tints only the icon's opaque pixels, so the icon keeps its shape in the
               // new colour.
               ss.imvIcon1.setColorFilter(nn, PorterDuff.Mode.SRC_IN);
            }
            break;

         default:
            ObsFirstViewHolder zz = (ObsFirstViewHolder)h;

            if (this.items.get(position) != null)
            {
               FeatureItem item = (FeatureItem)this.items.get(position);
               zz.txtObsFirstTitle.setText(item.title + "");

               int xx = ((Activity)this.context).getResources().getColor(R.color.obs_feature_row_icon_color);
               zz.imvObsFirstIcon.setColorFilter(xx, PorterDuff.Mode.SRC_IN);
            }
            break;
      }
   }

   @SuppressLint("ResourceType")
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
   {
      switch(this.viewType)
      {
         case 0:
            View abb = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sub_features, parent, false);

            FeatureViewHolder aa = new FeatureViewHolder(abb);

            return aa;
         default:
            View vv = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_obs_first, parent, false);
            ObsFirstViewHolder vb = new ObsFirstViewHolder(vv);
            return vb;
      }
   }


}
