/*
 * Loads the user's collected files and deletes one collected entry through two POST calls,
 * reporting results to the MyCollectView given at construction. Both requests carry the fixed
 * appid and apptype headers plus the timestamp, nonce and lowercased sign read from EXTRA at call
 * time, and both are tagged with this presenter. Each reply is parsed as JSON and judged by its
 * status field alone. The view's onSuccess and onError get 0 for the list call and 1 for the
 * delete call.
 */
package com.jalletor.taxwen.xuexiqiangshui.Presenter;

import com.google.gson.Gson;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasePresenter;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.Model.CollectFileBean;
import com.jalletor.taxwen.xuexiqiangshui.View.MyCollectView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

public class MyCollectPresenter extends BasePresenter<MyCollectView> {

	public String TAG = "MyCollectPresenter";
	private MyCollectView mmyCollectView;
	/**
	 * Last list parsed from a 200 reply; it is replaced on each successful load and stays null
	 * until the first one.
	 */
	private CollectFileBean collectFileBean;

	public MyCollectPresenter(MyCollectView mmyCollectView) {
		this.mmyCollectView = mmyCollectView;
	}

	public void getMyCollectListData(String userId) {

		OkGo.<String> post("https://api.service.example/newswjx/collect/get_my_collect")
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
							// optString turns a numeric 200 into "200", so a status sent as a
							// number or as a string passes either way, and a missing status fails
							// the check.
							String status = object.optString("status");
							if ("200".equals(status)) {
								Gson gson = new Gson();
								collectFileBean = gson.fromJson(response.body(), CollectFileBean.class);
								mmyCollectView.setCollectFileListData(collectFileBean);
								mmyCollectView.onSuccess(0);

							} else {
								mmyCollectView.onError(0);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

	}

	public void deleteCollectFile(String id) {
		OkGo.<String> post("https://api.service.example/newswjx/collect/delete_my_collect")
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
							String status = object.optString("status");
							if ("200".equals(status)) {
								mmyCollectView.onSuccess(1);
							} else {
								mmyCollectView.onError(1);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}
}
