/*
 * Shows a vertical RecyclerView of Info items for tag id 36 and opens DetailActivity for a tapped
 * row. onCreateView inflates and binds the views, then runs initData, which builds
 * Fragment2ListAdapter over an empty list, wraps it in a slide-in animation adapter and starts the
 * request. getInfoList parses the JSON reply and refills that same list in place before notifying
 * the adapter, so adapter positions and list indexes stay aligned. Book taps open a dialog.
 */
package com.seldafen.info.pkpaochemi.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldafen.info.pkpaochemi.Activity.DetailActivity;
import com.seldafen.info.pkpaochemi.BaseFragment;
import com.seldafen.info.pkpaochemi.R;
import com.seldafen.info.pkpaochemi.adapter.Fragment2ListAdapter;
import com.seldafen.info.pkpaochemi.http.HttpUtils;
import com.seldafen.info.pkpaochemi.model.Info;
import com.seldafen.info.pkpaochemi.utils.DialogUtil;
import com.seldafen.info.pkpaochemi.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;

import org.kymjs.kjframe.http.HttpCallBack;

public class FragmentTwo extends BaseFragment {
    @Bind(R.id.titleTv)
    TextView titleTv;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    Fragment2ListAdapter adapter;
    /**
     * Handed to the adapter once, then only cleared and refilled, never reassigned, so the click
     * handler reads the same items the rows show.
     */
    List<Info> list;
    private Context mContext;
    Gson gson=new Gson();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout_ attributes on the XML root are not applied.
        View rootView = inflater.inflate(R.layout.layout_fragment2_list_layout, null);
        // Binding has to come before initData, because initData uses recyclerView.
        ButterKnife.bind(this, rootView);
        initData(rootView);
        return rootView;
    }
    @Override
    public void initData(View rootView) {
        super.initData(rootView);
        list=new ArrayList<>();
        mContext=getActivity();
        adapter=new Fragment2ListAdapter(mContext,list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        SlideInBottomAnimationAdapter slideAdapter = new SlideInBottomAnimationAdapter(adapter);
        // Rows animate only the first time they appear, using a 500 ms slide that pulls back
        // briefly before moving.
        slideAdapter.setFirstOnly(true);
        slideAdapter.setDuration(500);
        slideAdapter.setInterpolator(new AnticipateInterpolator(1.0F));
        recyclerView.setAdapter(slideAdapter);
        getInfoList("36");
        adapter.setOnItemClickLitener(new Fragment2ListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the same list the adapter draws, so the tapped row's own
                // Info is the one sent.
                Info info=list.get(position);
                Intent intent=new Intent(mContext, DetailActivity.class);
                // The whole Info object goes into the intent under the key info, and the receiving
                // screen has to read it with that same key.
                intent.putExtra("info",info);
                SystemUtil.startActivitySafely(mContext,intent);
            }
        });
        adapter.setOnBookClickLitener(new Fragment2ListAdapter.OnBookClickLitener() {
            @Override
            public void onBookClick(int position) {
                // The position is ignored, and every book tap shows the same dialog.
                DialogUtil.showBookDialog(mContext);
            }
        });
    }
    public void getInfoList(String tagId)
    {
        HttpUtils.getInfoList(tagId, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    // A null or empty reply shows a toast and leaves the list as it was.
                    if (TextUtils.isEmpty(t)) {
                        SystemUtil.showToast(mContext, "暂无内容！");
                    } else {
                        // The anonymous TypeToken subclass keeps the List<Info> element type that
                        // erasure would drop, so Gson builds Info objects rather than maps.
                        List<Info> infoList = gson.fromJson(t, new TypeToken<List<Info>>() {
                        }.getType());
                        // A JSON null or an empty array also keeps the old rows, and shows no
                        // toast.
                        if (infoList != null && infoList.size() > 0) {
                            list.clear();
                            list.addAll(infoList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    // Malformed JSON, or any other exception while updating, ends here with a
                    // load-failure toast.
                    SystemUtil.showToast(mContext, "数据加载失败");
                }
            }
            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Network failures get only HttpCallBack's default handling, and no toast is
                // shown.
                super.onFailure(errorNo, strMsg);
            }
        });
    }
}
