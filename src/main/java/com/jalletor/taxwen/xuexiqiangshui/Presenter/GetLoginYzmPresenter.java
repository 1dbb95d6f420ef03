/*
 * Sends the login-related requests for one view. getdata posts a phone and type, getLoginData
 * posts phone, code and device and third-party fields, getThirdLogin posts third-party ids,
 * getalipaymess posts a code, and onlylogin posts user and device ids. Each attaches the shared
 * signed headers from EXTRA, checks whether the JSON status is "200", and calls onSuccess or
 * onError with its own code, 0 through 4 in that order. getLoginData, getThirdLogin and
 * getalipaymess also map the whole body with Gson into a bean kept in a field and pass it to
 * setdata, setthirLogin or setalipay. onlylogin does not tell the view about transport failures.
 */
package com.jalletor.taxwen.xuexiqiangshui.Presenter;

import com.google.gson.Gson;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasePresenter;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.Model.AlipayMessBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.PersonalInfoBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.ThirdLoginBean;
import com.jalletor.taxwen.xuexiqiangshui.View.GetLoginYzmView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLoginYzmPresenter extends BasePresenter<GetLoginYzmView> {
    public static String TAG = GetLoginYzmPresenter.class.getSimpleName();
    private GetLoginYzmView mgetLoginYzmView;
    /**
     * The next three fields each hold the last successful reply of their own request and are
     * overwritten by the next success.
     */
    private PersonalInfoBean personalInfoBean;
    private ThirdLoginBean thirdLoginBean;
    private AlipayMessBean alipayMessBean;

    public GetLoginYzmPresenter(GetLoginYzmView mgetLoginYzmView) {
        this.mgetLoginYzmView = mgetLoginYzmView;
    }

    /**
     * Reports only a status through code 0; no reply data is parsed or kept.
     */
    public void getdata(String phone, int type) {
        OkGo.<String>post("https://api.service.example/newswjx/user/logincode")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("phone", phone)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // optString reads {"status":200} as "200" and a missing status as "",
                            // so only a 200 reply reaches onSuccess(0).
                            if ("200".equals(jsonObject.optString("status"))) {
                                mgetLoginYzmView.onSuccess(0);
                            } else {
                                mgetLoginYzmView.onError(0);
                            }
                        } catch (JSONException e) {
                            // Only JSONException is caught. A body that is not JSON is printed and
                            // the view gets no callback for code 0.
                            e.printStackTrace();
                        }
                    }

                    // A transport failure also reports onError(0). The view sees one error path
                    // whether the server refused or the request never completed.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mgetLoginYzmView.onError(0);
                    }
                });
    }

    /**
     * All six values go out in one form; ninkname is sent under the key nickName.
     */
    public void getLoginData(String phone, String code, String imei, String loginType, String thirdUserId, String ninkname) {
        OkGo.<String>post("https://api.service.example/newswjx/user/login")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("phone", phone)
                .params("code", code)
                .params("imei", imei)
                .params("loginType", loginType)
                .params("thirdUserId", thirdUserId)
                .params("nickName", ninkname)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if ("200".equals(jsonObject.optString("status"))) {
                                // onSuccess(1) fires before the body is mapped and passed to
                                // setdata. A view must not read the user data inside its success
                                // handler for code 1.
                                mgetLoginYzmView.onSuccess(1);
                                Gson gson = new Gson();
                                // Gson maps the full reply, status included, into
                                // PersonalInfoBean; the view receives that same object.
                                personalInfoBean = gson.fromJson(response.body(), PersonalInfoBean.class);
                                mgetLoginYzmView.setdata(personalInfoBean);
                            } else {
                                mgetLoginYzmView.onError(1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    // A transport failure reports onError(1) as well.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A transport failure reports code 1 too, so the view cannot tell it apart
                        // from a refused login.
                        mgetLoginYzmView.onError(1);
                    }
                });
    }

    //第3方登陆
    public void getThirdLogin(String loginType, String thirdUserId, String imei) {
        // Sends loginType, thirdUserId and imei, with no phone or code. A 200 reply is returned as
        // a ThirdLoginBean under code 2.
        OkGo.<String>post("https://api.service.example/newswjx/user/thirdLogin")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("loginType", loginType)
                .params("thirdUserId", thirdUserId)
                .params("imei", imei)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if ("200".equals(jsonObject.optString("status"))) {
                                // As with code 1, onSuccess(2) comes before setthirLogin, so the
                                // bean is not yet with the view when success is handled.
                                mgetLoginYzmView.onSuccess(2);
                                Gson gson = new Gson();
                                thirdLoginBean = gson.fromJson(response.body(), ThirdLoginBean.class);
                                mgetLoginYzmView.setthirLogin(thirdLoginBean);
                            } else {
                                mgetLoginYzmView.onError(2);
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
                        mgetLoginYzmView.onError(2);
                    }
                });
    }

    /**
     * Sends only the given code and, on a 200 status, delivers the reply as an AlipayMessBean
     * through setalipay.
     */
    public void getalipaymess(String code) {
        OkGo.<String>post("https://api.service.example/newswjx/user/getAliPayInfo")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("code", code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if ("200".equals(jsonObject.optString("status"))) {
                                Gson gson = new Gson();
                                alipayMessBean = gson.fromJson(response.body(), AlipayMessBean.class);
                                // Here the bean is handed over before onSuccess(3), the opposite
                                // order to codes 1 and 2. The view already holds the data when it
                                // handles this success.
                                mgetLoginYzmView.setalipay(alipayMessBean);
                                mgetLoginYzmView.onSuccess(3);
                            } else {
                                mgetLoginYzmView.onError(3);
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
                        // A transport failure reports code 3, the same as a refused status.
                        mgetLoginYzmView.onError(3);
                    }
                });
    }

    /**
     * 刷新用户
     */
    public void onlylogin(String userid, String imei, String deviceid, String devicetype) {
        // Sends userid, imei, deviceid and devicetype; the view only learns success or failure
        // through code 4.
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
                            JSONObject jsonObject = new JSONObject(response.body());
                            if ("200".equals(jsonObject.optString("status"))) {
                                Gson gson = new Gson();
                                // No data is parsed from a successful reply; onSuccess(4) is the
                                // whole result.
                                mgetLoginYzmView.onSuccess(4);
                            } else {
                                mgetLoginYzmView.onError(4);
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON is printed, and the view gets no callback
                            // for code 4.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Unlike the other four requests, a transport failure here only runs
                        // OkGo's default handling and never reaches the view.
                        super.onError(response);
                    }
                });
    }
}
