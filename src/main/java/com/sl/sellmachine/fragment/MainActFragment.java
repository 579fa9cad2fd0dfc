/*
 * Shows a paged, pull-to-refresh list of find entries and opens an entry's web page when it is
 * tapped. Pages are requested as request type 210 with a page number. The answer lands in the
 * shared DataHandle find list, and the ResponseCallback methods post codes to a static Handler
 * that runs refresh on the main thread. mPage, isLoadAll and list carry paging state between
 * requests. The host must implement OnFragmentInteractionListener, and initHandler and initView
 * run in onActivityCreated before onResume starts the first load.
 */
package com.sl.sellmachine.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lf.jlqb.R;
import com.sl.sellmachine.common.AppApplication;
import com.sl.sellmachine.data.DataHandle;
import com.sl.sellmachine.db.SQLiteDataBaseManager;
import com.sl.sellmachine.http.MyHttpUtil;
import com.sl.sellmachine.listener.ResponseCallback;
import com.sl.sellmachine.model.FindEntity;
import com.sl.sellmachine.model.UserInfo;
import com.sl.sellmachine.ui.imageloader.ImageLoaderFactory;
import com.sl.sellmachine.ui.pulltorefresh.PullToRefreshBase;
import com.sl.sellmachine.ui.pulltorefresh.PullToRefreshListView;
import com.sl.sellmachine.ui.quickadapter.BaseAdapterHelper;
import com.sl.sellmachine.ui.quickadapter.QuickAdapter;
import com.sl.sellmachine.util.LogUtil;
import com.sl.sellmachine.util.SPUtil;
import com.sl.sellmachine.util.StringUtil;
import com.sl.sellmachine.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActFragment extends BaseFragment implements ResponseCallback {
    @Bind(R.id.listView)
    PullToRefreshListView listview;
    QuickAdapter<FindEntity> adapter;
    /**
     * Shadows BaseFragment's context field. It is set in onActivityCreated and used for the
     * adapter, the database and web navigation.
     */
    Activity context;
    List<FindEntity> list = new ArrayList<>();
    /**
     * Set once a page comes back with fewer than 10 entries. While it is true, loadData sends
     * nothing until initData resets it.
     */
    boolean isLoadAll;
    /**
     * Next page to request, starting at 1. refresh advances it after each page.
     */
    int mPage = 1;
    boolean isLogin;
    UserInfo userInfo;
    Intent intent;

    private static final String ARG_PARAM1 = "param1";

    private String mParam1;

    private OnFragmentInteractionListener mListener;

    public MainActFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment with an empty argument bundle.
     *
     * @return A new instance of fragment MainActFragment.
     */
    public static MainActFragment newInstance() {
        LogUtil.i("===act===newinstance===");
        MainActFragment fragment = new MainActFragment();
        // The bundle is empty, so mParam1 read in onCreate stays null, because getString returns
        // null for a missing key.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_act, container, false);
        // Fills listview from this view. This must happen before initView, which uses listview.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // Both calls must run before onResume, whose first load posts to the handler and updates
        // the list view.
        initHandler();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("====MainActFragment===onresume==");
        // The login flag is reread each time the fragment resumes, and the user record is loaded
        // only for a logged-in user.
        isLogin = (boolean) SPUtil.get("isLogin_", false);
        if (isLogin) {
            userInfo = new SQLiteDataBaseManager(context).getUserInfo();
        }
        // Only an empty list triggers a load, so coming back to the fragment keeps the pages
        // already shown.
        if (list == null || list.size() == 0) {
            initData();
            loadData();
        }
    }

    private void initView() {
        // The adapter is given the same list object that refresh appends to.
        adapter = new QuickAdapter<FindEntity>(context, R.layout.find_item, list) {
            @Override
            protected void convert(BaseAdapterHelper helper, FindEntity item) {
                helper.setText(R.id.type, item.getGroupName())
                        .setText(com.draroro.R.id.title, item.getActivityTitle())
                        .setText(R.id.desc, item.getActivityIntroduce())
                        .setImageUrl(R.id.imgUrl, item.getImgUrl(), R.mipmap.banner);
            }
        };
        listview.withLoadMoreView();
        listview.setAdapter(adapter);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down restarts from page 1: initData clears the entries, then loadData
                // requests page 1.
                initData();
                loadData();
            }
        });

        listview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Reaching the end requests the next page, unless the last page was already
                // reached.
                loadData();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the pull-to-refresh header
                if (list.size() > 0 && position > 0 && position <= list.size()) {
                    AppApplication.getIns().startActivityForWeb(context, list.get(position - 1).getWebUrl(),
                            list.get(position - 1).getId());
                }
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // pause image loading while flinging
                if (scrollState == SCROLL_STATE_FLING) {
                    ImageLoaderFactory.getLoader().pauseRequests();
                } else {
                    ImageLoaderFactory.getLoader().resumeRequests();
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int count, int total) {
            }
        });

    }

    private void initData() {
        // Resets paging for a fresh start. Both list and adapter are emptied, so the view shows
        // nothing until page 1 arrives.
        mPage = 1;
        isLoadAll = false;
        if (list != null) {
            list.clear();
            adapter.clear();
            adapter.addAll(list);
        }
    }

    private void loadData() {
        LogUtil.i("====act===loaddata===");
        // Stops requests past the last page. For example, after a page of 7 entries isLoadAll is
        // true, and scrolling to the end sends nothing.
        if (!isLoadAll) {
            listview.setLoadMoreViewTextLoading();
            // The answer fills the shared find list; handler case 210 then shows it.
            Map<String, String> params = new HashMap<>();
            params.put("page", String.valueOf(mPage));
            MyHttpUtil.post(210, params, this);
        }
    }

    private void refresh() {
        // Runs on the main thread through handler case 210 and reads the page that DataHandle
        // filled.
        list.addAll(DataHandle.getIns().getFindList());
        listview.onRefreshComplete();
        listview.updateLoadMoreViewText(DataHandle.getIns().getFindList());
        // A full page has 10 entries. A page of 10 leaves more to load and moves mPage from 1 to
        // 2, while a page of 7 marks the end.
        isLoadAll = DataHandle.getIns().getFindList().size() < 10 ? true : false;

        // On page 1 the adapter is cleared first, so a refresh replaces entries instead of
        // duplicating them.
        if (mPage == 1) {
            adapter.clear();
        }
        adapter.addAll(DataHandle.getIns().getFindList());
        mPage++;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static handler would otherwise keep this fragment and refresh its dead views.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails at attach with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Must be implemented by activities that contain this fragment.
     */
    public interface OnFragmentInteractionListener {
    }


    /**
     * Static, so sendHandlerMessage can be called without a fragment instance. It is null before
     * initHandler and after onDestroyView, and messages sent at those times are dropped.
     */
    private static Handler handler;

    public static void sendHandlerMessage(int what, Object obj) {
        if (handler != null) {
            Message info = handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        }
    }

    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Codes are 11 for failure, 12 for timeout, 13 for the network check and 210 for a
                // loaded page. Any other code, including 10 from sendReq, does nothing.
                switch (msg.what) {
                    case 11:
                        // Shows the message DataHandle holds, or a fallback string resource when
                        // that message is empty.
                        if (StringUtil.isStringEmpty(DataHandle.getIns().getMsg())) {
                            ToastUtil.showShort(R.string.qingqiushibai);
                        } else {
                            ToastUtil.showShort(DataHandle.getIns().getMsg());
                        }
                        break;

                    case 12:
                        ToastUtil.showShort(R.string.timeout);
                        break;

                    case 13:
                        // The toast appears only when DataHandle reports no connection, and the
                        // flag is then set back to connected. Repeated 13 messages therefore toast
                        // once until something clears the flag again.
                        if (!DataHandle.getIns().isNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            ToastUtil.showShort("网络已断开");
                        }
                        break;

                    case 210:
                        refresh();
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public void onReqSuc(int type) {
        // The success type becomes the message code, so a type-210 success runs refresh.
        sendHandlerMessage(type, null);
    }

    @Override
    public void onReqFail(int type) {
        // Every failure maps to code 11, with the request type as the message object, which case
        // 11 does not read.
        sendHandlerMessage(11, type);
    }

    @Override
    public void onTimeOut() {
        sendHandlerMessage(12, null);
    }

    @Override
    public void sendReq() {
        sendHandlerMessage(10, null);
    }
}
