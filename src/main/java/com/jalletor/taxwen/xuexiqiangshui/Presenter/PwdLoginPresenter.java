/*
 * Drives four login-related requests and reports each to one PwdLoginView, keyed by a code: 0 for
 * phone-and-password login, 1 for third-party login, 2 for the getAliPayInfo lookup from an auth
 * code, and 3 for the bootuser device call. Every request posts form parameters with the same
 * appid and apptype headers and the timestamp, nonce and lowercased sign read from EXTRA, and
 * every request is tagged with this presenter. A 200 status leads to onSuccess(code); any other
 * status goes to onError(code, statusMessage), so the server's text can reach the user. The three
 * parsed beans are kept in fields, and each is replaced when its own call succeeds.
 */
package com.jalletor.taxwen.xuexiqiangshui.Presenter;

import com.google.gson.Gson;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasePresenter;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.Model.AlipayMessBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.PersonalInfoBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.ThirdLoginBean;
import com.jalletor.taxwen.xuexiqiangshui.View.PwdLoginView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PwdLoginPresenter extends BasePresenter<PwdLoginView> {

    private String TAG = "PwdLoginPresenter";
    private PwdLoginView mpwdLoginView;
    /**
     * Bean from the last successful password login, handed to setDate; it is null until one
     * succeeds.
     */
    private PersonalInfoBean personalInfoBean;
    private ThirdLoginBean thirdLoginBean;
    /**
     * Bean from the last successful getalipaymess reply; it is overwritten on each 200 reply.
     */
    private AlipayMessBean alipayMessBean;

    public PwdLoginPresenter(PwdLoginView pwdLoginView) {
        this.mpwdLoginView = pwdLoginView;
    }

    /**
     * imei is sent as a plain parameter alongside phone and pwd. The request is built into a local
     * PostRequest and executed separately, which behaves the same as chaining execute.
     */
    public void getData(String phone, String pwd, String imei) {

        PostRequest<String> post = OkGo.<String>post("https://api.service.example/newswjx/user/loginpwd")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("phone", phone)
                .params("pwd", pwd)
                .params("imei", imei);

        post.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                // Exception is caught here, unlike the other calls in this class. A body that
                // isn't JSON, a Gson failure or an error from the view is printed and reported as
                // onError(0).
                try {
                    JSONObject object = new JSONObject(response.body());
                    String status = object.optString("status");
                    // statusMessage is read before the status check so that a non-200 reply can
                    // pass the server's text to onError.
                    String statusMessage = object.optString("statusMessage");

                    if ("200".equals(status)) {

                        Gson gson = new Gson();
                        personalInfoBean = gson.fromJson(response.body(), PersonalInfoBean.class);
                        // setDate gets the bean before onSuccess(0), so the view's success handler
                        // can already use it.
                        mpwdLoginView.setDate(personalInfoBean);
                        mpwdLoginView.onSuccess(0);

                    } else {
                        mpwdLoginView.onError(0,statusMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mpwdLoginView.onError(0, "");
                }

            }

            // A transport failure is passed to the view as onError(0) too.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mpwdLoginView.onError(0, "");
            }
        });

    }

    /**
     * thirdType is sent under the name loginType and thirdId under thirdUserId, so the server's
     * field names differ from the parameter names here.
     */
    public void getThirdLogin(String thirdType, String thirdId, String imei) {
        OkGo.<String>post("https://api.service.example/newswjx/user/thirdLogin")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("loginType", thirdType)
                .params("thirdUserId", thirdId)
                .params("imei", imei)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {

                            JSONObject object = new JSONObject(response.body());
                            String status = object.optString("status");
                            String statusMessage = object.optString("statusMessage");
                            if ("200".equals(status)) {
                                // Here onSuccess(1) fires before setthirLogin, the reverse of the
                                // password login, so the view hears of success before the
                                // ThirdLoginBean arrives.
                                mpwdLoginView.onSuccess(1);

                                Gson gson = new Gson();
                                thirdLoginBean = gson.fromJson(response.body(), ThirdLoginBean.class);
                                mpwdLoginView.setthirLogin(thirdLoginBean);


                            } else {
                                mpwdLoginView.onError(1,statusMessage);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network or HTTP failure is mapped to onError(1) with no server
                        // message, so the view has to supply its own text.
                        mpwdLoginView.onError(1, "");
                    }
                });
    }

    /**
     * authcode is posted as code; on 200 the body becomes an AlipayMessBean, which is passed to
     * setalipay before onSuccess(2).
     */
    public void getalipaymess(String authcode) {

        OkGo.<String>post("https://api.service.example/newswjx/user/getAliPayInfo")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("code", authcode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String status = object.optString("status");
                            String statusMessage = object.optString("statusMessage");
                            if ("200".equals(status)) {

                                Gson gson = new Gson();
                                alipayMessBean = gson.fromJson(response.body(), AlipayMessBean.class);
                                mpwdLoginView.setalipay(alipayMessBean);
                                mpwdLoginView.onSuccess(2);

                            } else {
                                mpwdLoginView.onError(2,statusMessage);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mpwdLoginView.onError(2, "");
                    }
                });
    }

    /**
     * Posts the user and device identifiers; a 200 status only triggers onSuccess(3), and the body
     * is not parsed any further.
     */
    public void onlylogin(String userid, String imei, String deviceid, String devicetype) {

        OkGo.<String>post("https://api.service.example/newswjx/user/bootuser")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("userid", userid)
                .params("imei", imei)
                .params("deviceid", deviceid)
                .params("devicetype", devicetype)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String status = object.optString("status");
                            String statusMessage = object.optString("statusMessage");
                            if ("200".equals(status)) {

                                mpwdLoginView.onSuccess(3);

                            } else {
                                mpwdLoginView.onError(3,statusMessage);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    // Unlike the other three calls, a transport failure here reaches no view
                    // method, so code 3 is reported only for server replies.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }
}
