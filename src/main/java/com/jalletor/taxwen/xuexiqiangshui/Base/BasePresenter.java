package com.jalletor.taxwen.xuexiqiangshui.Base;

import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

/**
 * Base of the presenters; each presenter keeps its own view, handed in by its constructor.
 */
public class BasePresenter<V> {

    /**
     * A POST to the url with the signing headers as EXTRA holds them now, tagged with this
     * presenter.
     */
    protected PostRequest<String> post(String url) {
        return OkGo.<String>post(url)
                .tag(this)
                .headers("appid", "YOUR_APP_ID")
                .headers("apptype", "android")
                .headers("timestamp", EXTRA.timestamp)
                .headers("noncestr", EXTRA.noncestr)
                .headers("sign", EXTRA.mysign.toLowerCase());
    }
}
