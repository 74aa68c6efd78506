/*
 * Drives the message screen: fetching a page of a user's messages, marking all of them read, and
 * loading a single message, with results sent to MessageContract.View. Each method wraps an
 * IMsgService call in ModelAndView. Its ApiException handler passes only the exception message to
 * the matching fail callback. Only the page fetch checks its input before sending a request.
 */
package com.ixdabex.moneygovernor.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixdabex.moneygovernor.bean.MessageListBean;
import com.ixdabex.moneygovernor.service.IMsgService;
import com.ixdabex.moneygovernor.ui.message.MessageContract;
import com.growingio.android.sdk.agent.VdsAgent;

import javax.inject.Inject;

import me.melrenor.evderel.event.ViewEvent;
import me.melrenor.evderel.execute.impl.ModelAndView;
import me.melrenor.evderel.mvp.model.ModelHelper;
import me.melrenor.evderel.mvp.presenter.QuickPresenter;
import me.melrenor.evderel.util.ApiException;

public class MsgPresenter extends QuickPresenter implements MessageContract.MsgPresenter {


    private ModelHelper modelHelper;

    @Inject
    public MsgPresenter(ModelHelper modelHelper) {
        super(modelHelper);
        this.modelHelper = modelHelper;
    }

    @Override
    public void findUserMsgPageList(Context context, int pageNo, String userId, int pageSize) {
        // A null or empty userId never reaches the service. A short toast, shown through
        // VdsAgent.showToast, tells the user the user id must not be empty, and the view gets
        // neither onSuccess nor onFail.
        if (TextUtils.isEmpty(userId)) {
            VdsAgent.showToast(Toast.makeText(context,"用户id不能为空",Toast.LENGTH_SHORT));
        } else {
            // The service takes userId, pageSize, pageNo, while this method receives pageNo before
            // userId, so the argument order is rearranged here.
            ModelAndView.create(view(MessageContract.View.class), modelHelper)
                    .request(service(IMsgService.class).findUserMsgPageList(userId, pageSize, pageNo), new ViewEvent<MessageContract.View, MessageListBean>() {
                        @Override
                        public void call(MessageContract.View view, MessageListBean data) {
                            view.onSuccess(data);
                        }
                    }, new ViewEvent<MessageContract.View, ApiException>() {
                        @Override
                        public void call(MessageContract.View view, ApiException data) {
                            view.onFail(data.getMessage());
                        }
                    });
        }
    }

    @Override
    public void onekeyReadMsg(String userId) {
        // There is no empty check here, so whatever userId is given goes straight to the service.
        // The String reply is ignored, and only oneKeySuccess is signalled.
        ModelAndView.create(view(MessageContract.View.class), modelHelper)
                .request(service(IMsgService.class).onekeyReadMsg(userId), new ViewEvent<MessageContract.View, String>() {
                    @Override
                    public void call(MessageContract.View view, String data) {
                        view.oneKeySuccess();
                    }
                }, new ViewEvent<MessageContract.View, ApiException>() {
                    @Override
                    public void call(MessageContract.View view, ApiException data) {
                        view.oneKeyFail(data.getMessage());
                    }
                });
    }

    @Override
    public void findwaitToReadMsgByid(long id) {
        ModelAndView.create(view(MessageContract.View.class), modelHelper)
                .request(service(IMsgService.class).findwaitToReadMsgByid(id), new ViewEvent<MessageContract.View, MessageListBean.RecordsBean>() {
                    @Override
                    public void call(MessageContract.View view, MessageListBean.RecordsBean data) {
                        view.onDetailsSuccess();
                    }
                }, new ViewEvent<MessageContract.View, ApiException>() {
                    @Override
                    public void call(MessageContract.View view, ApiException data) {
                        view.onDetailsFail(data.getMessage());
                    }
                });
    }
}
