/*
 * Fetches a page of a user's article history entries and deletes entries by id, reporting to the
 * view with code 0 for loading and 1 for deletion. Both methods post with the shared signed
 * headers from EXTRA. Each treats only a JSON status of "200" as success. A loaded reply is mapped
 * with Gson into InforHistoryBean, its data goes to sethistory, and then onSuccess(0) is called.
 * Neither method reports transport failures to the view.
 */
package com.jalletor.taxwen.xuexiqiangshui.Presenter;

import com.google.gson.Gson;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasePresenter;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.Model.InforHistoryBean;
import com.jalletor.taxwen.xuexiqiangshui.View.HistoryView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

public class HistoryPresenter extends BasePresenter<HistoryView> {
    private HistoryView mhistoryView;
    /**
     * Holds the last successful history reply; each successful getHistoryData replaces it.
     */
    private InforHistoryBean inforHistoryBean;

    public HistoryPresenter(HistoryView historyView) {
        this.mhistoryView = historyView;
    }

    /**
     * pageNo and pageSize are sent as the strings given, so working out which page comes next
     * stays with the caller.
     */
    public void getHistoryData(String pageNo, String pageSize, String userId) {
        OkGo.<String>post("https://api.service.example/newswjx/history/getArticleHistory")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype","android")
                .headers("timestamp",EXTRA.timestamp)
                .headers("noncestr",EXTRA.noncestr)
                .headers("sign",EXTRA.mysign.toLowerCase())
                .params("pageNo",pageNo)
                .params("pageSize",pageSize)
                .params("userId",userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject=new JSONObject(response.body());
                            // A numeric or string 200 both pass, because optString turns the value
                            // into text; a missing status reads as "" and leads to onError(0).
                            if ("200".equals(jsonObject.optString("status"))){
                                Gson gson=new Gson();
                                inforHistoryBean=gson.fromJson(response.body(),InforHistoryBean.class);
                                // The entries reach the view before onSuccess(0), so the success
                                // handler can already show the new page.
                                mhistoryView.sethistory(inforHistoryBean.getData());
                                mhistoryView.onSuccess(0);
                            }else {
                                mhistoryView.onError(0);
                            }
                        } catch (Exception e) {
                            // This broad catch also takes exceptions thrown by the view callbacks;
                            // any of them is printed and no further callback follows.
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * ids is sent unchanged; the caller decides how several ids are joined into one string.
     */
    public void DelArticleHistory(String ids){
        OkGo.<String>post("https://api.service.example/newswjx/history/delArticleHistory")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype","android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase())
                .params("ids",ids)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject=new JSONObject(response.body());
                            if ("200".equals(jsonObject.optString("status"))){
                                Gson gson=new Gson();
                                // Success carries no data back; the view gets only code 1 and must
                                // update its own list.
                                mhistoryView.onSuccess(1);
                            }else {
                                mhistoryView.onError(1);
                            }
                        } catch (Exception e) {
                            // A body that is not JSON is printed, and the view gets neither
                            // onSuccess(1) nor onError(1).
                            e.printStackTrace();
                        }
                    }
                });
    }
}
