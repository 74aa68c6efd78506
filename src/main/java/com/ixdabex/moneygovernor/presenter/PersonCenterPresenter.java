/*
 * Backs the personal-centre info screen: loading the user's archive info, uploading a new avatar
 * and changing gender, each reported to IPersonCenterInfoView. Every method goes through
 * ModelAndView with a success handler and an ApiException handler. The avatar upload also writes
 * to static fields of RequestInterceptor before building its request, so that state is shared with
 * the network layer across calls.
 */
package com.ixdabex.moneygovernor.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ixdabex.moneygovernor.bean.UserInfoBean;
import com.ixdabex.moneygovernor.net.RequestInterceptor;
import com.ixdabex.moneygovernor.service.IPersonCenterService;
import com.ixdabex.moneygovernor.ui.me.contract.IPersonCenterContract;
import com.growingio.android.sdk.agent.VdsAgent;

import io.reactivex.Flowable;

import java.io.File;

import javax.inject.Inject;

import me.melrenor.evderel.event.ViewEvent;
import me.melrenor.evderel.execute.impl.ModelAndView;
import me.melrenor.evderel.mvp.model.ModelHelper;
import me.melrenor.evderel.mvp.presenter.QuickPresenter;
import me.melrenor.evderel.util.ApiException;
import me.melrenor.evderel.util.RespBase;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonCenterPresenter extends QuickPresenter implements IPersonCenterContract.IPersonCenterInfoPresenter {
    private ModelHelper modelHelper;

    @Inject
    public PersonCenterPresenter(ModelHelper modelHelper) {
        super(modelHelper);
        this.modelHelper = modelHelper;
    }

    /**
     * Holds the multipart part of the most recent avatar upload. It is overwritten on each upload
     * and read only inside modifyUserHeadUrl.
     */
    private MultipartBody.Part filePart = null;

    @Override
    public void findAppUserArchivesInfo(String userId) {
        ModelAndView.create(view(IPersonCenterContract.IPersonCenterInfoView.class), modelHelper)
                .request(service(IPersonCenterService.class).findAppUserArchivesInfo(userId), new ViewEvent<IPersonCenterContract.IPersonCenterInfoView, UserInfoBean>() {
                    @Override
                    public void call(IPersonCenterContract.IPersonCenterInfoView view, UserInfoBean data) {
                        view.onSuccessInfo(data);
                    }
                }, new ViewEvent<IPersonCenterContract.IPersonCenterInfoView, ApiException>() {
                    // This error handler is empty. A failed load therefore produces no view
                    // callback: neither onSuccessInfo nor any error signal.
                    @Override
                    public void call(IPersonCenterContract.IPersonCenterInfoView view, ApiException data) {

                    }
                });
    }

    @Override
    public void modifyUserHeadUrl(Context context,File headFile, String userId) {
        // A null file stops the upload with a short toast saying the avatar must not be empty. In
        // that case the view gets neither onHeaderSuccess nor onHeaderFail.
        if (headFile==null){
            VdsAgent.showToast(Toast.makeText(context,"头像不能为空",Toast.LENGTH_SHORT));
        }else{
            filePart = MultipartBody.Part.createFormData("file", "", RequestBody.create(MediaType.parse("image/*"), headFile));
            RequestBody UserId = RequestBody.create(MediaType.parse("text/plain"), userId);
            // These static writes are made before the call is built. The "userId" entry in
            // extraMap is replaced on each upload, so a later upload for another user overwrites
            // it.
            RequestInterceptor.outSign = true;
            RequestInterceptor.extraMap.put("userId",userId);
            Flowable<RespBase<String>> call = service(IPersonCenterService.class).modifyUserHeaderUrl(UserId, filePart);
            ModelAndView.create(view(IPersonCenterContract.IPersonCenterInfoView.class), modelHelper)
                    .request(call, new ViewEvent<IPersonCenterContract.IPersonCenterInfoView, String>() {
                        @Override
                        public void call(IPersonCenterContract.IPersonCenterInfoView view, String data) {
                            view.onHeaderSuccess();
                        }
                    }, new ViewEvent<IPersonCenterContract.IPersonCenterInfoView, ApiException>() {
                        @Override
                        public void call(IPersonCenterContract.IPersonCenterInfoView view, ApiException data) {
                            view.onHeaderFail(data.getMessage());
                        }
                    });
        }
    }

    @Override
    public void modifyUserGender(String userId, int  gender) {
        // The int gender is forwarded as given, with no range check. The server's String reply is
        // handed to onGenderSuccess.
        ModelAndView.create(view(IPersonCenterContract.IPersonCenterInfoView.class), modelHelper)
                .request(service(IPersonCenterService.class).modifyUserGender(userId, gender), new ViewEvent<IPersonCenterContract.IPersonCenterInfoView, String>() {
                    @Override
                    public void call(IPersonCenterContract.IPersonCenterInfoView view, String data) {
                        view.onGenderSuccess(data);
                    }
                }, new ViewEvent<IPersonCenterContract.IPersonCenterInfoView, ApiException>() {
                    @Override
                    public void call(IPersonCenterContract.IPersonCenterInfoView view, ApiException data) {
                        view.onGenderFail(data.getMessage());
                    }
                });
    }
}
