/*
 * Fetches one page of a user's collected articles in a folder, and deletes collected articles,
 * reporting each outcome to the view given to the constructor. Both methods post a form request
 * with the same signed headers read from EXTRA at call time. Each parses the reply body as JSON
 * and treats only a status of "200" as success. The int passed to onSuccess or onError tells the
 * view which call finished: 0 for the list and 1 for deletion. A successful list reply is also
 * mapped with Gson, and its data is handed to setListData before onSuccess(0) is called.
 */
package com.jalletor.taxwen.xuexiqiangshui.Presenter;

import com.google.gson.Gson;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasePresenter;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.Model.CollectListBean;
import com.jalletor.taxwen.xuexiqiangshui.View.CollectListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

public class CollectListPresenter extends BasePresenter<CollectListView> {
    private String TAG = CollectListPresenter.class.getSimpleName();
    private CollectListView mcollectListView;
    /**
     * Holds the last successfully parsed list reply; each successful getListData overwrites it.
     */
    private CollectListBean collectListBean;

    public CollectListPresenter(CollectListView collectListView) {
        mcollectListView = collectListView;
    }

    /**
     * pageNo is sent as the given string, so the caller keeps the paging state and decides which
     * page comes next.
     */
    public void getListData(String userId, String folderId, String pageNo) {
        OkGo.<String>post("https://api.service.example/newswjx/collect/get_my_collect_article")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype","android")
                .headers("timestamp",EXTRA.timestamp)
                .headers("noncestr",EXTRA.noncestr)
                .headers("sign",EXTRA.mysign.toLowerCase())
                .params("userId",userId)
                .params("folderId",folderId)
                .params("pageNo",pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject=new JSONObject(response.body());
                            // optString turns a numeric status into text and a missing one into
                            // "", so both {"status":200} and {"status":"200"} pass, while a reply
                            // with no status goes to onError(0).
                            if ("200".equals(jsonObject.optString("status"))){
                                Gson gson=new Gson();
                                collectListBean=gson.fromJson(response.body(),CollectListBean.class);
                                // The list is delivered before onSuccess(0), so the view already
                                // holds the new page when it handles success.
                                mcollectListView.setListData(collectListBean.getData());
                                mcollectListView.onSuccess(0);
                            }else {
                                mcollectListView.onError(0);
                            }

                        } catch (Exception e) {
                            // Anything thrown while parsing or inside the view callbacks ends
                            // here; it is printed and the view gets no callback for this request.
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Ids is sent unchanged as the ids parameter; how several ids are joined into one string is up
     * to the caller.
     */
    public void DeleteData(String Ids){
        OkGo.<String>post("https://api.service.example/newswjx/collect/delete_collect_article")
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype","android")
                .headers("timestamp",EXTRA.timestamp)
                .headers("noncestr",EXTRA.noncestr)
                .headers("sign",EXTRA.mysign.toLowerCase())
                .params("ids",Ids)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject=new JSONObject(response.body());
                            if ("200".equals(jsonObject.optString("status"))){
                                Gson gson=new Gson();
                                mcollectListView.onSuccess(1);
                            }else {
                                mcollectListView.onError(1);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
