package com.jalletor.taxwen.xuexiqiangshui.Presenter;

import android.util.Base64;

import com.google.gson.Gson;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasePresenter;
import com.jalletor.taxwen.xuexiqiangshui.Model.HaedImgBean;
import com.jalletor.taxwen.xuexiqiangshui.View.UpdateUserView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

/**
 * Changes the user's profile. The codes the view hears: 0 nickname saved, 1 gender set to male,
 * 2 gender set to female, 7 avatar saved.
 */
public class UpdateUserPresenter extends BasePresenter<UpdateUserView> {
    private static final String HOST = "https://api.service.example/newswjx/";
    private UpdateUserView mupdateUserView;

    public UpdateUserPresenter(UpdateUserView updateUserView) {
        this.mupdateUserView = updateUserView;
    }

    /**
     * Tells the view the code on status "200", after handing it the body's data, and the error
     * otherwise. A body that isn't JSON is only printed.
     */
    private class Reply extends StringCallback {
        private final int code;

        Reply(int code) {
            this.code = code;
        }

        void setData(String body) {
        }

        @Override
        public void onSuccess(Response<String> response) {
            try {
                JSONObject object = new JSONObject(response.body());
                if ("200".equals(object.optString("status"))) {
                    setData(response.body());
                    mupdateUserView.onSuccess(code);
                } else {
                    mupdateUserView.onError(code);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void getnick(String userId, String nickname) {
        post(HOST + "user/updateNickName")
                .params("userId", userId)
                .params("nickname", nickname)
                .execute(new Reply(0));
    }

    /**
     * gender is "1" for male and "2" for female.
     */
    public void getsex(String userId, String gender) {
        post(HOST + "user/updateSex")
                .params("userId", userId)
                .params("gender", gender)
                .execute(new Reply("1".equals(gender) ? 1 : 2));
    }

    /**
     * Uploads a JPEG, Base64-encoded; the answer holds the stored image's path.
     */
    public void getImgdata(String userId, byte[] jpeg) {
        post(HOST + "user/updateHeadImg")
                .params("userId", userId)
                .params("headimg", jpeg == null ? "" : Base64.encodeToString(jpeg, Base64.NO_WRAP))
                .execute(new Reply(7) {
                    @Override
                    void setData(String body) {
                        mupdateUserView.sethandimg(new Gson().fromJson(body, HaedImgBean.class));
                    }
                });
    }
}
