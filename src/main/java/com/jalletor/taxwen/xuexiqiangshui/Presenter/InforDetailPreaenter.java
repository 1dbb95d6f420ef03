/*
 * Sends the news detail screen's requests to one server and reports each answer to the view by a
 * number code. Every public method builds a POST from HOST plus an endpoint path, adds its form
 * parameters and executes it with a Reply bound to its own code. The answers that carry data use a
 * Reply subclass that overrides setData: it parses the body with Gson and pushes the bean into the
 * view before the code is reported. The detail request also sends whatever province and city
 * EXTRA.ADMIN and EXTRA.CITY hold at call time. No state is kept besides the view.
 */
package com.jalletor.taxwen.xuexiqiangshui.Presenter;

import com.google.gson.Gson;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasePresenter;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.Model.AddLikeBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.CollectFileBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.CommentBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.InfordetailBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.ReadLogBean;
import com.jalletor.taxwen.xuexiqiangshui.View.InforDetailView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

/**
 * Presenter of the news detail screen. The codes the view hears: 0 detail, 1 comments, 2 collect
 * folders, 3 liked, 4 unliked, 6 uncollected, 7 not interested, 8 comment added, 9 correction
 * sent, 10 shared, 11 read log opened, 12 read log closed, 14 collected, 16 collect folder added.
 */
public class InforDetailPreaenter extends BasePresenter<InforDetailView> {
    /**
     * Prefix of every endpoint in this class; each request appends a path such as article/addLike.
     */
    private static final String HOST = "https://api.newsapp.example/newswjx/";
    /**
     * Set only in the constructor and read by every Reply, so a Reply that finishes late still
     * reaches the view it was built for.
     */
    private InforDetailView minforDetailView;

    public InforDetailPreaenter(InforDetailView inforDetailView) {
        this.minforDetailView = inforDetailView;
    }

    /**
     * Tells the view the code on status "200", after handing it the body's data, and the error
     * otherwise. A body that isn't JSON is only printed.
     */
    private class Reply extends StringCallback {
        /**
         * The number the view hears for this request, on success and error alike; each method here
         * passes a different one, so the view can tell the answers apart.
         */
        private final int code;

        Reply(int code) {
            this.code = code;
        }

        /**
         * Empty hook: requests whose answer is only a yes or no keep it, and the data-bearing ones
         * override it.
         */
        void setData(String body) {
        }

