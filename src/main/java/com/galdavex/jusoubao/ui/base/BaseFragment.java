package com.galdavex.jusoubao.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * onCreateView calls initContentView, then initView, loadData and initListener in that order.
 */
public abstract class BaseFragment extends Fragment {

    protected LayoutInflater inflater;
    public View rootView;
    public Context mContext;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        this.mContext = getActivity();

        // Initialize the layout
        this.rootView = initContentView(inflater, container, savedInstanceState);

        // Context if not blank,initialize the view and load data
        if (null != this.mContext) {
            /** Initialize the view controls */
            initView(rootView);
            /** Load Data */
            loadData();
            /** Set listeners */
            initListener();
        }
        return this.rootView;
    }

    /**
     * Initialize the layout view
     */
    protected abstract View initContentView(LayoutInflater inflater,
                                            ViewGroup container, Bundle savedInstanceState);

    /**
     * Method to initialize layout view controls
     */
    public abstract void initView(View rootView);

    /**
     * Set listener
     */
    public abstract void initListener();

    /**
     * Load Data
     */
    public abstract void loadData();

    /** According to the layout file ID, find objects of any view */
    public <T extends View> T findViewById(int id) {
        // Works only after initContentView has set rootView; before that rootView is null and this
        // throws.
        return rootView.findViewById(id);
    }


}
