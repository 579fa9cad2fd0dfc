package com.sl.sellmachine.ui.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * WheelView adapter interface. It is used to specify the data displayed in the WheelView.
 * WheelView的数据适配器
 */
public interface WheelViewAdapter {
    /**
     * Returns the project total
     * @return The total number of items in the adapter.
     */
    public int getItemsCount();
    
    /**
     * Returns the view to display in the WheelView for the given index.
     * 返回的视图在指定索引的车轮显示的内容。
     * @param index item index
     * @param cachedView item view
     * @param parent parent
     */
    public View getItem(int index, View cachedView, ViewGroup parent);
    /**
     * Returns the view to display in the WheelView for the Empty item.
     * 返回的视图在WheelView的空项目显示
     * @param cachedView item view
     * @param parent parent
     * @return view
     */
    public View getEmptyItem(View cachedView, ViewGroup parent);
    /**
     * Registers an DataSetObserver to receive change notifications.
     * DataSetObserver注册以接收更改通知
     * @param observer observer
     */
    public void registerDataSetObserver(DataSetObserver observer);
    
    /**
     * Unregister an DataSetObserver previously registered with this
     * DataSetObserver注销其先前注册DataSetObserver 
     * @param observer observer
     */
    public void unregisterDataSetObserver(DataSetObserver observer);

}