        @Override
        public void onSuccess(Response<String> response) {
            try {
                // The body is parsed here only to read status, and setData parses it again into a
                // bean. A body that isn't JSON throws into the catch, so the view hears no code at
                // all.
                JSONObject object = new JSONObject(response.body());
                // optString gives a numeric 200 as "200" too, and gives "" when status is missing,
                // which counts as an error.
                if ("200".equals(object.optString("status"))) {
                    // Data goes in before the code, so the view's handler for that code can use
                    // it; if setData throws, the catch skips onSuccess as well.
                    setData(response.body());
                    minforDetailView.onSuccess(code);
                } else {
                    minforDetailView.onError(code);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void getdata(String id, String userId, String shareId) {
        // Sends the article id and the viewer's province and city; shareId is passed through as
        // given.
        post(HOST + "article/getArticleDetail")
                .params("id", id)
                .params("userId", userId)
                .params("shareId", shareId)
                .params("provincePy", EXTRA.ADMIN)
                .params("cityPy", EXTRA.CITY)
                .execute(new Reply(0) {
                    @Override
                    void setData(String body) {
                        // One bean feeds two view calls: first the whole detail, then the ad list
                        // taken from its data part.
                        InfordetailBean infordetailBean = new Gson().fromJson(body, InfordetailBean.class);
                        minforDetailView.setdata(infordetailBean);
                        minforDetailView.setguanggao(infordetailBean.getData().getNewAdvertisements());
                    }
                });
    }

    public void getCommentList(String pageNo, String pageSize, String articleId) {
        post(HOST + "article/getCommentList")
                .params("pageNo", pageNo)
                .params("pageSize", pageSize)
                .params("articleId", articleId)
                .execute(new Reply(1) {
                    @Override
                    void setData(String body) {
                        // Only the data part of the bean reaches the view, not the wrapper that
                        // holds status.
                        minforDetailView.setComment(new Gson().fromJson(body, CommentBean.class).getData());
                    }
                });
    }

    /**
     * Opens a read log: source is fixed at "2" and imei is read from EXTRA.
     */
    public void addreadpoint(String itemId, String userId, String type) {
        post(HOST + "article/addNewReadLog")
                .params("itemId", itemId)
                .params("userId", userId)
                .params("type", type)
                .params("source", "2")
                .params("imei", EXTRA.IMEI)
                .execute(new Reply(11) {
                    @Override
                    void setData(String body) {
                        minforDetailView.setreadlog(new Gson().fromJson(body, ReadLogBean.class));
                    }
                });
    }

    /** Untagged: it is sent as the page closes, and the page's cancel at destroy must not stop it. */
    public void endreadpoint(String id) {
        // Reply 12 has no setData, so the view only hears whether the log was closed.
        post(HOST + "article/endReadLog")
                .tag(null)
                .params("id", id)
                .execute(new Reply(12));
    }

    public void Addlike(String userId, String articleId) {
        post(HOST + "article/addLike")
                .params("userId", userId)
                .params("articleId", articleId)
                .execute(new Reply(3) {
                    @Override
                    void setData(String body) {
                        // Only liking hands a bean back; unliking through Dellike reports code 4
                        // alone.
                        minforDetailView.setAddLike(new Gson().fromJson(body, AddLikeBean.class));
                    }
                });
    }

    public void Dellike(String userId, String articleId) {
        post(HOST + "article/delLike")
                .params("userId", userId)
                .params("articleId", articleId)
                .execute(new Reply(4));
    }

    /**
     * Adds the article to the user's not-interested list (type "1").
     */
    public void getNolike(String userId, String articleId) {
        post(HOST + "article/addUnlike")
                .params("userId", userId)
                .params("articleId", articleId)
                .params("type", "1")
                .execute(new Reply(7));
    }

    public void getCollects(String userId) {
        post(HOST + "collect/get_my_collect")
                .params("userId", userId)
                .execute(new Reply(2) {
                    @Override
                    void setData(String body) {
                        // The whole CollectFileBean goes to the view, wrapper included, unlike the
                        // comment list.
                        minforDetailView.setCollectFileListData(new Gson().fromJson(body, CollectFileBean.class));
                    }
                });
    }

    public void DelCollection(String userId, String articleId) {
        post(HOST + "article/delCollection")
                .params("userId", userId)
                .params("articleId", articleId)
                .execute(new Reply(6));
    }

    public void AddMyCollect(String userId, String name) {
        // Creates a folder by name; nothing comes back to the view but code 16 or its error.
        post(HOST + "collect/add")
                .params("userId", userId)
                .params("name", name)
                .execute(new Reply(16));
    }

    public void AddUserCollect(String userId, String articleId, String collectFolderId) {
        // Files the article in the chosen folder; DelCollection undoes a collect with no folder
        // id.
        post(HOST + "collect/add_user_collect")
                .params("userId", userId)
                .params("articleId", articleId)
                .params("collectFolderId", collectFolderId)
                .execute(new Reply(14));
    }

    public void AddComment(String userId, String articleId, String content) {
        // Same three fields as AddDebug; only the endpoint and code 8 differ.
        post(HOST + "article/addComment")
                .params("userId", userId)
                .params("articleId", articleId)
                .params("content", content)
                .execute(new Reply(8));
    }

    public void AddDebug(String userId, String articleId, String content) {
        // The correction text goes to addDebug, and the view hears 9.
        post(HOST + "article/addDebug")
                .params("userId", userId)
                .params("articleId", articleId)
                .params("content", content)
                .execute(new Reply(9));
    }

    /**
     * type: "0" WeChat, "1" WeChat moments, "2" QQ, "3" Weibo.
     */
    public void addShare(String userId, String articleId, String type) {
        post(HOST + "article/addShare")
                .params("userId", userId)
                .params("articleId", articleId)
                .params("type", type)
                .execute(new Reply(10));
    }
}
