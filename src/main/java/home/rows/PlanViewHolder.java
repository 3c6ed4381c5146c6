/*
 * Holds the views of one subscription plan row: its container, title and price, a popular badge, a
 * lifetime section with an offer price and a saving, and a status icon. Each view is looked up
 * once by id when the holder is built.
 */
package home.rows;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ai.caption.R;

public final class PlanViewHolder extends RecyclerView.ViewHolder
{
   public final LinearLayoutCompat mainLayout;

   public final AppCompatTextView title;
   public final AppCompatTextView price;

   public final AppCompatTextView popularBadge;

   public final LinearLayoutCompat lifetimeLayout;

   public final AppCompatTextView offerPrice;

   public final AppCompatTextView savePercentage;

   public final AppCompatImageView statusIcon;

   public PlanViewHolder(View view)
   {
      super(view);

      // findViewById returns null for any id the inflated layout lacks, and that only comes to
      // light when the field is used.
      this.mainLayout = view.findViewById(R.id.llSubRowMainLayout);

      this.title = view.findViewById(R.id.txtSubPlanTitle);
      this.price = view.findViewById(R.id.txtSubPlanPrice);

      this.popularBadge = view.findViewById(R.id.txtSubMostPopular);

      this.lifetimeLayout = view.findViewById(R.id.llForLifetime);

      this.offerPrice = view.findViewById(R.id.txtOfferPrice);

      this.savePercentage = view.findViewById(R.id.txtSavePercentage);

      this.statusIcon = view.findViewById(R.id.imvPlanStatus);
   }
}
