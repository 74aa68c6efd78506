/*
 * Loads one page of products in a category and hands the MarketListBean to
 * ProductContract.View.onListResult. It reuses the same list bean type as the market screen. The
 * request goes through ModelAndView with the stored ModelHelper.
 */
package com.ixdabex.moneygovernor.presenter;

import com.ixdabex.moneygovernor.MyApp;
import com.ixdabex.moneygovernor.bean.MarketListBean;
import com.ixdabex.moneygovernor.service.IProductListSerice;
import com.ixdabex.moneygovernor.ui.product.ProductContract;

import javax.inject.Inject;

import me.melrenor.evderel.event.ViewEvent;
import me.melrenor.evderel.execute.impl.ModelAndView;
import me.melrenor.evderel.mvp.model.ModelHelper;
import me.melrenor.evderel.mvp.presenter.QuickPresenter;
import me.melrenor.evderel.util.ApiException;

public class ProductListPresenter extends QuickPresenter implements ProductContract.Presenter {
    private ModelHelper modelHelper;

    @Inject
    public ProductListPresenter(ModelHelper helper) {
        super(helper);
        this.modelHelper = helper;
    }

    @Override
    public void getProuctCategpryPage(long categoryId, int pageNoCurrent, int pageSize) {
        // As in MarketPresenter, the first service argument is MyApp.getInstance().getPutaway(),
        // read at call time. On failure the whole ApiException, not just its message, is passed to
        // view.onFail.
        ModelAndView.create(view(ProductContract.View.class), modelHelper)
                .request(service(IProductListSerice.class).getProuctCategpryPage(MyApp.getInstance().getPutaway(),categoryId,pageNoCurrent,pageSize), new ViewEvent<ProductContract.View, MarketListBean>() {
                    @Override
                    public void call(ProductContract.View view, MarketListBean data) {
                        view.onListResult(data);
                    }
                }, new ViewEvent<ProductContract.View, ApiException>() {
                    @Override
                    public void call(ProductContract.View view, ApiException data) {
                        view.onFail(data);
                    }
                });
    }
}
