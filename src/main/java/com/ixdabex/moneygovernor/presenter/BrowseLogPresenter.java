/*
 * Loads one page of the user's browsing history. The single method sends an IMyService request
 * through ModelAndView and hands either the BrowseLogBean or the failure message to BrowseLogView.
 */
package com.ixdabex.moneygovernor.presenter;

import com.ixdabex.moneygovernor.bean.BrowseLogBean;
import com.ixdabex.moneygovernor.service.IMyService;
import com.ixdabex.moneygovernor.ui.me.contract.IMyContract;

import javax.inject.Inject;

import me.melrenor.evderel.event.ViewEvent;
import me.melrenor.evderel.execute.impl.ModelAndView;
import me.melrenor.evderel.mvp.model.ModelHelper;
import me.melrenor.evderel.mvp.presenter.QuickPresenter;
import me.melrenor.evderel.util.ApiException;

/**
 * desc：我的足迹，浏览纪录
 */
public class BrowseLogPresenter extends QuickPresenter implements IMyContract.BrowseLogPresenter {

    private ModelHelper modelHelper;

    @Inject
    public BrowseLogPresenter(ModelHelper modelHelper) {
        super(modelHelper);
        this.modelHelper = modelHelper;
    }

    @Override
    public void findBrowsingHistoryByUserId(String userId, int pageSize, int pageNo) {
        // Arguments are forwarded as userId, pageSize, pageNo, with the page size before the page
        // number. HomePresenter.getProuctSercConditionPage takes them the other way round, so
        // check the order when copying a call. The whole bean reaches the view as returned.
        ModelAndView.create(view(IMyContract.BrowseLogView.class), modelHelper)
                .request(service(IMyService.class).findBrowsingHistoryByUserId(userId, pageSize, pageNo),
                        new ViewEvent<IMyContract.BrowseLogView, BrowseLogBean>() {

                            @Override
                            public void call(IMyContract.BrowseLogView view, BrowseLogBean data) {
                                view.findBrowsingHistoryByUserIdResult(data);
                            }
                        },new ViewEvent<IMyContract.BrowseLogView, ApiException>() {

                            @Override
                            public void call(IMyContract.BrowseLogView view, ApiException data) {
                                view.findBrowsingHistoryByUserIdFail(data.getMessage());
                            }
                        });
    }
}
