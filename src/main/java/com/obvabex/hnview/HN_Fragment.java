/*
 * Base fragment that inflates the subclass's layout, records its simple class name in TAG, and
 * then calls init, initView and initData in that order. All of this runs inside onCreateView, so
 * the hooks run again each time the fragment's view is rebuilt. Subclasses fill hashMap with
 * request parameters.
 */
package com.obvabex.hnview;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvabex.hnnet.HN_Interface;

import java.util.HashMap;

/**
 * HN_Fragment
 */

public abstract class HN_Fragment extends Fragment implements HN_Interface.IF_Request, View.OnClickListener {
    protected String TAG;//获取该类名

    protected HashMap<String, String> hashMap;//请求参数

    protected View view;

    /**
     * 获取布局ID
     */
    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, the fragment manager adds the view to container itself;
        // container only supplies layout parameters.
        view = inflater.inflate(getLayoutId(), container, false);
        TAG = getRunningClassName();//获取该类名

        /**   init()　**/
        init();

        /**   initView()　**/
        initView();

        /**   initData()　**/
        initData();
        return view;
    }

    /**
     * 获取类名
     */
    private String getRunningClassName() {
        Class clazz = getClass();
        // Uses the runtime class, so each subclass gets its own name, e.g. "HomeFragment".
        return clazz.getSimpleName();
    }

    /**
     * 初始化
     */
    protected abstract void init();

    /**
     * 初始化布局
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 读取数据
     */
    protected abstract void loadData();

    /**
     * 刷新数据
     */
    protected abstract void flushData();
}
