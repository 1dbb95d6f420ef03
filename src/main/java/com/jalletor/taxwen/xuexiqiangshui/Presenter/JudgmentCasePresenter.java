/*
 * Sends the judgment case screen's requests to its server and reports each answer to the view by a
 * number code. Every public method posts form parameters to HOST plus an endpoint path and
 * executes a Reply bound to its code. The detail, read log, note folder and collect folder
 * requests override setData: they parse the body with Gson and hand the bean to the view before
 * the code. The note update is the one request whose "500" status is told apart from other
 * failures. The location sent with the detail comes from EXTRA at call time.
 */
package com.jalletor.taxwen.xuexiqiangshui.Presenter;

import com.google.gson.Gson;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasePresenter;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.Model.CollectFileBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.NoteFileListBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.ReadLogBean;
import com.jalletor.taxwen.xuexiqiangshui.View.JudgmentCaseBean;
import com.jalletor.taxwen.xuexiqiangshui.View.JudgmentCaseView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

/**
 * Presenter of the judgment case screen. The codes the view hears: 0 detail, 1 note folder
 * saved, 2 note folders, 3 note added, 4 note deleted, 5 note changed (error 55: a public note
 * can't be changed), 6 correction sent, 7 shared, 8 collect folders, 9 collect folder added,
 * 10 collected, 11 read log opened, 12 read log closed, 13 uncollected.
 */
public class JudgmentCasePresenter extends BasePresenter<JudgmentCaseView> {
    /**
     * Prefix of every endpoint here; detail, notes, collects and read logs all share it.
     */
    private static final String HOST = "https://api.statute-service.example/newswjx/";
    /**
     * Set only in the constructor; every Reply reports to it.
     */
    private JudgmentCaseView mjudgmentCaseView;

    public JudgmentCasePresenter(JudgmentCaseView judgmentCaseView) {
        this.mjudgmentCaseView = judgmentCaseView;
    }

    /**
     * Tells the view the code on status "200", after handing it the body's data, and the error
     * otherwise. A body that isn't JSON is only printed.
     */
    private class Reply extends StringCallback {
        /**
         * Code reported for this request; each method passes a different one, and 55 is kept apart
         * for the note update.
         */
        private final int code;

        Reply(int code) {
            this.code = code;
        }

        /**
         * Kept empty for requests whose answer is only a yes or no.
         */
        void setData(String body) {
        }

