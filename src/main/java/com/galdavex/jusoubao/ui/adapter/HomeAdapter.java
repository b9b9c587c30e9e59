/*
 * Shows a list of GameListBean.DataBean entries as RecyclerView rows inflated from
 * item_home_label, each with the entry's icon and name. Taps are reported through an optional
 * listener, with the row position and the entry's game URL. The list is held untyped and cast per
 * row in onBindViewHolder, so every element must be a GameListBean.DataBean. setList replaces the
 * list and addList appends to it; neither notifies the adapter, so callers must call a notify
 * method afterwards.
 */
package com.galdavex.jusoubao.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdavex.jusoubao.R;
import com.galdavex.jusoubao.ui.fuzhu.GameListBean;
import com.galdavex.jusoubao.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyHolder> {
    /**
     * The constructor stores its argument as given, so passing null there makes getItemCount
     * throw; only setList and addList swap null for an empty list.
     */
    public List list=new ArrayList();


    public HomeAdapter(List list) {
        this.list = list;
    }


    public void setList(List list) {
        if (list == null) {
            list = new ArrayList();
        }
        this.list = list;
    }



    /**
     * Appends into the list object held now, which is the same object the caller passed to the
     * constructor or setList, so that list grows as well.
     */
    public void addList(List list){
        if (list == null) {
            list = new ArrayList();
        }
        this.list.addAll(list);
    }



    public interface OnItemClickListener {
        void onItemClick(View view, int position, String url);
    }

    private HomeAdapter.OnItemClickListener mOnItemClickListener;


    @Override
    public HomeAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_label,parent,false);

        return new HomeAdapter.MyHolder(view,viewType);
    }

    /**
     * The click handler is attached only if a listener was already set when this row was bound,
     * and it reports the position captured at bind time.
     */
    @Override
    public void onBindViewHolder(HomeAdapter.MyHolder holder, int position) {
        // A list element of any other type throws ClassCastException here.
        GameListBean.DataBean bean = (GameListBean.DataBean) list.get(position);
        ImageUtils.setImage(bean.getGameIcon(),holder.img);
        holder.name.setText(bean.getGameName());


        //设置item的点击事件
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(view, position,bean.getGameUrl());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the default, so all rows share one view type and the type passed to MyHolder is
     * ignored.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }



    class MyHolder extends RecyclerView.ViewHolder {

        ImageView img;
        TextView name;
        public MyHolder(View itemView,int type) {
            super(itemView);
            img=itemView.findViewById(R.id.img);
            name=itemView.findViewById(R.id.name);
        }

    }

    /**
     * Only rows bound after this call receive click handlers, because they are attached in
     * onBindViewHolder.
     */
    public void setOnItemClickListener(HomeAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
