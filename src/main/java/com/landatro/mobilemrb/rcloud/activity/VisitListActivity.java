/*
 * Screen that lists visit records passed in through the intent. onCreate sets the layout and reads
 * the type and consultType extras. Next, initView creates the title bar and finds the
 * RecyclerView, and initAdapter fills a VisitRecordAdapter from the serializable recordList extra
 * and attaches a click listener.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.lib.common.ui.util.TitleBar;

import com.landatro.mobilemrb.ids.IdResources;
import com.landatro.mobilemrb.ids.LayoutIds;
import com.landatro.mobilemrb.ui.adapter.VisitRecordAdapter;
import com.landatro.mobilemrb.rcloud.model.VisitRecord;

import java.util.ArrayList;

public class VisitListActivity extends BaseActivity {

    private String type;
    String consultType;

    TitleBar titleBar;
    RecyclerView recyclerView;
    Context context;

    ArrayList<VisitRecord> recordList;
    private VisitRecordAdapter adapter;

    public void initView() {
        this.titleBar = new TitleBar(this);
        this.titleBar.setTitle("病历");
        this.recyclerView = (RecyclerView) findViewById(IdResources.recyclerView);
    }

    public void initAdapter() {
        this.adapter = new VisitRecordAdapter(this, LayoutIds.item_visit);
        // The recordList extra has to be an ArrayList of VisitRecord for this cast to succeed.
        this.recordList = (ArrayList<VisitRecord>) getIntent().getSerializableExtra("recordList");
        adapter.setNewData(recordList);
        recyclerView.setAdapter(this.adapter);
        LinearLayoutManager mLayoutManager4 = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager4);
        adapter.setOnItemClickListener(new VisitRecordClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_visit_list);
        this.context = this;

        this.type = getIntent().getStringExtra("type");
        this.consultType = getIntent().getStringExtra("consultType");

        // initAdapter uses the recyclerView that initView looks up, so initView must run first.
        initView();
        initAdapter();
    }

}
