/*
 * Builds the home screen. It inflates the layout and logs a home-shown analytics event. It fills a
 * two-column grid with header cards read from five parallel string-array resources, and starts
 * GalleryCameraActivity when the create button is tapped. The fragment is the click listener for
 * that button, while the cards get a MultiHolder listener through PlanAdapter. Each onCreateView
 * also places a fresh HistoryFragment in the fmContainerHome container.
 */
package home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ai.caption.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.libinfo.MultiHolder;

import home.rows.PlanAdapter;

import models.HeaderItem;

import decoration.SpacingDecoration;

import java.util.ArrayList;

import lib.main.gemini.activity.GalleryCameraActivity;

import analytics.Analytics;

public class HomeFragment extends BaseHomeFragment implements View.OnClickListener {
    public PlanAdapter adapter;


    public ArrayList headerItems;
    public RecyclerView recyclerView;
    /**
     * Built with 27 and this fragment, then passed to PlanAdapter as the cards' click listener.
     */
    public final MultiHolder clickListener = new MultiHolder(27, this);
    public View rootView;

    /**
     * No-argument constructor, which the framework uses when it recreates the fragment.
     */
    public HomeFragment() {}

    @Override
    public final void onClick(View view) {
        // Only the create button is handled; any other view id does nothing.
        if (view.getId() == R.id.fabCreateAI) {
            startActivity(new Intent(getActivity(), GalleryCameraActivity.class));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView =  layoutInflater.inflate(R.layout.frag_home, viewGroup, false);
        // getActivity() is dereferenced without a null check here and below, so this relies on the
        // fragment being attached.
        Context activity = getActivity();
        activity.getSharedPreferences(activity.getString(R.string.app_name), 0).edit();
        Analytics.logEvent(0, "", "", "event_app_home_shown");

        recyclerView = rootView.findViewById(R.id.rvHeaders);

        ((FloatingActionButton) rootView.findViewById(R.id.fabCreateAI)).setOnClickListener(this);

        // The span count 2 here matches the 2 passed to PlanAdapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.addItemDecoration(new SpacingDecoration());

        // The five arrays are parallel, with index i of each describing one card. The loop runs to
        // the titles' length, so any shorter array throws ArrayIndexOutOfBoundsException.
        String[] stringArray = getResources().getStringArray(R.array.home_header_item_titles);
        String[] stringArray2 = getResources().getStringArray(R.array.home_header_item_desc);
        String[] stringArray3 = getResources().getStringArray(R.array.home_header_item_icons);
        String[] stringArray4 = getResources().getStringArray(R.array.home_header_item_background);
        String[] stringArray5 = getResources().getStringArray(R.array.home_header_item_text_color);
        this.headerItems = new ArrayList();
        for (int i = 0; i < stringArray.length; i++) {
            HeaderItem headerItem = new HeaderItem();
            headerItem.title = stringArray[i];
            headerItem.description = stringArray2[i];
            // Icon entries are resource names resolved to mipmap ids in the app package;
            // getIdentifier yields 0 for an unknown name.
            headerItem.iconRes = getResources().getIdentifier(stringArray3[i], "mipmap", getActivity().getPackageName());
            headerItem.background = stringArray4[i];
            headerItem.textColor = stringArray5[i];
            this.headerItems.add(headerItem);
        }
        // An empty title array leaves the list without an adapter. The adapter is built only when
        // this.adapter is null; later calls hand it to the new list and refresh it.
        if (this.headerItems != null && this.headerItems.size() > 0) {
            if (this.adapter == null) {
                PlanAdapter planAdapter = new PlanAdapter(getActivity(), this.headerItems, this.clickListener, 2);
                this.adapter = planAdapter;
                this.recyclerView.setAdapter(planAdapter);
            } else {
                this.recyclerView.setAdapter(this.adapter);
                this.recyclerView.invalidate();
                this.adapter.notifyDataSetChanged();
            }
        }
        // A new HistoryFragment, the stored captions under the headers, is built on every
        // onCreateView and handed to the transaction with the fmContainerHome id and its toString text.
        HistoryFragment contentFragment = new HistoryFragment();
        // The manager belongs to the activity, not to this fragment's child manager, and commit()
        // schedules the replace rather than running it at once.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fmContainerHome, contentFragment)
                .addToBackStack(contentFragment.toString()).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
        return this.rootView;
    }

    /**
     * Ignores its int and builds the same fragment as the no-argument constructor.
     */
    public HomeFragment(int i) {}
}
