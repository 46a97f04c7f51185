/*
 * Shows a titled list of FurthConsultPurposeVos in a vertical RecyclerView, taking the items from
 * the static purposeList. onCreate sets the layout, then initView builds the title bar and finds
 * the list view, and then setupList binds the adapter. This order matters because setupList uses
 * the recyclerView that initView looks up. Item clicks go to a NucleicAcidItemClickListener that
 * holds this activity.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.lib.common.ui.util.TitleBar;

import com.landatro.mobilemrb.ids.IdResources;
import com.landatro.mobilemrb.ids.LayoutIds;
import com.landatro.mobilemrb.ui.adapter.FurtherConsultAdapter;
import com.landatro.mobilemrb.rcloud.model.FurthConsultPurposeVos;

import java.util.List;

public class NucleicAcidActivity extends BaseActivity{
    TitleBar titleBar;
    RecyclerView recyclerView;
    private FurtherConsultAdapter adapter;
    private Context context;
    /**
     * Because the list is static, all instances share it and it outlives any one activity. It is
     * read once, in setupList, when the adapter is filled.
     */
    public static List<FurthConsultPurposeVos> purposeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(LayoutIds.activity_visit_list);
        context = this;
        initView();
        setupList();
    }

    public void initView(){
        titleBar = new TitleBar(this);
        titleBar.setTitle("问卷");
        recyclerView = (RecyclerView) findViewById(IdResources.recyclerView);
    }

    public void setupList(){
        // The adapter uses the item_qestion row layout, the same one the question list screen
        // uses.
        adapter = new FurtherConsultAdapter(context,LayoutIds.item_qestion);
        adapter.setNewData(purposeList);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter.setOnItemClickListener(new NucleicAcidItemClickListener(this));
    }


}