        @Override
        public void onSuccess(Response<String> response) {
            try {
                // Parsed only for status; a body that isn't JSON throws into the catch, so the
                // view hears nothing.
                JSONObject object = new JSONObject(response.body());
                // optString turns a numeric 200 into "200" as well, and a missing status into "",
                // which is an error.
                if ("200".equals(object.optString("status"))) {
                    // Bean first, then the code, so the view's handler can read what setData
                    // stored; if setData throws, onSuccess is skipped.
                    setData(response.body());
                    mjudgmentCaseView.onSuccess(code);
                } else if (code == 5 && "500".equals(object.optString("status"))) {
                    mjudgmentCaseView.onError(55);
                } else {
                    mjudgmentCaseView.onError(code);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void getDetailData(String id, String userId, String shareId) {
        // Sends the case id and the viewer's province and city as EXTRA holds them now.
        post(HOST + "article/getArticleDetail")
                .params("id", id)
                .params("userId", userId)
                .params("shareId", shareId)
                .params("provincePy", EXTRA.ADMIN)
                .params("cityPy", EXTRA.CITY)
                .execute(new Reply(0) {
                    @Override
                    void setData(String body) {
                        mjudgmentCaseView.setDetailDataa(new Gson().fromJson(body, JudgmentCaseBean.class));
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
                        mjudgmentCaseView.setreadlog(new Gson().fromJson(body, ReadLogBean.class));
                    }
                });
    }

    public void endreadpoint(String id) {
        // Sends only the log's id; there is no setData, so the view hears 12 with no data.
        post(HOST + "article/endReadLog")
                .params("id", id)
                .execute(new Reply(12));
    }

    /**
     * The user's note folders. Tagged "content", so the loading popup can cancel it.
     */
    public void MyNoteFile(String userid) {
        post(HOST + "userNote/findMyArticleNote")
                .tag("content")
                .params("userid", userid)
                .execute(new Reply(2) {
                    @Override
                    void setData(String body) {
                        mjudgmentCaseView.setNoteFileListData(new Gson().fromJson(body, NoteFileListBean.class));
                    }
                });
    }

    public void addFile(String changeType, String userid, String name, String id) {
        // changeType, name and id are passed through as given; the view hears 1 whatever
        // changeType says.
        post(HOST + "userNote/updateNoteFolder")
                .params("changeType", changeType)
                .params("userid", userid)
                .params("name", name)
                .params("id", id)
                .execute(new Reply(1));
    }

    /**
     * type "1" is a note and "2" an underline; the range is in server offsets, end inclusive.
     */
    public void AddNote(String userid, String articleId, String type, String content, String startNumber, String endNumber, String noteFolderId, String isPublic) {
        // startNumber and endNumber go out as the strings passed. Because the end is inclusive, a
        // single character has equal start and end, for example 12 and 12.
        post(HOST + "userNote/addUserArticleNote")
                .params("userid", userid)
                .params("articleId", articleId)
                .params("type", type)
                .params("content", content)
                .params("startNumber", startNumber)
                .params("endNumber", endNumber)
                .params("noteFolderId", noteFolderId)
                .params("isPublic", isPublic)
                .execute(new Reply(3));
    }

    public void DeleNote(String userid, String id) {
        // Deletes the note by its id, with userid sent along.
        post(HOST + "userNote/deleteUserArticleNote")
                .params("userid", userid)
                .params("id", id)
                .execute(new Reply(4));
    }

    public void ChangeEachOrder(String userid, String articleId, String id, String type, String content, String startNumber, String endNumber, String noteFolderId) {
        // Sends the same fields as AddNote plus the note's id, but no isPublic; a "500" answer
        // here reaches the view as 55.
        post(HOST + "userNote/updateUserArticleNote")
                .params("userid", userid)
                .params("articleId", articleId)
                .params("id", id)
                .params("type", type)
                .params("content", content)
                .params("startNumber", startNumber)
                .params("endNumber", endNumber)
                .params("noteFolderId", noteFolderId)
                .execute(new Reply(5));
    }

    public void AddDebug(String userId, String articleId, String content) {
        // The correction text goes to addDebug, and the view hears 6.
        post(HOST + "article/addDebug")
                .params("userId", userId)
                .params("articleId", articleId)
                .params("content", content)
                .execute(new Reply(6));
    }

    /**
     * type: "0" WeChat, "1" WeChat moments, "2" QQ, "3" Weibo.
     */
    public void addShare(String userId, String articleId, String type) {
        post(HOST + "article/addShare")
                .params("userId", userId)
                .params("articleId", articleId)
                .params("type", type)
                .execute(new Reply(7));
    }

    public void getCollects(String userId) {
        post(HOST + "collect/get_my_collect")
                .params("userId", userId)
                .execute(new Reply(8) {
                    @Override
                    void setData(String body) {
                        // The whole CollectFileBean goes to the view.
                        mjudgmentCaseView.setCollectFileListData(new Gson().fromJson(body, CollectFileBean.class));
                    }
                });
    }

    public void AddMyCollect(String userId, String name) {
        // Creates a collect folder by name; nothing comes back but code 9 or its error.
        post(HOST + "collect/add")
                .params("userId", userId)
                .params("name", name)
                .execute(new Reply(9));
    }

    public void AddUserCollect(String userId, String articleId, String collectFolderId) {
        // Files the article under collectFolderId; the view hears 10.
        post(HOST + "collect/add_user_collect")
                .params("userId", userId)
                .params("articleId", articleId)
                .params("collectFolderId", collectFolderId)
                .execute(new Reply(10));
    }

    public void DelCollection(String userId, String articleId) {
        // Removes the collect by article alone, with no folder id; the view hears 13.
        post(HOST + "article/delCollection")
                .params("userId", userId)
                .params("articleId", articleId)
                .execute(new Reply(13));
    }
}
