/*
 * Shows the items of one category passed in the fragment arguments, revealing them a few at a
 * time. initData colours the title bar, wires the list view to an adapter over tempList and calls
 * getInfoList. getInfoList parses the JSON reply into list and copies at most the first three
 * items into tempList. Each load-more event then moves one more item from list into tempList after
 * a delay, and pull-to-refresh repeats the request for the same tag.
 */
package com.seldafen.info.pkpaochemi.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldafen.info.pkpaochemi.Activity.AboutAPPActivity;
import com.seldafen.info.pkpaochemi.Activity.DetailActivity;
import com.seldafen.info.pkpaochemi.Activity.UserCenterActivity;
import com.seldafen.info.pkpaochemi.BaseFragment;
import com.seldafen.info.pkpaochemi.R;
import com.seldafen.info.pkpaochemi.adapter.ListAdapter;
import com.seldafen.info.pkpaochemi.http.HttpUtils;
import com.seldafen.info.pkpaochemi.model.Info;
import com.seldafen.info.pkpaochemi.model.InfoLayout;
import com.seldafen.info.pkpaochemi.utils.SystemUtil;
import com.seldafen.info.pkpaochemi.view.loadmore.LoadMoreContainer;
import com.seldafen.info.pkpaochemi.view.loadmore.LoadMoreHandler;
import com.seldafen.info.pkpaochemi.view.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.utils.PreferenceHelper;

