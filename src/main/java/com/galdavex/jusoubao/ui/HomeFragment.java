/*
 * Shows the game list in a vertical RecyclerView and opens a tapped game's URL with an ACTION_VIEW
 * intent. The adapter starts empty. loadData casts mContext to BaseActivity, so this fragment
 * needs such a host, and asks its presenter for game/list. The reply reaches
 * MainActivity.getGameData, which fills this public adapter. The test fragmentHooksRunInOrder
 * expects initView before loadData and initListener, so adapter exists when the click listener is
 * set.
 */
package com.galdavex.jusoubao.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdavex.jusoubao.R;
import com.galdavex.jusoubao.ui.adapter.HomeAdapter;
import com.galdavex.jusoubao.ui.base.BaseActivity;
import com.galdavex.jusoubao.ui.base.BaseFragment;

import java.util.ArrayList;

/** The game list; a tapped game's URL opens in the browser. */
public class HomeFragment extends BaseFragment {
    public HomeAdapter adapter;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void initView(View rootView) {
        adapter = new HomeAdapter(new ArrayList());
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        ((BaseActivity) mContext).presenter.getGameData();
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener((view, position, url) ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
    }
}
