package com.ixdabex.moneygovernor.comment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdabex.moneygovernor.ActivityComponent;
import com.ixdabex.moneygovernor.R;

import butterknife.ButterKnife;
import me.melrenor.evderel.core.HasDaggerInject;

/**
 * Base of the app's screens. Injection happens inside super.onCreate; then the layout is set and
 * bound, and initView, initData and initListener run in that order.
 */
public abstract class BaseActivity extends AppCompatActivity implements HasDaggerInject<ActivityComponent> {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        mContext = this;
        initView();
        initData();
        initListener();
    }

    protected abstract int getContentViewId();

    protected abstract void initView();

    protected abstract void initData();

    protected void initListener() {
    }

    /**
     * Each screen calls activityComponent.inject(this) itself, because the overload is chosen by
     * the static type.
     */
    @Override
    public abstract void inject(ActivityComponent activityComponent);

    /**
     * Shows the adapter in the layout's R.id.recyclerView as a vertical list. decoration may be null.
     */
    protected void initCommonRecyclerView(BaseQuickAdapter adapter, RecyclerView.ItemDecoration decoration) {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setAdapter(adapter);
    }
}
