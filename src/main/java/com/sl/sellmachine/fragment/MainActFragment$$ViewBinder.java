/*
 * Binds views for MainActFragment through ButterKnife. bind looks up R.id.listView as a required
 * view and casts it into the listview field, and unbind clears that field.
 */
package com.sl.sellmachine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lf.jlqb.R;
import com.sl.sellmachine.ui.pulltorefresh.PullToRefreshListView;

public class MainActFragment$$ViewBinder<T extends MainActFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.listView, "field 'listview'");
        target.listview = (PullToRefreshListView) finder.castView(view, R.id.listView, "field 'listview'");
    }

    @Override public void unbind(T target) {
        target.listview = null;
    }
}
