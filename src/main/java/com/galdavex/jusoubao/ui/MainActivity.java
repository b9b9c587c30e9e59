/*
 * Starts up by sending the token and system-info requests at once, then calls showOpenAds on the
 * main thread once system info arrives. goMain puts a new HomeFragment into R.id.content and a
 * banner into R.id.banner.
 */
package com.galdavex.jusoubao.ui;

import com.galdavex.jusoubao.R;
import com.galdavex.jusoubao.bean.SystemInfoBean;
import com.galdavex.jusoubao.ui.base.BaseActivity;
import com.galdavex.jusoubao.ui.fuzhu.GameListBean;

/**
 * The launcher: asks for the token and the system info, plays the splash, then shows HomeFragment
 * with a banner below it.
 */
public class MainActivity extends BaseActivity {
    private HomeFragment homeFragment;

    @Override
    public int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initVar() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initAttr() {
    }

    @Override
    public void initAction() {
        presenter.userToken();
        presenter.loadingInitialSystemInfo();
    }

    @Override
    public void loadingInitialSystemInfo(SystemInfoBean systemInfoBean) {
        super.loadingInitialSystemInfo(systemInfoBean);
        runOnUiThread(() -> showOpenAds(true));
    }

    @Override
    public void goMain() {
        homeFragment = new HomeFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.content, homeFragment).commit();
        showBannerAds(findViewById(R.id.banner));
    }

    @Override
    public void getGameData(GameListBean gameListBean) {
        // The fragment from goMain asks for game/list, so homeFragment is set when this reply
        // comes. The adapter update is posted to the main thread, as the presenter calls from
        // OkHttp's.
        runOnUiThread(() -> {
            homeFragment.adapter.setList(gameListBean.getData());
            homeFragment.adapter.notifyDataSetChanged();
        });
    }
}
