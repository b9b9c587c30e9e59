/*
 * Sends the app's API calls as form POSTs through OkHttp and hands each parsed reply to a
 * MainView. Each public method picks a path, a form and a result class. The shared post method
 * then appends the path to base_url and enqueues the call. On a 2xx reply Gson builds that class
 * and post passes it to the matching view method, while network errors and other statuses go to
 * view.fail. These callbacks run on OkHttp's worker threads, not the main thread.
 */
package com.galdavex.jusoubao.presenter;

import android.content.Context;

import com.galdavex.jusoubao.R;
import com.galdavex.jusoubao.bean.AdsBean;
import com.galdavex.jusoubao.bean.ResultBean;
import com.galdavex.jusoubao.bean.SystemInfoBean;
import com.galdavex.jusoubao.bean.TokenBean;
import com.galdavex.jusoubao.ui.fuzhu.GameListBean;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MainPresenter {
    /**
     * Form field names for ad/info, in the order adInfo reads its arguments; index 12 is userId
     * and 21 is channel.
     */
    private static final String[] AD_INFO_FIELDS = {"placementId", "networkPlacementId", "networkId",
            "networkName", "groupId", "abFlag", "loadPriority", "playPriority", "ecpm", "currency",
            "isHeaderBidding", "loadId", "userId", "adType", "networkAdType", "scene", "pecpm",
            "options", "bidType", "adSourceIndex", "channelObject", "channel"};

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final String baseUrl;
    private final MainView view;

    public MainPresenter(Context context, MainView view) {
        // post joins this with each path by plain concatenation, so base_url must end with a
        // slash.
        this.baseUrl = context.getString(R.string.base_url);
        this.view = view;
    }

    public void userToken() {
        post("user/token", new FormBody.Builder(), ResultBean.class, view::userTokenSuccess);
    }

    public void loadingInitialSystemInfo() {
        post("system/info", new FormBody.Builder(), SystemInfoBean.class, view::loadingInitialSystemInfo);
    }

    public void getGameData() {
        post("game/list", new FormBody.Builder(), GameListBean.class, view::getGameData);
    }

    /** The 22 values in the order of AD_INFO_FIELDS. */
    public void adInfo(String... values) {
        FormBody.Builder form = new FormBody.Builder();
        // Takes values by position: fewer than 22 arguments throw ArrayIndexOutOfBoundsException,
        // and any beyond 22 are ignored.
        for (int i = 0; i < AD_INFO_FIELDS.length; i++) {
            form.add(AD_INFO_FIELDS[i], values[i]);
        }
        post("ad/info", form, ResultBean.class, view::adInfo);
    }

    private <T> void post(String path, FormBody.Builder form, Class<T> type, Consumer<T> success) {
        Request request = new Request.Builder().url(baseUrl + path).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // -1 stands apart from any HTTP status, marking a failure before a status was
                // received.
                view.fail(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Codes outside 200 to 299, such as 500, reach view.fail with their status; the
                // unread body is closed.
                if (!response.isSuccessful()) {
                    response.close();
                    view.fail(response.code(), response.message());
                    return;
                }
                success.accept(gson.fromJson(response.body().string(), type));
            }
        });
    }

    public interface MainView {
        void userTokenSuccess(ResultBean resultBean);

        void loginUser(TokenBean tokenBean);

        void loadingInitialSystemInfo(SystemInfoBean systemInfoBean);

        void getRisk(ResultBean resultBean);

        void getGameData(GameListBean gameListBean);

        void loadAdvertisementConfiguration(AdsBean adsBean);

        void adInfo(ResultBean resultBean);

        void fail(int code, String msg);
    }
}
