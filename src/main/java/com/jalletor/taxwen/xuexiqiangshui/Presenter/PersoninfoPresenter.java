/*
 * Fetches the user's profile for the personal center and passes it to the PersoninfoView. On a 200
 * status the body is parsed into PersonalcenterBean; any other status gives onError(0). The
 * request uses the shared signing headers from EXTRA but sets no tag, so it is not matched when
 * requests are cancelled by this presenter's tag.
 */
package com.jalletor.taxwen.xuexiqiangshui.Presenter;

import com.google.gson.Gson;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasePresenter;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.Model.PersonalcenterBean;
import com.jalletor.taxwen.xuexiqiangshui.View.PersoninfoView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PersoninfoPresenter extends BasePresenter<PersoninfoView> {

	private static final String TAG = "PersoninfoPresenter";
	private PersoninfoView mpersoninfoView;
	private PersonalcenterBean personalcenterBean;

	public PersoninfoPresenter(PersoninfoView personinfoView) {
		this.mpersoninfoView = personinfoView;
	}

	public void getPersoncenterData(String userId) {

		OkGo.<String>post("https://api.service.example/newswjx/user/getUserInfo")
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
							String status = object.optString("status");
							if ("200".equals(status)) {

								// onSuccess(0) runs before setdata, so on 200 the view hears of
								// success first and receives the parsed bean second.
								mpersoninfoView.onSuccess(0);
								Gson gson = new Gson();
								personalcenterBean = gson.fromJson(response.body(), PersonalcenterBean.class);
								mpersoninfoView.setdata(personalcenterBean);
							} else {
								mpersoninfoView.onError(0);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// A transport failure reaches the view as onError(0) too.
					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						mpersoninfoView.onError(0);
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}
				});
	}

}
