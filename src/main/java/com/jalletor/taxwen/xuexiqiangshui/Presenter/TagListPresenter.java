/*
 * Loads a page of articles for a tag and records an "unlike" for an article, using two signed POST
 * requests to the news API and reporting each outcome to the view. Both requests send the same
 * appid, apptype, timestamp, noncestr and lowercased sign headers from EXTRA, and both are tagged
 * with this presenter. The view's onSuccess and onError receive 0 for the list load and 1 for the
 * unlike, so one view can tell the two calls apart.
 */
package com.jalletor.taxwen.xuexiqiangshui.Presenter;

import com.google.gson.Gson;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasePresenter;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.Model.TagListsBean;
import com.jalletor.taxwen.xuexiqiangshui.View.TagListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

public class TagListPresenter extends BasePresenter<TagListView> {

    /**
     * View given to the constructor; both response callbacks report through it.
     */
    private TagListView mtagListView;

    /**
     * Holds the last parsed list page and is replaced on each response whose status is 200.
     */
    private TagListsBean tagListsBean;

    public TagListPresenter(TagListView tagListView) {
        this.mtagListView = tagListView;
    }

    /**
     * tagId and pageno are sent as the form fields tagId and pageNo without checks.
     */
    public void getListData(String tagId, String pageno) {

        OkGo.<String>post("https://api.newsapp.example/newswjx/article/get_article_by_tagId")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("tagId",tagId)
                .params("pageNo",pageno)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> t) {
                        try {
                            JSONObject jsonObject = new JSONObject(t.body());
                            // optString turns the status into text, so a numeric 200 and the
                            // string "200" both pass, while a missing status gives "" and goes to
                            // onError(0).
                            if ("200".equals(jsonObject.optString("status"))) {
                                Gson gson = new Gson();
                                tagListsBean = gson.fromJson(t.body(), TagListsBean.class);
                                // The data is set before onSuccess(0), so the view can read the
                                // new list when it is notified.
                                mtagListView.setListData(tagListsBean.getData());
                                mtagListView.onSuccess(0);
                            } else {
                                mtagListView.onError(0);
                            }
                        } catch (Exception e) {
                            // A body that is not JSON is logged and reported as onError(0).
                            e.printStackTrace();
                            mtagListView.onError(0);
                        }
                    }
                });
    }

    /**
     * id is sent as userId, and type is passed through unchanged.
     */
    public void getnolike(String id, String articleId, String type) {
        OkGo.<String>post("https://api.newsapp.example/newswjx/article/addUnlike")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("userId", id)
                .params("articleId", articleId)
                .params("type",type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> t) {
                        try {
                            JSONObject jsonObject = new JSONObject(t.body());
                            // Only the status is checked, because this call returns no data for
                            // the view.
                            if ("200".equals(jsonObject.optString("status"))) {
                                mtagListView.onSuccess(1);
                            } else {
                                mtagListView.onError(1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mtagListView.onError(1);
                        }
                    }
                });
    }
}
