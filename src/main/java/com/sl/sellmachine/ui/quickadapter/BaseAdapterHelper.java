/*
 * Implements the view-holder pattern for list rows. get either inflates a new row and tags it with
 * a fresh helper, or recovers the helper from a recycled row's tag. retrieveView looks each child
 * id up once per row and caches it in a SparseArray. The setters fill views through that cache and
 * return this so calls chain, with image loading handed to ImageLoaderFactory's loader.
 */
package com.sl.sellmachine.ui.quickadapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sl.sellmachine.ui.imageloader.ImageLoaderFactory;

/**
 * Holds one row's views by id and fills them; the setters chain.
 */
public class BaseAdapterHelper {
    /**
     * Filled lazily by retrieveView and kept for the row's lifetime; an id findViewById cannot
     * find is stored as null, so it is searched again on every call.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false, so parent only supplies layout params and the list view adds the
        // row itself.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this helper again when the same view comes back as convertView.
        convertView.setTag(this);
    }

    /**
     * A non-null convertView must have been built by this constructor; layoutId is then ignored,
     * so every row of one adapter must use the same layout.
     */
    static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new BaseAdapterHelper(context, parent, layoutId);
        }
        return (BaseAdapterHelper) convertView.getTag();
    }

    public View getView() {
        return convertView;
    }

    public BaseAdapterHelper setText(int viewId, String value) {
        TextView view = retrieveView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * Loads imageUrl into the image, showing placeholderId while loading and on failure.
     */
    public BaseAdapterHelper setImageUrl(int viewId, String imageUrl, int placeholderId) {
        ImageView view = retrieveView(viewId);
        ImageLoaderFactory.getLoader().displayImage(view, imageUrl, placeholderId);
        return this;
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V retrieveView(int viewId) {
        // A SparseArray miss returns null, which triggers the one-time findViewById for that id.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so a wrong view type surfaces as a ClassCastException at the
        // caller's assignment, for example in setText.
        return (V) view;
    }
}
