/*
 * Presenter for third-party login, serving two separate views: one checks a phone number, the
 * other logs in with that phone plus the third-party credentials. Each method gets its own
 * contract view type through view(...), sends one IThreePartyService request through ModelAndView,
 * and forwards either the success payload or the ApiException message to that view's Success or
 * Fail callback. The class implements both presenter interfaces, so the two flows share this
 * instance and its ModelHelper but no other state.
 */
package com.ixdabex.moneygovernor.presenter;

import com.ixdabex.moneygovernor.bean.ThreePartyBean;
import com.ixdabex.moneygovernor.service.IThreePartyService;
import com.ixdabex.moneygovernor.ui.login.contract.IThreePartyContract;

import javax.inject.Inject;

import me.melrenor.evderel.event.ViewEvent;
import me.melrenor.evderel.execute.impl.ModelAndView;
import me.melrenor.evderel.mvp.model.ModelHelper;
import me.melrenor.evderel.mvp.presenter.QuickPresenter;
import me.melrenor.evderel.util.ApiException;

public class ThreePartyPresenter extends QuickPresenter implements IThreePartyContract.IfUserPresenter,IThreePartyContract.ThreePartyPresenter {

    /**
     * Kept so that each request can hand it to ModelAndView.create.
     */
    ModelHelper modelHelper;

    @Inject
    public ThreePartyPresenter(ModelHelper modelHelper) {
        super(modelHelper);
        this.modelHelper = modelHelper;
    }

    @Override
    public void postIfUser(String phone) {
        // The raw String reply from regverifyMobie goes straight to IfUserSuccess without being
        // interpreted here, so the view decides what the answer means.
        ModelAndView.create(view(IThreePartyContract.IfUserView.class), modelHelper)
                .request(service(IThreePartyService.class).regverifyMobie(phone),
                        new ViewEvent<IThreePartyContract.IfUserView, String>() {
                            @Override
                            public void call(IThreePartyContract.IfUserView view, String data) {
                                view.IfUserSuccess(data);
                            }
                        }, new ViewEvent<IThreePartyContract.IfUserView, ApiException>() {
                    @Override
                    public void call(IThreePartyContract.IfUserView view, ApiException data) {
                                view.IfUserFail(data.getMessage());
                    }
                });
    }

    /**
     * 第三方登录
     * @param accessToken    第三方登录获取的 openId 或 access_token
     * @param phone
     * @param openId
     * @param loginSource   登录方式
     * @param code          验证码
     * @param pwd           密码
     */
    @Override
    public void postThreeParty(String accessToken,String phone,String openId,int loginSource,String code,String pwd) {
        // All six arguments are forwarded in the order loginOtherByPhone declares them. Null
        // Strings are dropped from the form body by Retrofit, while loginSource is always sent.
        ModelAndView.create(view(IThreePartyContract.ThreePartyView.class), modelHelper)
                .request(service(IThreePartyService.class).loginOtherByPhone(accessToken,phone,openId,loginSource,code,pwd),
                        new ViewEvent<IThreePartyContract.ThreePartyView, ThreePartyBean>() {
                            @Override
                            public void call(IThreePartyContract.ThreePartyView view, ThreePartyBean data) {
                                view.ThreePartySuccess(data);
                            }
                        }, new ViewEvent<IThreePartyContract.ThreePartyView, ApiException>() {
                    @Override
                    public void call(IThreePartyContract.ThreePartyView view, ApiException data) {
                                view.ThreePartyFail(data.getMessage());
                    }
                });
    }

}
