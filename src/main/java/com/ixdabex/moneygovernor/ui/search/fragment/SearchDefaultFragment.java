/*
 * The presenter must already be injected when initData runs, because initData attaches this
 * fragment as the presenter's view. initData also builds adapters over the two word lists and
 * loads the history from the local database. lazyLoad then asks the presenter for hot words, and
 * the answer arrives in showHotSearch. Both lists go through names() to drop duplicates and
 * empties, and they are refilled in place so the adapters stay bound to them. Item taps read the
 * word at the tapped position and post it through the default EventBus.
 */
package com.ixdabex.moneygovernor.ui.search.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import butterknife.BindView;

import com.ixdabex.moneygovernor.ActivityComponent;
import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.bean.HotSearchBean;
import com.ixdabex.moneygovernor.bean.SearchEvent;
import com.ixdabex.moneygovernor.comment.BaseFragment;
import com.ixdabex.moneygovernor.presenter.SearchDefaultPresenter;
import com.ixdabex.moneygovernor.ui.search.SearchDefaultContract;
import com.ixdabex.moneygovernor.utils.GreenDaoHelper;
import com.ixdabex.moneygovernor.widget.customList.CustomListView;
import com.ixdabex.moneygovernor.widget.customList.OnItemClickListener;

import db.HotSearchBeanDao;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Default search page: hot keywords from the server and the local search history (one entry per
 * name, newest first). Tapping a keyword posts a SearchEvent, which SearchActivity turns into a
 * search.
 */
public class SearchDefaultFragment extends BaseFragment implements SearchDefaultContract.View {

    @BindView(R.id.search_hot_list)
    CustomListView hotList;
    @BindView(R.id.search_history_list)
    CustomListView historyList;
    @Inject
    SearchDefaultPresenter presenter;

    /**
     * The adapters wrap these list objects directly. Change them with clear and addAll and then
     * notify, and never replace them, or the adapters would keep showing the old lists.
     */
    private List<String> hotWords = new ArrayList<>();
    private List<String> historyWords = new ArrayList<>();
    private ArrayAdapter<String> hotAdapter;
    private ArrayAdapter<String> historyAdapter;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_search_default, container, false);
    }

    @Override
    protected void initData() {
        // Adapters are created here, so loadHistory and showHotSearch must not run before
        // initData, since both call notifyDataSetChanged on them.
        hotAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_search_word, hotWords);
        historyAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_search_word, historyWords);
        hotList.setAdapter(hotAdapter);
        historyList.setAdapter(historyAdapter);
        hotList.setDividerHeight(20);
        hotList.setDividerWidth(30);
        historyList.setDividerHeight(20);
        historyList.setDividerWidth(30);
        // Attached before any request is made. Results come back through showHotSearch or
        // onHotSearchFail until onDestroy detaches.
        presenter.attachView(this);
        loadHistory();
    }

    @Override
    protected void setListener() {
        hotList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter shows, which holds as long as every
                // change is followed by a notify.
                EventBus.getDefault().post(new SearchEvent(hotWords.get(position)));
            }
        });
        historyList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventBus.getDefault().post(new SearchEvent(historyWords.get(position)));
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // A new hot-word request goes out every time BaseFragment calls lazyLoad.
        presenter.getHotSearch();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown again after a search: results tapped meanwhile are now in the history.
        if (!hidden) {
            // Reloading replaces the whole history list, so repeated calls never add duplicates.
            loadHistory();
        }
    }

    private void loadHistory() {
        // Rows with a higher Id come first.
        List<HotSearchBean> list = GreenDaoHelper.getHotSearchBeanDao().queryBuilder()
                .orderDesc(HotSearchBeanDao.Properties.Id).list();
        historyWords.clear();
        // When a name repeats, its first (highest Id) row sets its place. For example, rows Id 3
        // "A", Id 2 "B", Id 1 "A" give ["A", "B"].
        historyWords.addAll(names(list));
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Non-empty names in order, each once.
     */
    private List<String> names(List<HotSearchBean> list) {
        // LinkedHashSet drops repeats and keeps the order in which names first appear.
        Set<String> names = new LinkedHashSet<>();
        // A null list gives an empty result, which empties the shown list.
        if (list != null) {
            for (HotSearchBean bean : list) {
                if (bean.getProduct_name() != null && bean.getProduct_name().length() > 0) {
                    names.add(bean.getProduct_name());
                }
            }
        }
        return new ArrayList<>(names);
    }

    @Override
    public void showHotSearch(List<HotSearchBean> list) {
        hotWords.clear();
        // Any previous hot words are discarded before the new ones are added.
        hotWords.addAll(names(list));
        hotAdapter.notifyDataSetChanged();
    }

    /**
     * A failed request leaves the current hot words on screen.
     */
    @Override
    public void onHotSearchFail(String msg) {

    }

    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initData, so the presenter stops calling back into this
        // fragment.
        presenter.detachView();
    }
}
