/*
 * Sends folder changes to the server. addFile posts a changeType with userid, name and id;
 * AddMyCollect posts a userId and name; EditMyCollect posts an id and a new name. All three attach
 * the shared signed headers from EXTRA and report to the view passed to the constructor, using
 * codes 0, 1 and 2 in that order. A reply counts as success only when its JSON status reads "200".
 * Only addFile also turns a transport failure into the view's error callback.
 */
package com.jalletor.taxwen.xuexiqiangshui.Presenter;

import com.jalletor.taxwen.xuexiqiangshui.Base.BasePresenter;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.View.EditFoldersView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

public class EditFoldersPresenter extends BasePresenter<EditFoldersView> {
    public String TAG = EditFoldersPresenter.class.getSimpleName();
    /**
     * This field is public and not final, so the view it holds when a reply arrives is the one
     * that is notified.
     */
    public EditFoldersView meditFoldersView;


    public EditFoldersPresenter(EditFoldersView mEditFoldersView) {
        meditFoldersView = mEditFoldersView;
    }

    /**
     * All four values are sent as given; which of them the server uses for a given changeType is
     * not checked here.
     */
    public void addFile(String changeType, String userid, String name, String id) {
        OkGo.<String>post("https://api.service.example/newswjx/userNote/updateNoteFolder")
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
                            JSONObject jsonObject = new JSONObject(response.body());
                            // For example, a reply of {"status":"500"} leads to onError(0), and a
                            // missing status reads as "" and does the same.
                            if ("200".equals(jsonObject.optString("status"))) {
                                meditFoldersView.onSuccess(0);
                            } else {
                                meditFoldersView.onError(0);
                            }
                        } catch (Exception e) {
                            // A body that is not JSON is printed and the view gets no callback,
                            // because this catch does not call onError.
                            e.printStackTrace();
                        }
                    }

                    // A transport failure reaches meditFoldersView as onError(0) too.
                    @Override
                    public void onError(Response<String> response) {
                        // super.onError runs OkGo's own error handling first; only then does the
                        // view get the same code 0 that a refused status produces.
                        super.onError(response);
                        meditFoldersView.onError(0);
                    }
                });
    }

    /**
     * The reply is only checked for status; a successful create reports onSuccess(1) and passes no
     * new folder data back.
     */
    public void AddMyCollect(String userId, String name) {
        OkGo.<String>post("https://api.service.example/newswjx/collect/add")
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
                            JSONObject jsonObject = new JSONObject(response.body());
                            if ("200".equals(jsonObject.optString("status"))) {
                                meditFoldersView.onSuccess(1);
                            } else {
                                meditFoldersView.onError(1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The folder is identified by id alone, and no user id is sent with the rename.
     */
    public void EditMyCollect(String id, String name) {
        OkGo.<String>post("https://api.service.example/newswjx/collect/edit_save")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("id", id)
                .params("name", name)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if ("200".equals(jsonObject.optString("status"))) {
                                // Code 2 lets a view that shares one onSuccess handler tell a
                                // rename apart from a create, which uses 1.
                                meditFoldersView.onSuccess(2);
                            } else {
                                meditFoldersView.onError(2);
                            }
                        } catch (Exception e) {
                            // A body that is not JSON is printed, and there is no
                            // transport-failure override here, so in both cases the view hears
                            // nothing.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
