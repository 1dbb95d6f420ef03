/*
 * Carries the article-detail screen's server calls: loading an article, changing and listing note
 * folders, adding, updating and deleting notes, recording shares, managing collect folders and
 * collected articles, and opening and closing read logs. Each method posts form parameters with
 * the same signed headers taken from EXTRA and reports to a single StatuteDetailView. It calls
 * onSuccess(code) when the reply's JSON status is "200" and onError(code) otherwise, with a fixed
 * integer per request so the view can tell which call finished. Requests that return data parse
 * the body again with Gson into a bean, keep it in a field and pass it to a view setter before
 * signalling success.
 */
package com.jalletor.taxwen.xuexiqiangshui.Presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasePresenter;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.Model.CollectFileBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.NoteFileListBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.PersonalcenterBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.ReadLogBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.StauteDetailBean;
import com.jalletor.taxwen.xuexiqiangshui.View.StatuteDetailView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

public class StatuteDetailPresenter extends BasePresenter<StatuteDetailView> {
    /**
     * The only consumer of results. It is set once by the constructor and called from every
     * request's callback.
     */
    private StatuteDetailView mstatuteDetailView;
    /**
     * Each bean field keeps the latest successful parse for its request and is replaced by the
     * next one. The view receives the same object through its setter.
     */
    private StauteDetailBean stauteDetailBean;
    private NoteFileListBean noteFileListBean;
    private CollectFileBean collectFileBean;
    private ReadLogBean readLogBean;
    private PersonalcenterBean personalcenterBean;
    public String TAG = "StatuteDetailPresenter";

    public StatuteDetailPresenter(StatuteDetailView mstatuteDetailView) {
        this.mstatuteDetailView = mstatuteDetailView;
    }

