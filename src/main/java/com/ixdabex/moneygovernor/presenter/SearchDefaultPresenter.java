/*
 * Loads the hot-search entries for the default search screen and passes them to
 * SearchDefaultContract.View. getHotSearch binds the ISearchService request to that view through
 * ModelAndView. It also gives two handlers: one typed for a list of HotSearchBean and one for
 * ApiException. Each call builds a new request, and nothing is stored in the presenter.
 */
package com.ixdabex.moneygovernor.presenter;

import com.ixdabex.moneygovernor.bean.HotSearchBean;
import com.ixdabex.moneygovernor.service.ISearchService;
import com.ixdabex.moneygovernor.ui.search.SearchDefaultContract;

import java.util.List;

import javax.inject.Inject;

import me.melrenor.evderel.event.ViewEvent;
import me.melrenor.evderel.execute.impl.ModelAndView;
import me.melrenor.evderel.mvp.model.ModelHelper;
import me.melrenor.evderel.mvp.presenter.QuickPresenter;
import me.melrenor.evderel.util.ApiException;

public class SearchDefaultPresenter extends QuickPresenter implements SearchDefaultContract.Presenter {

    /**
     * This field is kept alongside the base class's copy because ModelAndView.create needs the
     * helper passed in directly.
     */
    private ModelHelper modelHelper;

    @Inject
    public SearchDefaultPresenter(ModelHelper modelHelper) {
        super(modelHelper);
        this.modelHelper = modelHelper;
    }

    @Override
    public void getHotSearch() {
        ModelAndView.create(view(SearchDefaultContract.View.class), modelHelper)
                .request(service(ISearchService.class).getHotSearch(), new ViewEvent<SearchDefaultContract.View, List<HotSearchBean>>() {
                    @Override
                    public void call(SearchDefaultContract.View view, List<HotSearchBean> data) {
                        // The list goes to the view unchanged, with no check for null or empty
                        // here.
                        view.showHotSearch(data);
                    }
                }, new ViewEvent<SearchDefaultContract.View, ApiException>() {
                    @Override
                    public void call(SearchDefaultContract.View view, ApiException data) {
                        // The text comes from Throwable.getMessage(), which is null when no detail
                        // message was set. onHotSearchFail therefore has to tolerate null.
                        view.onHotSearchFail(data.getMessage());
                    }
                });
    }
}
