/*
 * Loads pages of the news feed and records dislikes by calling OkGo directly, each request with
 * its own callback. Both requests carry the same signing headers, read from EXTRA at call time, so
 * EXTRA.timestamp, EXTRA.noncestr and EXTRA.mysign must be set before either one runs. On a "200"
 * status the feed answer is parsed into a bean kept in a field, and its data goes to the view
 * before code 0. The dislike only reports code 2 or its error.
 */
package com.jalletor.taxwen.xuexiqiangshui.Presenter;

import com.google.gson.Gson;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasePresenter;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.Model.InformationlistBean;
import com.jalletor.taxwen.xuexiqiangshui.View.NewsView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

/**
 * The news feed and its dislikes. The view hears code 0 for a feed page and 2 for a dislike.
 */
public class NewsPresenter extends BasePresenter<NewsView> {
    private NewsView mnewsView;
    /**
     * Holds the last page that parsed; each success replaces it, and a failed page leaves the
     * earlier one in place.
     */
    private InformationlistBean informationlistBean;

    public NewsPresenter(NewsView newsView) {
        this.mnewsView = newsView;
    }

    public void getInformationdata(String userId, String type, String channelId, String articleName, String pageNo, String pageSize) {
        // Tagged with this presenter so OkGo can cancel it by that tag; the sign header is sent
        // lower-cased.
        OkGo.<String>post("https://api.newsapp.example/newswjx/article/getArticleList")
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
                            // A body that isn't JSON throws here, and the view hears no code.
                            JSONObject object = new JSONObject(response.body());
                            // optString reads a numeric 200 as "200" and a missing status as "",
                            // which goes to onError(0).
                            if ("200".equals(object.optString("status"))) {
                                informationlistBean = new Gson().fromJson(response.body(), InformationlistBean.class);
                                // Data goes in before code 0, so the view's success handling sees
                                // the new page.
                                mnewsView.setListdata(informationlistBean.getData());
                                mnewsView.onSuccess(0);
                            } else {
                                mnewsView.onError(0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * type is "1" for not interested and "2" for bad content.
     */
    public void getnolike(String userId, String articleId, String type) {
        // Same tag and headers as the feed request; only the answer's status matters here.
        OkGo.<String>post("https://api.newsapp.example/newswjx/article/addUnlike")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("userId", userId)
                .params("articleId", articleId)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if ("200".equals(object.optString("status"))) {
                                mnewsView.onSuccess(2);
                            } else {
                                mnewsView.onError(2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
