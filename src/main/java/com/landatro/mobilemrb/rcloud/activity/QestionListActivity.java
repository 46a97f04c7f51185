/*
 * Shows a titled list of Question items in a vertical RecyclerView, taking them from the static
 * questionList. The onCreate order of layout, initView and then setupList matters, because
 * setupList needs the recyclerView found in initView. Item clicks go to a
 * QuestionItemClickListener that holds this activity.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.lib.common.ui.util.TitleBar;

import com.landatro.mobilemrb.ids.IdResources;
import com.landatro.mobilemrb.ids.LayoutIds;
import com.landatro.mobilemrb.ui.adapter.QuestionAdapter;
import com.landatro.mobilemrb.rcloud.model.Question;

import java.util.List;

/**
 * 问卷列表
 */
public class QestionListActivity extends BaseActivity{
    TitleBar titleBar;
    RecyclerView recyclerView;
    private QuestionAdapter adapter;
    private Context context;
    /**
     * Because the list is static, all instances share it and it outlives any one activity. It is
     * read only in setupList, so it should be assigned before this activity is created.
     */
    public static List<Question> questionList;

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
        adapter = new QuestionAdapter(context,LayoutIds.item_qestion);
        adapter.setNewData(questionList);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter.setOnItemClickListener(new QuestionItemClickListener(this));
    }


}
