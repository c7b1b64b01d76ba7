/*
 * Binds a list of Info items to RecyclerView cells, each showing its item's icon through Fresco.
 * onCreateViewHolder inflates pic_item_layout, and ViewHolder has ButterKnife fill its imageIv
 * field. onBindViewHolder loads the icon and, when a listener is set, hooks the cell's tap to it
 * with the bound position. The list is held as passed, not copied, so the adapter must be notified
 * after the list changes before the grid shows the change.
 */
package com.seldafen.info.pkpaochemi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seldafen.info.pkpaochemi.R;
import com.seldafen.info.pkpaochemi.model.Info;
import com.seldafen.info.pkpaochemi.utils.tools.FrescoImageLoader;

import java.util.List;

/**
 * Grid of pictures, one cell per item; a tap goes to the optional listener.
 */
public class PicListAdapter extends RecyclerView.Adapter<PicListAdapter.ViewHolder> {
    /**
     * Optional; while it is null, bound cells get no click listener.
     */
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * The listener is read at bind time, so cells bound before this call stay without one until
     * they are bound again.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private LayoutInflater mInflater;
    private List<Info> list;
    private Context mContext;

    public PicListAdapter(Context context, List<Info> list) {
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
        // attachToRoot is false because RecyclerView adds the view itself; viewGroup still
        // supplies the layout params.
        return new ViewHolder(mInflater.inflate(R.layout.pic_item_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        FrescoImageLoader.displayImage(mContext, list.get(position).getIcon(), viewHolder.imageIv);
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    static public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.imageIv)
        SimpleDraweeView imageIv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
