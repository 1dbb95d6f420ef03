/*
 * Posts two phone-based requests and reports to one view: getData sends phone and type, and YzCode
 * sends phone and the code entered. Both attach the shared signed headers from EXTRA and use code
 * 0 or 1 in that order. Success means a JSON status of "200". A different status, a body that is
 * not JSON, or a transport error each leads to onError with the same code. The view therefore gets
 * one error path whichever way the request failed.
 */
package com.jalletor.taxwen.xuexiqiangshui.Presenter;

import com.jalletor.taxwen.xuexiqiangshui.Base.BasePresenter;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.View.FinfPwdView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPwdPresenter extends BasePresenter<FinfPwdView> {
    /**
     * This is the view that every callback in this class goes to.
     */
    private FinfPwdView mfinfPwdView;

    public FindPwdPresenter(FinfPwdView finfPwdView) {
        mfinfPwdView = finfPwdView;
    }

    /**
     * type is passed through as a string; the values it may take are chosen by the caller.
     */
    public void getData(String phone, String type) {
        OkGo.<String>post("https://api.service.example/newswjx/user/updatecode")
                .tag(this)
                .headers("appid","YOUR_APP_ID")
                .headers("apptype","android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("phone", phone)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject=new JSONObject(response.body());
                            // optString makes a numeric 200 read as "200"; a missing status reads
                            // as "", which leads to onError(0).
                            if("200".equals(jsonObject.optString("status"))){
                                mfinfPwdView.onSuccess(0);
                            }else {
                                mfinfPwdView.onError(0);
                            }
                        } catch (JSONException e) {
                            // A body that is not a JSON object is logged and reported as an error,
                            // as is a transport failure.
                            e.printStackTrace();
                            mfinfPwdView.onError(0);
                        }
                    }

                    // super.onError keeps OkGo's default handling before the view is told.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mfinfPwdView.onError(0);
                    }
                });
    }
    /**
     * Nothing here links this call to an earlier getData; whether the code matches that phone is
     * decided by the server.
     */
    public void YzCode(String phone,String code){
        OkGo.<String>post("https://api.service.example/newswjx/user/updateCheckCode")
                .tag(this)
                .headers("appid","YOUR_APP_ID")
                .headers("apptype","android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("phone", phone)
                .params("code", code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject=new JSONObject(response.body());
                            if("200".equals(jsonObject.optString("status"))){
                                // Success here carries no data; the view only learns that the
                                // check passed, through code 1.
                                mfinfPwdView.onSuccess(1);
                            }else {
                                mfinfPwdView.onError(1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed body leads to onError(1), just as a refused status does.
                            mfinfPwdView.onError(1);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The super call runs first so that OkGo's own error handling is not
                        // skipped.
                        super.onError(response);
                        mfinfPwdView.onError(1);
                    }
                });
    }



}
