/*
 * Base activity that registers itself in the shared ActivityStack, sets the layout the subclass
 * names, and then calls initView followed by initData; on destroy it releases the ImmersionBar
 * state and removes itself from the stack.
 */
package com.landatro.mocire.baserxmvp.app.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.base.lib.common.ui.util.ActivityStack;

import com.gyf.barlibrary.ImmersionBar;

public abstract class BaseCmActivity extends AppCompatActivity {

    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        ActivityStack.getInstance().push(this);
        super.onCreate(savedInstanceState);
        // initView runs right after the layout is set, so findViewById works there, and initData
        // can rely on anything initView wired up.
        setContentView(getLayoutId());
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onDestroy() {
        ImmersionBar.with(this).destroy();
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }
}
