/*
 * Serves the product details screen: loading a product, recording a browsing-history entry,
 * loading the user's archive info and requesting a Zmxy auth engine, all reported to
 * ProductContract.ProductView. IProductDetailsService handles the first three and IAuthenService
 * the last. Each request goes through ModelAndView with a payload handler and an ApiException
 * handler. The methods share only the ModelHelper.
 */
package com.ixdabex.moneygovernor.presenter;

import com.ixdabex.moneygovernor.bean.ProductBean;
import com.ixdabex.moneygovernor.bean.UserInfoBean;
import com.ixdabex.moneygovernor.bean.ZmxyBean;
import com.ixdabex.moneygovernor.service.IAuthenService;
import com.ixdabex.moneygovernor.service.IProductDetailsService;
import com.ixdabex.moneygovernor.ui.me.contract.ProductContract;

import javax.inject.Inject;

import me.melrenor.evderel.event.ViewEvent;
import me.melrenor.evderel.execute.impl.ModelAndView;
import me.melrenor.evderel.mvp.model.ModelHelper;
import me.melrenor.evderel.mvp.presenter.QuickPresenter;
import me.melrenor.evderel.util.ApiException;

public class ProductDetailsPresenter extends QuickPresenter implements ProductContract.ProductDetailsPresenter {

    private ModelHelper modelHelper;

    @Inject
    public ProductDetailsPresenter(ModelHelper modelHelper) {
        super(modelHelper);
        this.modelHelper = modelHelper;
    }

    @Override
    public void findProductInfoDetailsById(long prodId, int type) {
        // The error handler is empty, so a failed product lookup produces no callback; the view
        // hears only about success, through onResult.
        ModelAndView.create(view(ProductContract.ProductView.class), modelHelper)
                .request(service(IProductDetailsService.class).findProductInfoDetailsById(prodId, type), new ViewEvent<ProductContract.ProductView, ProductBean>() {
                    @Override
                    public void call(ProductContract.ProductView view, ProductBean data) {
                        view.onResult(data);
                    }
                }, new ViewEvent<ProductContract.ProductView, ApiException>() {
                    @Override
                    public void call(ProductContract.ProductView view, ApiException data) {

                    }
                });
    }

    @Override
    public void insertBrowsingHistory(String userId, long productId) {
        // Both handlers are empty. From the view's side, recording history neither confirms
        // success nor reports failure.
        ModelAndView.create(view(ProductContract.ProductView.class), modelHelper)
                .request(service(IProductDetailsService.class).insertBrowsingHistory(userId, productId), new ViewEvent<ProductContract.ProductView, String>() {
                    @Override
                    public void call(ProductContract.ProductView view, String data) {

                    }
                }, new ViewEvent<ProductContract.ProductView, ApiException>() {
                    @Override
                    public void call(ProductContract.ProductView view, ApiException data) {

                    }
                });
    }

    @Override
    public void findAppUserArchivesInfo(String userId) {
        // This is the same user lookup as in the personal-centre presenters, but it is taken from
        // IProductDetailsService. Results arrive through onFindUserInfoSuccess and
        // onFindUserInfoFail, separate from onResult.
        ModelAndView.create(view(ProductContract.ProductView.class), modelHelper)
                .request(service(IProductDetailsService.class).findAppUserArchivesInfo(userId), new ViewEvent<ProductContract.ProductView, UserInfoBean>() {
                    @Override
                    public void call(ProductContract.ProductView view, UserInfoBean data) {
                        view.onFindUserInfoSuccess(data);
                    }
                }, new ViewEvent<ProductContract.ProductView, ApiException>() {
                    @Override
                    public void call(ProductContract.ProductView view, ApiException data) {
                        view.onFindUserInfoFail(data.getMessage());
                    }
                });
    }

    @Override
    public void getZmxyAuthEngine(String userId) {
        // The ZmxyBean reply goes to onZmfSuccess. A failure passes only the exception message to
        // onZmfFail.
        ModelAndView.create(view(ProductContract.ProductView.class), modelHelper)
                .request(service(IAuthenService.class).getZmxyAuthEngine(userId), new ViewEvent<ProductContract.ProductView, ZmxyBean>() {
                    @Override
                    public void call(ProductContract.ProductView view, ZmxyBean data) {
                        view.onZmfSuccess(data);
                    }
                }, new ViewEvent<ProductContract.ProductView, ApiException>() {
                    @Override
                    public void call(ProductContract.ProductView view, ApiException data) {
                        view.onZmfFail(data.getMessage());
                    }
                });
    }


}
