/*
 * Feeds the home screen: each public method sends one HostService request through ModelAndView and
 * delivers the outcome to HomeContract.View. The banner, type, screening tag and product list
 * requests each have their own success callback and a no-argument error callback, so their
 * exception is not passed on. The activity request does pass its failure message. The unread
 * message request runs only for a non-empty user id. The methods are independent of each other,
 * and the presenter keeps no state besides the injected ModelHelper.
 */
package com.ixdabex.moneygovernor.presenter;

import android.text.TextUtils;

import com.ixdabex.moneygovernor.MyApp;
import com.ixdabex.moneygovernor.bean.ActivityBean;
import com.ixdabex.moneygovernor.bean.BannerBean;
import com.ixdabex.moneygovernor.bean.HomeTypeBean;
import com.ixdabex.moneygovernor.bean.MarketListBean;
import com.ixdabex.moneygovernor.bean.MarketPopupBean;
import com.ixdabex.moneygovernor.service.HostService;
import com.ixdabex.moneygovernor.ui.host.HomeContract;

import java.util.List;

import javax.inject.Inject;

import me.melrenor.evderel.event.ViewEvent;
import me.melrenor.evderel.execute.impl.ModelAndView;
import me.melrenor.evderel.mvp.model.ModelHelper;
import me.melrenor.evderel.mvp.presenter.QuickPresenter;
import me.melrenor.evderel.util.ApiException;

/**
 * 首页
 */


public class HomePresenter extends QuickPresenter implements HomeContract.Presenter {

    /**
     * Same helper as the one given to super; every request passes it to ModelAndView.create.
     */
    private ModelHelper modelHelper;

    @Inject
    public HomePresenter(ModelHelper modelHelper) {
        super(modelHelper);
        this.modelHelper = modelHelper;
    }

    @Override
    public void getBanner() {
        // The banner list goes to onBannerResult as returned. An empty list is passed through too,
        // since nothing here checks its size.
        ModelAndView.create(view(HomeContract.View.class), modelHelper)
                .request(service(HostService.class).getBanner(),
                        new ViewEvent<HomeContract.View, List<BannerBean>>() {
                            @Override
                            public void call(HomeContract.View view, List<BannerBean> data) {
                                view.onBannerResult(data);
                            }
                        }, new ViewEvent<HomeContract.View, ApiException>() {
                            @Override
                            public void call(HomeContract.View view, ApiException data) {
                                view.onBannerError();
                            }
                        });
    }


    @Override
    public void getProductSerchTypes() {
        // Takes no arguments; the List<HomeTypeBean> reply reaches onTypeResult untouched.
        ModelAndView.create(view(HomeContract.View.class), modelHelper)
                .request(service(HostService.class).getProductSerchTypes(),
                        new ViewEvent<HomeContract.View, List<HomeTypeBean>>() {
                            @Override
                            public void call(HomeContract.View view, List<HomeTypeBean> data) {
                                view.onTypeResult(data);
                            }
                        }, new ViewEvent<HomeContract.View, ApiException>() {
                            @Override
                            public void call(HomeContract.View view, ApiException data) {
                                view.onTypeError();
                            }
                        });
    }


    @Override
    public void findScreeningList(int type) {
        // type is forwarded as it is. The MarketPopupBean list goes to onScreenListResult, and a
        // failure calls onTagError.
        ModelAndView.create(view(HomeContract.View.class), modelHelper)
                .request(service(HostService.class).findScreeningList(type),
                        new ViewEvent<HomeContract.View, List<MarketPopupBean>>() {
                            @Override
                            public void call(HomeContract.View view, List<MarketPopupBean> data) {
                                view.onScreenListResult(data);
                            }
                        }, new ViewEvent<HomeContract.View, ApiException>() {
                            @Override
                            public void call(HomeContract.View view, ApiException data) {
                                view.onTagError();
                            }
                        });
    }

    @Override
    public void getProuctSercConditionPage(String conditonId, int pageno, int pageSize) {
        // Puts MyApp.getInstance().getPutaway(), read from the app singleton on every call, ahead
        // of conditonId, pageno and pageSize. The page number comes before the page size, so page
        // 2 with 10 items is getProuctSercConditionPage(id, 2, 10).
        ModelAndView.create(view(HomeContract.View.class), modelHelper)
                .request(service(HostService.class).getProuctSercConditionPage(MyApp.getInstance().getPutaway(), conditonId, pageno, pageSize),
                        new ViewEvent<HomeContract.View, MarketListBean>() {
                            @Override
                            public void call(HomeContract.View view, MarketListBean data) {
                                view.onProduceList(data);
                            }
                        }, new ViewEvent<HomeContract.View, ApiException>() {
                            @Override
                            public void call(HomeContract.View view, ApiException data) {
                                view.onListError();
                            }
                        });
    }

    @Override
    public void findwaitReadMsg(String userId) {
        // TextUtils.isEmpty is true for both null and an empty string, so either one sends no
        // request and no callback reaches the view.
        if (!TextUtils.isEmpty(userId)) {
            ModelAndView.create(view(HomeContract.View.class), modelHelper)
                    .request(service(HostService.class).findwaitReadMsg(userId),
                            new ViewEvent<HomeContract.View, String>() {
                                @Override
                                public void call(HomeContract.View view, String data) {
                                    view.onMsgSuccess(data);
                                }
                            }, new ViewEvent<HomeContract.View, ApiException>() {
                                @Override
                                public void call(HomeContract.View view, ApiException data) {
                                }
                            });

        }
    }

    @Override
    public void getActivityDialog(String client_model, String client_os, String network, String location) {
        // Calls findNowFirstActiveUrl with client_model. The ActivityBean reaches onRecordSuccess,
        // and a failure's message reaches onRecordFail.
        ModelAndView.create(view(HomeContract.View.class), modelHelper)
                .request(service(HostService.class).findNowFirstActiveUrl(client_model),
                        new ViewEvent<HomeContract.View, ActivityBean>() {
                            @Override
                            public void call(HomeContract.View view, ActivityBean data) {
                                view.onRecordSuccess(data);
                            }
                        }, new ViewEvent<HomeContract.View, ApiException>() {
                            @Override
                            public void call(HomeContract.View view, ApiException data) {
                                view.onRecordFail(data.getMessage());
                            }
                        });
    }
}