public class MyFragment extends BaseFragment {
    Gson gson = new Gson();
    Context mContext;
    @Bind(R.id.ptrFrameLayout)
    PtrFrameLayout ptrFrameLayout;
    @Bind(R.id.titleTv)
    TextView titleTv;
    @Bind(R.id.loadMoreListViewContainer)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.titleView)
    RelativeLayout titleView;
    /**
     * Read from the arguments under the key infoLayout; when it is null, only the title colour is
     * applied and no request or listener is set up.
     */
    private InfoLayout infoLayout;
    @Bind(R.id.userCenterIv)
    ImageView userCenterIv;

    ListAdapter adapter;
    /**
     * list holds every item from the last non-empty reply, while tempList is the prefix of it that
     * the adapter shows, so tempList never grows past list.
     */
    List<Info> list;
    List<Info> tempList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_layout, null);
        ButterKnife.bind(this, rootView);
        initData(rootView);
        return rootView;
    }

    @Override
    public void initData(View rootView) {
        super.initData(rootView);

        list = new ArrayList<>();
        tempList = new ArrayList<>();
        mContext = getActivity();
        infoLayout = (InfoLayout) getArguments().getSerializable("infoLayout");

        int appColor;
        // A saved colour string under config/app_color wins when present and readable.
        // Color.parseColor throws on text it cannot parse, and the catch then falls back to the
        // title_bg resource, just as an empty value does.
        if (!TextUtils.isEmpty(PreferenceHelper.readString(getActivity(), "config", "app_color", ""))) {
            try {
                appColor = Color.parseColor(PreferenceHelper.readString(getActivity(), "config", "app_color", ""));
            } catch (Exception e) {
                appColor = getResources().getColor(R.color.title_bg);
            }
        } else {
            appColor = getResources().getColor(R.color.title_bg);
        }
        titleView.setBackgroundColor(appColor);

        if (infoLayout != null) {
            titleTv.setText(infoLayout.getName());

            loadMoreListViewContainer.setAutoLoadMore(true);
            loadMoreListViewContainer.useDefaultFooter();
            ptrFrameLayout.disableWhenHorizontalMove(true);

            // The adapter is built over tempList, not list, so only revealed items appear and row
            // positions match tempList indexes.
            adapter = new ListAdapter(mContext, tempList);
            listView.setAdapter(adapter);
            loadMoreListViewContainer.loadMoreFinish(false, true);
            initListener();

            // load more container
            loadMoreListViewContainer.loadMoreFinish(false, true);

            getInfoList(infoLayout.getTagId());
        }
    }

    /**
     * 获取数据展示界面
     */
    public void getInfoList(String tagId) {
        HttpUtils.getInfoList(tagId, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);

                try {
                    // An empty body only shows a toast, and closes a pull-to-refresh.
                    if (TextUtils.isEmpty(t)) {
                        SystemUtil.showToast(mContext, "暂无内容！");
                        ptrFrameLayout.refreshComplete();
                    } else {

                        List<Info> infoList = gson.fromJson(t, new TypeToken<List<Info>>() {
                        }.getType());

                        // An empty or null result keeps the old items. A null result then throws
                        // at infoList.size() below and ends in the failure toast, which also
                        // closes a pull-to-refresh.
                        if (infoList != null && infoList.size() > 0) {
                            // The visible prefix is rebuilt from the new list before
                            // notifyDataSetChanged, so the redraw never mixes in items from the
                            // previous reply. Example: 5 items arrive, tempList becomes items 0 to
                            // 2, and two load-more steps remain.
                            list.clear();
                            list.addAll(infoList);
                            reloadListData();
                            adapter.notifyDataSetChanged();
                        }

                        // More than three items means some stay hidden, so load-more is marked as
                        // having more to show; with three or fewer the state is left as it was.
                        if (infoList.size() > 3) {
                            loadMoreListViewContainer.loadMoreFinish(false, true);
                        }

                        ptrFrameLayout.refreshComplete();
                    }
                } catch (Exception e) {
                    SystemUtil.showToast(mContext, "数据加载失败");
                    ptrFrameLayout.refreshComplete();
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                SystemUtil.showToast(mContext, "请检查网络！");
                ptrFrameLayout.refreshComplete();
            }

        });
    }

    @OnClick({R.id.aboutTv, R.id.userCenterIv})
    public void onClick(View v) {
        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.aboutTv:
                intent.setClass(mContext, AboutAPPActivity.class);
                SystemUtil.startActivity(mContext, intent);
                break;
            case R.id.userCenterIv:
                intent.setClass(mContext, UserCenterActivity.class);
                SystemUtil.startActivitySafely(mContext, intent);
                break;
        }

    }

    /**
     * 初始化结果数据
     */
    public void reloadListData() {
        // Keeps at most the first three items. Example: a list of 5 yields items 0, 1 and 2, while
        // a list of exactly 3 or fewer is copied whole and an empty list leaves tempList empty.
        tempList.clear();
        if (list.size() > 3) {
            tempList.add(list.get(0));
            tempList.add(list.get(1));
            tempList.add(list.get(2));
        } else {
            tempList.addAll(list);
        }
    }

    public void initLocalData() {
    }

    /**
     * 初始化监听
     */
    public void initListener() {

        // Each load-more event waits 1000 ms and then reveals the item at index tempList.size(),
        // the next hidden one. The Handler runs this on the looper of the thread that delivered
        // the event.
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // reveal one more item after a delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (tempList.size() < list.size()) {
                            tempList.add(list.get(tempList.size()));

                            // The second argument is true while items remain hidden and false once
                            // tempList has caught up. Example: with 5 items and 3 shown, the first
                            // step shows 4 and stays open, and the second shows 5 and closes.
                            loadMoreListViewContainer.loadMoreFinish(false, true);
                            if (tempList.size() == list.size()) {
                                loadMoreListViewContainer.loadMoreFinish(false, false);
                            }
                        } else {
                            loadMoreListViewContainer.loadMoreFinish(false, false);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, 1000);
            }
        });

        // A pull starts a refresh only when listView cannot scroll further up, so pulling in the
        // middle of the list just scrolls it.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // infoLayout is non-null here because initListener is only called inside the null
                // check in initData.
                getInfoList(infoLayout.getTagId());
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index tempList, the list the adapter was built over, so the tapped row
                // maps to the item it shows.
                Info info = tempList.get(position);
                Intent intent = new Intent(mContext, DetailActivity.class);
                intent.putExtra("info", info);
                SystemUtil.startActivitySafely(mContext, intent);
            }
        });

    }


}
