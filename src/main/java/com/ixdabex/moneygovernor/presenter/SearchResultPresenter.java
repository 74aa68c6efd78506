/*
 * Presenter for the search results screen. Each public method sends one ISearchService request
 * through ModelAndView, bound to SearchResultContract.View, and routes the outcome back into that
 * view. The success callback gets the decoded SearchResultBean and passes on only its records. The
 * failure callback gets an ApiException and passes on only its message. The ModelHelper goes to
 * QuickPresenter and is also kept here because ModelAndView.create takes it on every request.
 */
package com.ixdabex.moneygovernor.presenter;

import com.ixdabex.moneygovernor.MyApp;
import com.ixdabex.moneygovernor.bean.SearchResultBean;
import com.ixdabex.moneygovernor.service.ISearchService;
import com.ixdabex.moneygovernor.ui.search.SearchResultContract;

import javax.inject.Inject;

import me.melrenor.evderel.event.ViewEvent;
import me.melrenor.evderel.execute.impl.ModelAndView;
import me.melrenor.evderel.mvp.model.ModelHelper;
import me.melrenor.evderel.mvp.presenter.QuickPresenter;
import me.melrenor.evderel.util.ApiException;

public class SearchResultPresenter extends QuickPresenter implements SearchResultContract.Presenter {

    private ModelHelper modelHelper;


    @Inject
    public SearchResultPresenter(ModelHelper modelHelper) {
        super(modelHelper);
        this.modelHelper = modelHelper;
    }

    /**
     * 搜索结果
     * @param keyStr
     */
    @Override
    public void getSearchResult(String keyStr) {
        // keyStr is sent as the form field keyword, and Retrofit leaves a null value out of the
        // body. Errors go to searchFailure rather than a toast, so the view can show its own
        // failure state.
        ModelAndView.create(view(SearchResultContract.View.class), modelHelper)
                .request(service(ISearchService.class).getSearch(keyStr),
                        new ViewEvent<SearchResultContract.View, SearchResultBean>() {
                            @Override
                            public void call(SearchResultContract.View view, SearchResultBean data) {
                                view.showSearchResult(data.getRecords());
                            }
                        },new ViewEvent<SearchResultContract.View, ApiException>() {
                            @Override
                            public void call(SearchResultContract.View view, ApiException data) {
                                view.searchFailure(data.getMessage());
                            }
                        });
    }

    /**
     * 大家都在搜
     */
    @Override
    public void getInterestProduct() {
        // The putaway value is read from the MyApp singleton when the call is made, so it reflects
        // whatever the app holds at that moment. Unlike getSearchResult, a failure here only shows
        // a toast.
        ModelAndView.create(view(SearchResultContract.View.class), modelHelper)
                .request(service(ISearchService.class).getInterestProduct(MyApp.getInstance().getPutaway()),
                        new ViewEvent<SearchResultContract.View, SearchResultBean>() {
                            @Override
                            public void call(SearchResultContract.View view, SearchResultBean data) {
                                view.showInterestProduct(data.getRecords());
                            }
                        }, new ViewEvent<SearchResultContract.View, ApiException>() {
                            @Override
                            public void call(SearchResultContract.View view, ApiException data) {
                                view.showToastMsg(data.getMessage());
                            }
                        });
    }

}
