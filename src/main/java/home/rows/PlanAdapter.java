/*
 * One adapter serves three lists, chosen by the kind given at construction. The kind picks both
 * the inflated layout and how each element is cast at bind time, so the list must hold ProductData
 * for 0, HistoryItem for 1 and HeaderItem otherwise. Kind 0 rows use a PlanViewHolder with cached
 * views; other kinds use a plain RowHolder and look their views up on each bind.
 */
package home.rows;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.libinfo.MultiHolder;

import com.app.ai.caption.R;

import history.HistoryItem;

import java.util.ArrayList;

import lib.cmn.gemini.billing.model.ProductData;

import models.HeaderItem;

/**
 * Rows by kind: 0 paywall plans, 1 history entries, any other value home headers. Each row is
 * tagged with its position and clicked through HomeRowClickListener; holder carries the screen.
 */
public final class PlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Held by reference; despite the name it holds history or header items when kind is not 0.
     */
    public final ArrayList products;
    public final MultiHolder holder;
    public final int kind;

    public PlanAdapter(Context context, ArrayList products, MultiHolder holder, int kind) {
        this.context = context;
        this.products = products;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = kind == 0 ? R.layout.row_sub_plan : kind == 1 ? R.layout.row_history : R.layout.row_home_header;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // The listener is attached once per created view and stays with it while the view is
        // recycled across positions.
        view.setOnClickListener(new HomeRowClickListener(this, kind));
        return kind == 0 ? new PlanViewHolder(view) : new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        View view = viewHolder.itemView;
        // The tag is reset on every bind because recycled views move between positions, so it
        // always names the item now shown.
        view.setTag(position);
        if (kind == 0) {
            ProductData plan = (ProductData) products.get(position);
            PlanViewHolder row = (PlanViewHolder) viewHolder;
            row.title.setText(plan.title);
            row.price.setText(plan.desc);
            row.popularBadge.setVisibility(plan.isMostPopular ? View.VISIBLE : View.GONE);
            // The lifetime layout shows only when the product type is "inapp"; any other type
            // hides it.
            row.lifetimeLayout.setVisibility("inapp".equals(plan.type) ? View.VISIBLE : View.GONE);
            row.offerPrice.setText(plan.formattedPrice);
            row.offerPrice.setVisibility(plan.isOfferAvailable ? View.VISIBLE : View.GONE);
            // Selection is set on both the container and the icon, so state-list drawables can
            // style the chosen plan.
            row.mainLayout.setSelected(plan.isPlanSelected);
            row.statusIcon.setSelected(plan.isPlanSelected);
            // Activated means purchased and not expired; a purchased but expired plan shows as not
            // activated.
            row.statusIcon.setActivated(plan.isPurchased && !plan.isPlanExpired);
        } else if (kind == 1) {
            ((TextView) view.findViewById(R.id.txtHistoryResult)).setText(((HistoryItem) products.get(position)).result);
        } else {
            HeaderItem header = (HeaderItem) products.get(position);
            TextView title = view.findViewById(R.id.txtHeaderTitle);
            TextView description = view.findViewById(R.id.txtHeaderDesc);
            title.setText(header.title);
            description.setText(header.description);
            // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB"; a text it cannot
            // parse throws IllegalArgumentException during bind.
            title.setTextColor(Color.parseColor(header.textColor));
            description.setTextColor(Color.parseColor(header.textColor));
            view.setBackgroundColor(Color.parseColor(header.background));
            ((ImageView) view.findViewById(R.id.imvHeaderIcon)).setImageResource(header.iconRes);
        }
    }

    /**
     * Holder for every kind other than 0; it caches nothing, so those rows call findViewById on
     * each bind.
     */
    static final class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View view) {
            super(view);
        }
    }
}
