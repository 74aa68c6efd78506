package com.ixdabex.moneygovernor.comment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdabex.moneygovernor.ActivityComponent;
import com.ixdabex.moneygovernor.R;

import butterknife.ButterKnife;
import me.melrenor.evderel.core.HasDaggerInject;

/**
 * Base of the tab and search fragments. onCreateView runs initView, binds the views, then initData
 * and setListener. lazyLoad runs once per instance, the first time the fragment is visible after
 * its views exist (tabs are switched with hide/show).
 */
public abstract class BaseFragment extends Fragment implements HasDaggerInject<ActivityComponent> {

    private View rootView;

    private boolean isLoaded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = initView(inflater, container);
        ButterKnife.bind(this, rootView);
        initData();
        setListener();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        checkLazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            checkLazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            checkLazyLoad();
        }
    }

    private void checkLazyLoad() {
        if (!isLoaded && rootView != null && !isHidden() && getUserVisibleHint()) {
            isLoaded = true;
            lazyLoad();
        }
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container);

    protected void initData() {
    }

    protected void setListener() {
    }

    /**
     * Runs once, the first time the fragment is shown.
     */
    protected void lazyLoad() {
    }

    /**
     * Each fragment calls activityComponent.inject(this) itself, because the overload is chosen by
     * the static type.
     */
    @Override
    public abstract void inject(ActivityComponent activityComponent);

    /**
     * Shows the adapter in R.id.recyclerView of the inflated root as a vertical list. It can run
     * inside initData, before getView() is set. decoration may be null.
     */
    protected void initCommonRecyclerView(BaseQuickAdapter adapter, RecyclerView.ItemDecoration decoration) {
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setAdapter(adapter);
    }
}