    /**
     * Loads one article by id. Along with userId and shareId, it sends the province and city
     * values currently held in EXTRA. It reports with code 0.
     */
    public void getDetailData(String id, String userId, String shareId) {
        OkGo.<String>post("https://api.statute-service.example/newswjx/article/getArticleDetail")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("id", id)
                .params("userId", userId)
                .params("shareId", shareId)
                .params("provincePy", EXTRA.ADMIN)//省
                .params("cityPy", EXTRA.CITY)//市
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // A missing status reads as "" and a numeric 200 reads as "200"
                            // through optString, so only a 200 in either form counts as success.
                            if ("200".equals(object.optString("status"))) {
                                Gson gson = new Gson();
                                // The body is parsed a second time, now into the detail bean. A
                                // shape mismatch throws before setDetailData, so the view never
                                // receives a partly filled result.
                                stauteDetailBean = gson.fromJson(response.body(), StauteDetailBean.class);
                                // The data is handed over before onSuccess(0), so the view can use
                                // it as soon as it learns of success.
                                mstatuteDetailView.setDetailData(stauteDetailBean);
                                mstatuteDetailView.onSuccess(0);
                            } else {
                                mstatuteDetailView.onError(0);
                            }
                        } catch (Exception e) {
                            // A body that isn't JSON, or doesn't fit the bean, is printed and
                            // reported as onError(0). In the other requests of this class it is
                            // only printed.
                            e.printStackTrace();
                            mstatuteDetailView.onError(0);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A transport failure is reported as onError(0) too.
                        super.onError(response);
                        mstatuteDetailView.onError(0);
                    }
                });
    }

    /**
     * Sends changeType, userid, name and id to the note-folder update endpoint, and the server
     * decides what each changeType value does. Only the reply's status is read, giving
     * onSuccess(1) or onError(1).
     */
    public void addFile(String changeType, String userid, String name, String id) {
        OkGo.<String>post("https://api.statute-service.example/newswjx/userNote/updateNoteFolder")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("changeType", changeType)
                .params("userid", userid)
                .params("name", name)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if ("200".equals(object.optString("status"))) {
                                mstatuteDetailView.onSuccess(1);
                            } else {
                                mstatuteDetailView.onError(1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A transport failure goes only to OkGo's base handler, and the view
                        // receives no call for code 1.
                        super.onError(response);
                    }
                });
    }

    /**
     * Lists the user's note folders. On success the NoteFileListBean goes to setNoteFileListData
     * and then onSuccess(2); a non-200 status gives onError(2).
     */
    public void MyNoteFile(String userid) {
        OkGo.<String>post("https://api.statute-service.example/newswjx/userNote/findMyArticleNote")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("userid", userid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if ("200".equals(object.optString("status"))) {
                                Gson gson = new Gson();
                                noteFileListBean = gson.fromJson(response.body(), NoteFileListBean.class);
                                mstatuteDetailView.setNoteFileListData(noteFileListBean);
                                mstatuteDetailView.onSuccess(2);
                            } else {
                                mstatuteDetailView.onError(2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A transport failure is written to the log with its exception and not
                        // passed to the view.
                        Log.e(TAG, "onError: 我的文件夹+" + response.getException());
                    }
                });
    }

    /**
     * Adds a note to an article. type, content, the startNumber and endNumber range, the folder
     * and the isPublic flag are all sent as the strings given. It reports with code 3.
     */
    public void AddNote(String userid, String articleId, String type, String content, String startNumber, String endNumber, String noteFolderId, String isPublic) {
        OkGo.<String>post("https://api.statute-service.example/newswjx/userNote/addUserArticleNote")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("userid", userid)
                .params("articleId", articleId)
                .params("type", type)
                .params("content", content)
                .params("startNumber", startNumber)
                .params("endNumber", endNumber)
                .params("noteFolderId", noteFolderId)
                .params("isPublic", isPublic)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if ("200".equals(object.optString("status"))) {
                                mstatuteDetailView.onSuccess(3);
                            } else {
                                mstatuteDetailView.onError(3);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Deletes the note with the given id for the user and reports with code 4.
     */
    public void DeleNote(String userid, String id) {
        OkGo.<String>post("https://api.statute-service.example/newswjx/userNote/deleteUserArticleNote")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("userid", userid)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The raw reply is logged before parsing, so it appears in the log even
                        // when it isn't JSON.
                        Log.e(TAG, "onSuccess: 删除笔记+" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if ("200".equals(object.optString("status"))) {
                                mstatuteDetailView.onSuccess(4);
                            } else {
                                mstatuteDetailView.onError(4);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Updates an existing note. It sends the same fields as AddNote plus the note's id, but
     * without isPublic.
     */
    public void ChangeEachOrder(String userid, String articleId, String id, String type, String content, String startNumber, String endNumber, String noteFolderId) {
        OkGo.<String>post("https://api.statute-service.example/newswjx/userNote/updateUserArticleNote")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("userid", userid)
                .params("articleId", articleId)
                .params("id", id)
                .params("type", type)
                .params("content", content)
                .params("startNumber", startNumber)
                .params("endNumber", endNumber)
                .params("noteFolderId", noteFolderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // The status is read once and compared twice. "200" gives
                            // onSuccess(5), "500" gives onError(55), and any other value,
                            // including a missing one read as "", gives onError(5).
                            String status = object.optString("status");
                            if ("200".equals(status)) {
                                mstatuteDetailView.onSuccess(5);
                            } else if ("500".equals(status)) {
                                mstatuteDetailView.onError(55);
                            } else {
                                mstatuteDetailView.onError(5);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Records a share of an article by the user, with type sent as given. It reports with code 7.
     */
    public void addShare(String userId, String articleId, String type) {
        OkGo.<String>post("https://api.statute-service.example/newswjx/article/addShare")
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
                                mstatuteDetailView.onSuccess(7);
                            } else {
                                mstatuteDetailView.onError(7);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the user's collect folders. On success the CollectFileBean goes to
     * setCollectFileListData, followed by onSuccess(8); a non-200 status gives onError(8).
     */
    public void getCollects(String userId) {
        OkGo.<String>post("https://api.statute-service.example/newswjx/collect/get_my_collect")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("userId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if ("200".equals(object.optString("status"))) {
                                Gson gson = new Gson();
                                collectFileBean = gson.fromJson(response.body(), CollectFileBean.class);
                                mstatuteDetailView.setCollectFileListData(collectFileBean);
                                mstatuteDetailView.onSuccess(8);
                            } else {
                                mstatuteDetailView.onError(8);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Creates a collect folder with the given name for the user and reports with code 9.
     */
    public void AddMyCollect(String userId, String name) {
        OkGo.<String>post("https://api.statute-service.example/newswjx/collect/add")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("userId", userId)
                .params("name", name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if ("200".equals(object.optString("status"))) {
                                mstatuteDetailView.onSuccess(9);
                            } else {
                                mstatuteDetailView.onError(9);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Adds the article to the collect folder given by collectFolderId and reports with code 10.
     */
    public void AddUserCollect(String userId, String articleId, String collectFolderId) {
        OkGo.<String>post("https://api.statute-service.example/newswjx/collect/add_user_collect")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("userId", userId)
                .params("articleId", articleId)
                .params("collectFolderId", collectFolderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if ("200".equals(object.optString("status"))) {
                                mstatuteDetailView.onSuccess(10);
                            } else {
                                mstatuteDetailView.onError(10);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Opens a read log for itemId. source is fixed at "2" and the device identifier comes from
     * EXTRA.IMEI. On success the parsed ReadLogBean reaches setreadlog before onSuccess(11).
     */
    public void addreadpoint(String itemId, String userId, String type) {
        OkGo.<String>post("https://api.statute-service.example/newswjx/article/addNewReadLog")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("itemId", itemId)
                .params("userId", userId)
                .params("type", type)
                .params("source", "2")
                .params("imei", EXTRA.IMEI)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if ("200".equals(object.optString("status"))) {
                                Gson gson = new Gson();
                                readLogBean = gson.fromJson(response.body(), ReadLogBean.class);
                                mstatuteDetailView.setreadlog(readLogBean);
                                mstatuteDetailView.onSuccess(11);
                            } else {
                                mstatuteDetailView.onError(11);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Closes the read log with the given id, sending nothing else, and reports with code 12.
     */
    public void endreadpoint(String id) {
        OkGo.<String>post("https://api.statute-service.example/newswjx/article/endReadLog")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if ("200".equals(object.optString("status"))) {
                                mstatuteDetailView.onSuccess(12);
                            } else {
                                mstatuteDetailView.onError(12);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Removes the article from the user's collection through the article endpoint rather than the
     * collect endpoints. It reports with code 13.
     */
    public void DelCollection(String userId, String articleId) {
        OkGo.<String>post("https://api.statute-service.example/newswjx/article/delCollection")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("userId", userId)
                .params("articleId", articleId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if ("200".equals(object.optString("status"))) {
                                mstatuteDetailView.onSuccess(13);
                            } else {
                                mstatuteDetailView.onError(13);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
