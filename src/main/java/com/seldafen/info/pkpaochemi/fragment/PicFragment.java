/*
 * Shows the items for one fixed tag as a three-column picture grid and opens a photo viewer at the
 * tapped one. initData builds the grid around an adapter that shares list, wraps it in a slide-in
 * animation and starts the request. A successful non-empty reply replaces the contents of list in
 * place and redraws the grid.
 */
package com.seldafen.info.pkpaochemi.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldafen.info.pkpaochemi.Activity.PhotoViewActivity;
import com.seldafen.info.pkpaochemi.BaseFragment;
import com.seldafen.info.pkpaochemi.R;
import com.seldafen.info.pkpaochemi.adapter.PicListAdapter;
import com.seldafen.info.pkpaochemi.http.HttpUtils;
import com.seldafen.info.pkpaochemi.model.Info;
import com.seldafen.info.pkpaochemi.utils.SystemUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;

import org.kymjs.kjframe.http.HttpCallBack;

public class PicFragment extends BaseFragment {

    Gson gson = new Gson();
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    PicListAdapter adapter;
    List<Info> list;

    private Context mContext;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pic_list_layout, null);
        ButterKnife.bind(this, rootView);
        initData(rootView);
        return rootView;
    }

    @Override
    public void initData(View rootView) {
        super.initData(rootView);
        mContext = getActivity();
        list = new ArrayList<>();

        // The adapter holds the same list object that getInfoList later clears and refills, so
        // notifying it after the refill is enough to update the grid.
        adapter = new PicListAdapter(mContext, list);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        SlideInBottomAnimationAdapter slideAdapter = new SlideInBottomAnimationAdapter(adapter);
        // Items animate only on their first appearance, over 500 ms, with an interpolator that
        // pulls back slightly before moving.
        slideAdapter.setFirstOnly(true);
        slideAdapter.setDuration(500);
        slideAdapter.setInterpolator(new AnticipateInterpolator(1.f));
        recyclerView.setAdapter(slideAdapter);

        getInfoList("38");

        adapter.setOnItemClickLitener(new PicListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                // The cast works because list is the ArrayList created above. The viewer receives
                // every item plus the tapped index, so it can open at that picture with the rest
                // available.
                intent.putExtra("infoList", (Serializable) list);
                intent.putExtra("position", position);
                SystemUtil.startActivitySafely(mContext, intent);
            }
        });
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
                    if (TextUtils.isEmpty(t)) {
                        SystemUtil.showToast(mContext, "暂无内容！");
                    } else {

                        List<Info> infoList = gson.fromJson(t, new TypeToken<List<Info>>() {
                        }.getType());

                        // An empty or null result keeps what is already shown. A reply that Gson
                        // cannot read as a list throws in fromJson and ends in the failure toast.
                        if (infoList != null && infoList.size() > 0) {
                            list.clear();
                            list.addAll(infoList);
                            adapter.notifyDataSetChanged();
                        }

                    }
                } catch (Exception e) {
                    SystemUtil.showToast(mContext, "数据加载失败");
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // A network failure only reaches the base callback, so no message is shown and the
                // grid keeps its current items.
                super.onFailure(errorNo, strMsg);
            }

        });
    }

}
