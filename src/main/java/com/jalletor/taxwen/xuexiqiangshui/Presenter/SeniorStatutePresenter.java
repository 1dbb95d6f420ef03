/*
 * Fetches one page of articles that match a set of search filters and passes the parsed result to
 * a SeniorStatuteView. Both request methods send the same signed headers and form parameters, with
 * type fixed to "0" and channelId fixed to "5". They differ only in the tag under which OkGo
 * registers the request. A reply counts as success only when its JSON status is "200". Then Gson
 * parses the body into a SeniorStatuteBean, which is stored in the shared field and handed to the
 * view through setListData, followed by onSuccess(0); every other outcome ends in onError(0).
 */
package com.jalletor.taxwen.xuexiqiangshui.Presenter;

import com.google.gson.Gson;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasePresenter;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.Model.SeniorStatuteBean;
import com.jalletor.taxwen.xuexiqiangshui.View.SeniorStatuteView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

public class SeniorStatutePresenter extends BasePresenter<SeniorStatuteView> {
    /**
     * The view that receives every result. It is set only by the constructor, and both methods'
     * callbacks call it whenever a reply arrives.
     */
    public SeniorStatuteView mseniorStatuteView;
    public String TAG = "SeniorStatutePresenter";
    /**
     * Holds the last page parsed successfully by either method. Each success overwrites it, so it
     * holds whichever reply arrived last, which need not be the last one requested.
     */
    private SeniorStatuteBean seniorStatuteBean;

    public SeniorStatutePresenter(SeniorStatuteView seniorStatuteView) {
        this.mseniorStatuteView = seniorStatuteView;
    }

    /**
     * Posts the search as form parameters, sending all ten arguments as given. Paging therefore
     * depends entirely on the caller's pageNo and pageSize strings. The request is tagged with
     * this presenter, so cancelling OkGo requests by the presenter's tag reaches it.
     */
    public void getListdata(String userId, String articleName, String solrType, String content, String referenceNumber, String referenceOrganizationName, String startPublishTime, String endPublishTime, String pageNo, String pageSize) {
        // The timestamp, nonce and signature are read from the shared EXTRA fields when the
        // request is built, and the signature is sent in lowercase.
        OkGo.<String>post("https://api.statute-service.example/newswjx/article/getArticleList")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("userId", userId)
                .params("type", "0")
                .params("channelId", "5")
                .params("articleName", articleName)
                .params("solrType", solrType)
                .params("content", content)
                .params("referenceNumber", referenceNumber)
                .params("referenceOrganizationName", referenceOrganizationName)
                .params("startPublishTime", startPublishTime)
                .params("endPublishTime", endPublishTime)
                .params("pageNo", pageNo)
                .params("pageSize", pageSize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // optString turns a missing status into "" and a numeric 200 into
                            // "200". So both the string and the number form pass, and an absent
                            // field falls through to onError(0).
                            if ("200".equals(object.optString("status"))) {
                                Gson gson = new Gson();
                                // The body is parsed a second time, now into the bean. If it
                                // doesn't fit, the exception skips both setListData and onSuccess.
                                seniorStatuteBean = gson.fromJson(response.body(), SeniorStatuteBean.class);
                                // setListData runs before onSuccess(0), so the view already holds
                                // the data when it is told the request succeeded.
                                mseniorStatuteView.setListData(seniorStatuteBean);
                                mseniorStatuteView.onSuccess(0);
                            } else {
                                mseniorStatuteView.onError(0);
                            }
                        } catch (Exception e) {
                            // A body that isn't JSON, or doesn't fit the bean, is printed and
                            // reported as onError(0), as a transport failure is.
                            e.printStackTrace();
                            mseniorStatuteView.onError(0);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Uses the same code 0 as a non-200 status, so the view cannot tell a
                        // network failure from a rejected request.
                        super.onError(response);
                        mseniorStatuteView.onError(0);
                    }
                });
    }

    /**
     * Same request and callbacks as getListdata, but registered under the string tag "content"
     * instead of the presenter. Cancelling by that string reaches it; cancelling by the
     * presenter's tag does not.
     */
    public void getListdatacopy(String userId, String articleName, String solrType, String content, String referenceNumber, String referenceOrganizationName, String startPublishTime, String endPublishTime, String pageNo, String pageSize) {
        OkGo.<String>post("https://api.statute-service.example/newswjx/article/getArticleList")
                .tag("content")
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("userId", userId)
                .params("type", "0")
                .params("channelId", "5")
                .params("articleName", articleName)
                .params("solrType", solrType)
                .params("content", content)
                .params("referenceNumber", referenceNumber)
                .params("referenceOrganizationName", referenceOrganizationName)
                .params("startPublishTime", startPublishTime)
                .params("endPublishTime", endPublishTime)
                .params("pageNo", pageNo)
                .params("pageSize", pageSize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if ("200".equals(object.optString("status"))) {
                                Gson gson = new Gson();
                                seniorStatuteBean = gson.fromJson(response.body(), SeniorStatuteBean.class);
                                mseniorStatuteView.setListData(seniorStatuteBean);
                                mseniorStatuteView.onSuccess(0);
                            } else {
                                mseniorStatuteView.onError(0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mseniorStatuteView.onError(0);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mseniorStatuteView.onError(0);
                    }
                });
    }
}
