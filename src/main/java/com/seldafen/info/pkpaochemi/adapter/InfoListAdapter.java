/*
 * Feeds a RecyclerView with Info items: the first row is drawn as a full-width banner with a large
 * image and its title, and every later row as a compact image-and-title line. Both layouts are
 * inflated in each row, and onBindViewHolder picks one by position and hides the other. Icons load
 * through FrescoImageLoader, and a click on any row goes to the optional item listener with the
 * bound position.
 */
package com.seldafen.info.pkpaochemi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seldafen.info.pkpaochemi.R;
import com.seldafen.info.pkpaochemi.model.Info;
import com.seldafen.info.pkpaochemi.utils.SystemUtil;
import com.seldafen.info.pkpaochemi.utils.tools.FrescoImageLoader;

import java.util.List;

public class InfoListAdapter extends RecyclerView.Adapter<InfoListAdapter.ViewHolder> {
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Set before rows are bound; a row bound earlier keeps its earlier handler.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    private LayoutInflater mInflater;
    private List<Info> list;
    private Context mContext;

    public InfoListAdapter(Context context, List<Info> list) {
        mInflater = LayoutInflater.from(context);
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(mInflater.inflate(R.layout.info_list_item_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        Info info = list.get(position);

        //设置首个条目大图显示
        int w = SystemUtil.getScreenWidth(mContext);
        // Banner height is 9/16 of the full screen width; a 1080 px screen gives 9720 / 16 = 607
        // after integer division.
        int h = w * 9 / 16;
        LinearLayout.LayoutParams imageTopParams = new LinearLayout.LayoutParams(w, h);
        viewHolder.imageWrapView.setLayoutParams(imageTopParams);
        // Each branch sets the visibility of both the banner wrapper and the normal row, because a
        // recycled holder may have last shown the other layout.
        if (position == 0) {
            viewHolder.imageWrapView.setVisibility(View.VISIBLE);
            FrescoImageLoader.displayImage(mContext, info.getIcon(), viewHolder.imageTopIv);
            viewHolder.normalView.setVisibility(View.GONE);
            viewHolder.titleTopTv.setText(info.getTitle());
        } else {

            viewHolder.imageWrapView.setVisibility(View.GONE);
            viewHolder.normalView.setVisibility(View.VISIBLE);
            viewHolder.titleTv.setText(info.getTitle());
            // In a one-item list the only row is position 0 and takes the banner branch, so this
            // check applies only from position 1 on.
            if (position == list.size() - 1) {
                //最后一个条目分割线不显示
                viewHolder.bottomEmetyView.setVisibility(View.GONE);
            } else {
                viewHolder.bottomEmetyView.setVisibility(View.VISIBLE);
            }
            FrescoImageLoader.displayImage(mContext, info.getIcon(), viewHolder.imageIv);
        }
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The reported position is the one from bind time.
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }


    /**
     * Fields are assigned directly by the generated ViewBinder, so they stay package-private.
     */
    static public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.imageIv)
        SimpleDraweeView imageIv;
        @Bind(R.id.imageTopIv)
        SimpleDraweeView imageTopIv;
        @Bind(R.id.titleTv)
        TextView titleTv;
        @Bind(R.id.normalView)
        LinearLayout normalView;
        @Bind(R.id.bottomEmetyView)
        View bottomEmetyView;
        @Bind(R.id.titleTopTv)
        TextView titleTopTv;
        @Bind(R.id.imageWrapView)
        View imageWrapView;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
