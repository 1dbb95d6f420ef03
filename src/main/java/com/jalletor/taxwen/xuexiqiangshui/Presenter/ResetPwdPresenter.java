/*
 * Sends a new password for a phone number and reports the outcome to the ResetPwdView as
 * onSuccess(0) or onError(0). getdata posts phone, and the password under the name newpwd, with
 * the shared appid and apptype headers and the timestamp, nonce and lowercased sign from EXTRA.
 * The request is tagged with this presenter.
 */
package com.jalletor.taxwen.xuexiqiangshui.Presenter;

import com.jalletor.taxwen.xuexiqiangshui.Base.BasePresenter;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.View.ResetPwdView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPwdPresenter extends BasePresenter<ResetPwdView> {
    private ResetPwdView mresetPwdView;

    public ResetPwdPresenter(ResetPwdView resetPwdView) {
        this.mresetPwdView = resetPwdView;
    }

    public void getdata(String phone, String pwd) {
        OkGo.<String>post("https://api.service.example/newswjx/user/updatepwd")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("phone", phone)
                .params("newpwd", pwd)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A transport failure, or a body that isn't JSON, reaches the view as
                        // onError(0).
                        try {
                            // The body is parsed as a JSONObject only to read status; no model
                            // bean is built, because the view receives nothing but the code 0.
                            JSONObject object = new JSONObject(response.body());
                            String status = object.optString("status");
                            // Only the status field decides the outcome; the reply's other fields,
                            // including any message, are ignored, and the view gets no text.
                            if ("200".equals(status)) {

                                mresetPwdView.onSuccess(0);
                            } else {
                                mresetPwdView.onError(0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mresetPwdView.onError(0);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mresetPwdView.onError(0);
                    }
                });
    }
}
