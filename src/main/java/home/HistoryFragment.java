/*
 * Reads all history_details rows in onCreateView on the calling thread and shows them through
 * PlanAdapter's history kind. The list view is built in code rather than inflated.
 */
package home;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.libinfo.MultiHolder;

import callback.ResultCallback;

import history.HistoryItem;

import home.rows.PlanAdapter;

import java.util.ArrayList;


/**
 * Lists the stored captions, newest first; a tapped one opens in ResultActivity.
 */
public class HistoryFragment extends Fragment {
    public final ArrayList items = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(getActivity());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The query has no placeholders, hence the argument count of zero.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT result, path FROM history_details ORDER BY id DESC", 0);
        RoomDatabase db = ResultCallback.resolve(getActivity()).instance;
        // The list field outlives the view, so clearing it first stops rows from doubling when the
        // view is built again.
        items.clear();
        // try-with-resources closes the cursor, and finally then releases the query back to Room's
        // pool.
        try (Cursor cursor = db.query(query)) {
            while (cursor.moveToNext()) {
                HistoryItem item = new HistoryItem();
                item.result = cursor.getString(0);
                item.path = cursor.getString(1);
                items.add(item);
            }
        } finally {
            query.release();
        }
        // Kind 1 selects the history row layout; the adapter keeps this list by reference, not a
        // copy.
        list.setAdapter(new PlanAdapter(getActivity(), items, new MultiHolder(26, this), 1));
        return list;
    }
}
