/*
 * Uploads one feedback entry with up to four optional images as a single multipart request.
 * postFeedBack wraps the user id and text as text/plain parts and turns each non-null file into an
 * image part. The view then receives either the server's result string or the failure message.
 */
package com.ixdabex.moneygovernor.presenter;

import com.ixdabex.moneygovernor.service.IMyService;
import com.ixdabex.moneygovernor.ui.me.contract.IMyContract;

import java.io.File;

import javax.inject.Inject;

import me.melrenor.evderel.event.ViewEvent;
import me.melrenor.evderel.execute.impl.ModelAndView;
import me.melrenor.evderel.mvp.model.ModelHelper;
import me.melrenor.evderel.mvp.presenter.QuickPresenter;
import me.melrenor.evderel.util.ApiException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedBackPresenter extends QuickPresenter implements IMyContract.FeedBackPresenter {

    private ModelHelper modelHelper;

    @Inject
    public FeedBackPresenter(ModelHelper modelHelper) {
        super(modelHelper);
        this.modelHelper = modelHelper;
    }

    @Override
    public void postFeedBack(String userId, String content, File file1, File file2, File file3, File file4) {
        // Wrapped as plain-text parts so they travel as multipart fields next to the images.
        RequestBody user_id = RequestBody.create(MediaType.parse("text/plain"), userId);
        RequestBody feedback_content = RequestBody.create(MediaType.parse("text/plain"), content);
        // An empty slot is passed as null, and Retrofit leaves that part out.
        ModelAndView.create(view(IMyContract.FeedBackView.class), modelHelper)
                .request(service(IMyService.class).postUserFeedbackRecord(user_id, feedback_content,
                        imagePart("image1", file1), imagePart("image2", file2),
                        imagePart("image3", file3), imagePart("image4", file4)), new ViewEvent<IMyContract.FeedBackView, String>() {
                    @Override
                    public void call(IMyContract.FeedBackView view, String data) {
                        // The server's response string is handed to the view unchanged.
                        view.postFeedBackResult(data);
                    }
                }, new ViewEvent<IMyContract.FeedBackView, ApiException>() {
                    @Override
                    public void call(IMyContract.FeedBackView view, ApiException data) {
                        view.postFeedBackFail(data.getMessage());
                    }
                });
    }

    private MultipartBody.Part imagePart(String name, File file) {
        if (file == null) {
            return null;
        }
        return MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
    }
}
