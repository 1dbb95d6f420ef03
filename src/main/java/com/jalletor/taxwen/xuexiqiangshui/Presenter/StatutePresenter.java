/*
 * Loads pages of the statute feed from its own server, with the signed headers that EXTRA holds at
 * call time. On a "200" status the body is parsed into an InformationlistBean, kept in a field,
 * and its data goes to the view before code 0; any other status gives onError(0). A body that
 * isn't JSON is only printed, and the view hears nothing.
 */
package com.jalletor.taxwen.xuexiqiangshui.Presenter;

import com.google.gson.Gson;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasePresenter;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.Model.InformationlistBean;
import com.jalletor.taxwen.xuexiqiangshui.View.StatuteView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

/**
 * The statute feed. The view hears code 0.
 */
public class StatutePresenter extends BasePresenter<StatuteView> {
    private StatuteView mstatuteView;
    /**
     * The last page parsed; each success replaces it.
     */
    private InformationlistBean informationlistBean;

    public StatutePresenter(StatuteView statuteView) {
        this.mstatuteView = statuteView;
    }

    public void getInformationdata(String userId, String type, String channelId, String articleName, String pageNo, String pageSize) {
        // Tagged with this presenter so OkGo can cancel it by that tag; EXTRA.mysign must be set,
        // since it is lower-cased here.
        OkGo.<String>post("https://api.statute-service.example/newswjx/article/getArticleList")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("userId", userId)
                .params("type", type)
                .params("channelId", channelId)
                .params("articleName", articleName)
                .params("pageNo", pageNo)
                .params("pageSize", pageSize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if ("200".equals(object.optString("status"))) {
                                // The body is parsed a second time, now into the bean, once the
                                // status check has passed.
                                informationlistBean = new Gson().fromJson(response.body(), InformationlistBean.class);
                                mstatuteView.setListdata(informationlistBean.getData());
                                mstatuteView.onSuccess(0);
                            } else {
                                mstatuteView.onError(0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
