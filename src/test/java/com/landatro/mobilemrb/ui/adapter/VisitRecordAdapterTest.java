/*
 * Opens VisitListActivity with five visit records of types "0" to "3" and "9", then drives its
 * RecyclerView adapter by hand with a single view holder. Binding that holder to each position
 * checks the tag for the four known types. It also checks that type "9" hides the tag and that
 * binding a known type afterwards shows it again. This catches a hidden tag left over on a reused
 * row.
 */
package com.landatro.mobilemrb.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.rcloud.activity.VisitListActivity;
import com.landatro.mobilemrb.rcloud.model.VisitRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** The visit records a consult's detail lists (VisitListActivity): the tag of each kind of visit. */
@RunWith(RobolectricTestRunner.class)
public class VisitRecordAdapterTest {

    /**
     * Only the visit type differs between records; the time and diagnosis are the same for all.
     */
    private static VisitRecord record(String type) {
        VisitRecord record = new VisitRecord();
        record.setVisitType(type);
        record.setVisitTime("2024-01-01");
        record.setDiagnosis("复查");
        return record;
    }

    @Test
    public void eachVisitKindHasItsTagAndARowReusedForAKnownKindShowsItAgain() {
        ArrayList<VisitRecord> records = new ArrayList<>();
        for (String type : new String[]{"0", "1", "2", "3", "9"}) {
            records.add(record(type));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitListActivity.class)
                .putExtra("recordList", records).putExtra("consultType", "2");
        VisitListActivity list = Robolectric.buildActivity(VisitListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter();
        // One holder, created with the first row's view type, is bound again and again to mimic
        // RecyclerView reusing a row; this relies on every position sharing that view type.
        RecyclerView.ViewHolder row = adapter.createViewHolder(rows, adapter.getItemViewType(0));
        TextView tag = row.itemView.findViewById(R.id.tv_tag);

        String[] tags = {"门诊", "住院", "体检", "急诊"};
        for (int i = 0; i < tags.length; i++) {
            adapter.bindViewHolder(row, i);
            assertEquals(View.VISIBLE, tag.getVisibility());
            assertEquals(tags[i], tag.getText().toString());
        }
        // Position 4 holds type "9", which must show no tag.
        adapter.bindViewHolder(row, 4);
        assertEquals(View.GONE, tag.getVisibility());
        // Rebinding position 1 after the hidden case must make the tag visible again with its own
        // text.
        adapter.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, tag.getVisibility());
        assertEquals("住院", tag.getText().toString());
    }
}
