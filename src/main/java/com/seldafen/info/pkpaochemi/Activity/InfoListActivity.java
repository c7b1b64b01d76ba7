/*
 * Shows a list of Info items for the tag id passed in the intent, with the header set from the
 * "title" extra. initData wraps an InfoListAdapter around the list field, puts it inside a
 * slide-in animation adapter, and starts one HTTP fetch. The callback parses a JSON array into
 * Info objects and replaces the list contents in place. Tapping a row opens DetailActivity with
 * that Info as an extra.
 */
package com.seldafen.info.pkpaochemi.Activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldafen.info.pkpaochemi.BaseActivity;
import com.seldafen.info.pkpaochemi.R;
import com.seldafen.info.pkpaochemi.adapter.InfoListAdapter;
import com.seldafen.info.pkpaochemi.http.HttpUtils;
import com.seldafen.info.pkpaochemi.model.Info;
import com.seldafen.info.pkpaochemi.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;

import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.ui.BindView;

/**
 * Info列表
 */
public class InfoListActivity extends BaseActivity {


    @BindView(click = true, id = R.id.imgBack)
    private View imgBack;
    @BindView(id = R.id.titleTv)
    private TextView titleTv;
    @BindView(id = R.id.recyclerView)
    private RecyclerView recyclerView;
    private Context mContext;
    InfoListAdapter adapter;
    /**
     * Shared with the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than reassigned.
     */
    List<Info> list;
    private String title;
    private String tagId;
    Gson gson = new Gson();

    @Override
    public void setRootView() {
        setContentView(R.layout.layout_info_list_layout);
    }

    @Override
    public void initData() {
        super.initData();
        list = new ArrayList<>();
        mContext = this;
        title = getIntent().getStringExtra("title");
        tagId = getIntent().getStringExtra("tagId");

        // An empty or missing title leaves the layout's own header text.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        adapter = new InfoListAdapter(mContext, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        SlideInBottomAnimationAdapter slideAdapter = new SlideInBottomAnimationAdapter(adapter);
        // false animates every item each time it binds, not only on first appearance. 500 ms with
        // AnticipateInterpolator at tension 1.0 makes rows pull back slightly before sliding up.
        slideAdapter.setFirstOnly(false);
        slideAdapter.setDuration(500);
        slideAdapter.setInterpolator(new AnticipateInterpolator(1.0f));
        recyclerView.setAdapter(slideAdapter);

        getInfoList(tagId);

        adapter.setOnItemClickLitener(new InfoListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the same list the adapter draws from, so the tapped row and the
                // Info passed on match.
                Info info = list.get(position);
                Intent intent = new Intent(mContext,DetailActivity.class);
                // Passing Info as an extra compiles only if Info is Serializable or Parcelable.
                intent.putExtra("info",info);
                SystemUtil.startActivitySafely(mContext,intent);
            }
        });
    }

    public void getInfoList(String tagId) {
        HttpUtils.getInfoList(tagId, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    if (TextUtils.isEmpty(t)) {
                        SystemUtil.showToast(mContext, "暂无内容！");
                    } else {
                        // The anonymous TypeToken subclass keeps the generic List<Info> type at
                        // runtime, which lets Gson build Info objects rather than maps.
                        List<Info> list = gson.fromJson(t, new TypeToken<List<Info>>() {
                        }.getType());
                        // A null or empty parse leaves the current rows untouched and shows no
                        // toast. This local list shadows the field, hence
                        // InfoListActivity.this.list below.
                        if (list != null && list.size() > 0) {
                            InfoListActivity.this.list.clear();
                            InfoListActivity.this.list.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    }

                } catch (Exception e) {
                    // Malformed JSON, or any exception in the update, ends here with a toast;
                    // earlier rows stay.
                    SystemUtil.showToast(mContext, "数据加载失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // On failure nothing is shown to the user and the list keeps its previous
                // contents.
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            default:
                break;
        }
    }
}
