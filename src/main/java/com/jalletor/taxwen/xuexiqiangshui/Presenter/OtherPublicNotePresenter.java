/*
 * Fetches one page of public article notes for a user and hands the parsed list to the
 * OtherPublicNoteView. getData posts userid, pageNo and pageSize as form parameters with the
 * shared signing headers from EXTRA, then checks the JSON status. On 200 the whole body is parsed
 * into OtherPublicNoteBean, only its getData() part goes to setdata, and onSuccess(0) follows; any
 * other status gives onError(0).
 */
package com.jalletor.taxwen.xuexiqiangshui.Presenter;

import com.google.gson.Gson;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasePresenter;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.Model.OtherPublicNoteBean;
import com.jalletor.taxwen.xuexiqiangshui.View.OtherPublicNoteView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

public class OtherPublicNotePresenter extends BasePresenter<OtherPublicNoteView> {

    public String TAG = "SeniorStatutePresenter";
    public OtherPublicNoteView otherPublicNoteView;
    /**
     * Holds the latest parsed page; each successful call overwrites it, so earlier pages are not
     * accumulated here.
     */
    public OtherPublicNoteBean otherPublicNoteBean;

    public OtherPublicNotePresenter(OtherPublicNoteView otherPublicNoteBeanView) {
        this.otherPublicNoteView = otherPublicNoteBeanView;
    }


    /**
     * The paging values are sent as the strings given; the presenter neither checks nor converts
     * them.
     */
    public void getData(String userid, String pageNo, String pageSize) {
        OkGo.<String>post("https://api.service.example/newswjx/userNote/findPublicArticleNote")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("userid", userid)
                .params("pageNo", pageNo)
                .params("pageSize", pageSize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String status = object.optString("status");
                            if ("200".equals(status)) {
                                Gson gson = new Gson();
                                otherPublicNoteBean = gson.fromJson(response.body(), OtherPublicNoteBean.class);
                                otherPublicNoteView.setdata(otherPublicNoteBean.getData());
                                otherPublicNoteView.onSuccess(0);

                            } else {
                                otherPublicNoteView.onError(0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
}
