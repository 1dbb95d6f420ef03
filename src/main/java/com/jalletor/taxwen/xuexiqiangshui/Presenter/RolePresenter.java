/*
 * Loads the list of job roles and records a user's chosen role, reporting to a ReloView. getdata
 * posts with only the shared signing headers. On a 200 status it parses the body into RoleBean and
 * passes that bean's data list to setdata; any other status, a parse failure or a transport error
 * reaches no view method. getReloChoosedata posts userId and jobId to the same getJobRoleList
 * endpoint and maps 200 to onSuccess(), and any other status or a transport failure to onError().
 */
package com.jalletor.taxwen.xuexiqiangshui.Presenter;

import com.google.gson.Gson;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasePresenter;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.Model.RoleBean;
import com.jalletor.taxwen.xuexiqiangshui.View.ReloView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONObject;

public class RolePresenter extends BasePresenter<ReloView> {

    /**
     * Role list from the last successful getdata, also kept inside bean. It is public, null until
     * the first 200 reply, and replaced rather than merged on each success.
     */
    public List<RoleBean.DataBean> dataBeans;
    private ReloView reloViews;
    public RoleBean bean;

    public RolePresenter(ReloView reloView) {
        this.reloViews = reloView;
    }

    /**
     * Takes no arguments; the request carries only headers and no form parameters.
     */
    public void getdata() {
        OkGo.<String>post("https://api.service.example/newswjx/user/getJobRoleList")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            JSONObject object = new JSONObject(response.body());
                            String status = object.optString("status");
                            // A non-200 status falls through with no setdata and no error
                            // callback, so the view is not called at all.
                            if ("200".equals(status)) {
                                Gson gson = new Gson();
                                bean = gson.fromJson(response.body(), RoleBean.class);
                                dataBeans = bean.getData();
                                reloViews.setdata(dataBeans);
                            }
                        } catch (Exception e) {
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
                    }
                });
    }

    /**
     * onSuccess() and onError() are called only by this method in the class, so they need no code
     * to tell the calls apart.
     */
    public void getReloChoosedata(String userid, String jobid) {
        OkGo.<String>post("https://api.service.example/newswjx/user/getJobRoleList")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("userId", userid)
                .params("jobId", jobid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String status = object.optString("status");
                            if ("200".equals(status)) {
                                reloViews.onSuccess();
                            } else {
                                reloViews.onError();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        reloViews.onError();
                    }
                });
    }
}
