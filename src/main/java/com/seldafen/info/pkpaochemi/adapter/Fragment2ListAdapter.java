/*
 * Feeds a RecyclerView with Info items, each row an image, title, description and book button.
 * onBindViewHolder sizes the image to the screen, fills the text and loads the icon through
 * FrescoImageLoader. If the item and book callbacks are set, it hooks them up so they report the
 * row position back to the owner. The list is held by reference, so changes to it appear once the
 * adapter is notified.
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

public class Fragment2ListAdapter extends RecyclerView.Adapter<Fragment2ListAdapter.ViewHolder> {
    private OnItemClickLitener mOnItemClickLitener;
    private OnBookClickLitener onBookClickLitener;

    /**
     * Listeners must be set before rows are bound; a row bound earlier keeps whatever click
     * handler it already had until it is bound again.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public void setOnBookClickLitener(OnBookClickLitener onBookClickLitener) {
        this.onBookClickLitener = onBookClickLitener;
    }
    private LayoutInflater mInflater;
    private List<Info> list;
    private Context mContext;

    public Fragment2ListAdapter(Context context, List<Info> list) {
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
        return new ViewHolder(mInflater.inflate(R.layout.kefang_item_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        Info info = list.get(position);
        // The image spans the screen width less 30 dp of margin at a 16:9 ratio. With a 1080 px
        // screen and 90 px for 30 dp, w is 990 and h is 990 * 9 / 16 = 556 after integer division.
        int w = SystemUtil.getScreenWidth(mContext) - SystemUtil.dip2px(mContext, 30);
        int h = w * 9 / 16;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(w, h);
        viewHolder.imageIv.setLayoutParams(linearParams);
        viewHolder.titleTv.setText(info.getTitle());
        viewHolder.desTv.setText(info.getDesc());
        FrescoImageLoader.displayImage(mContext, info.getIcon(),viewHolder.imageIv);
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is the one captured at bind time, not read again when tapped.
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
        if (onBookClickLitener != null) {
            viewHolder.bookTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The book callback gets only the position, with no view.
                    onBookClickLitener.onBookClick(position);
                }
            });
        }
    }


    /**
     * Fields are filled by the generated ViewBinder when ButterKnife.bind runs, so they are
     * package-private rather than private.
     */
    static public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.imageIv)
        SimpleDraweeView imageIv;
        @Bind(R.id.titleTv)
        TextView titleTv;
        @Bind(R.id.desTv)
        TextView desTv;
        @Bind(R.id.bookTv)
        TextView bookTv ;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
    public interface OnBookClickLitener {
        void onBookClick(int position);
    }
}
