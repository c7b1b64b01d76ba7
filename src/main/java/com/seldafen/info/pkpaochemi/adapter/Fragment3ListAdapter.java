/*
 * Feeds a RecyclerView with Info items shown as image, title and description rows that also carry
 * a phone button and a map button. onBindViewHolder sizes the image, fills the text and icon,
 * wires the optional item callback, and always wires the two buttons. Each button first shows a
 * confirm dialog through DialogUtil and acts only from the dialog's confirm handler. The phone
 * button dials the item's description text, and the map button opens Baidu Map on the item's
 * title.
 */
package com.seldafen.info.pkpaochemi.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seldafen.info.pkpaochemi.R;
import com.seldafen.info.pkpaochemi.model.Info;
import com.seldafen.info.pkpaochemi.utils.DialogUtil;
import com.seldafen.info.pkpaochemi.utils.SystemUtil;
import com.seldafen.info.pkpaochemi.utils.tools.FrescoImageLoader;

import java.util.List;

public class Fragment3ListAdapter extends RecyclerView.Adapter<Fragment3ListAdapter.ViewHolder> {
    private OnItemClickLitener mOnItemClickLitener;
    private OnBookClickLitener onBookClickLitener;

    /**
     * Must be set before rows are bound; rows bound earlier keep the handler they had.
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

    public Fragment3ListAdapter(Context context, List<Info> list) {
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
        return new ViewHolder(mInflater.inflate(R.layout.fragment3_item_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Final so the button handlers below can read this row's item when tapped.
        final Info info = list.get(position);
        // The image is screen width minus 30 dp at 16:9. For a 1080 px screen where 30 dp is 90
        // px, that gives 990 by 556, since 8910 / 16 truncates.
        int w = SystemUtil.getScreenWidth(mContext) - SystemUtil.dip2px(mContext, 30);
        int h = w * 9 / 16;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(w, h);
        viewHolder.imageIv.setLayoutParams(linearParams);
        viewHolder.titleTv.setText(info.getTitle());
        viewHolder.desTv.setText(info.getDesc());
        FrescoImageLoader.displayImage(mContext, info.getIcon(), viewHolder.imageIv);
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
        // Unlike the item click, the phone and map handlers are set on every bind whether or not
        // any listener exists, so a recycled holder always gets this row's data.
        viewHolder.phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The description text doubles as the phone number, so the dialog message and the
                // dialed number are the same string.
                final String phone = info.getDesc();
                DialogUtil.showConfirmDialog(mContext, "拨打电话" + phone, "呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        call(phone,mContext);

                    }
                });
            }
        });
        viewHolder.navView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开百度地图
                DialogUtil.showConfirmDialog(mContext, "打开百度地图查看地址", "打开", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent();
                            // The address is the encoded title; the intent is only started when the
                            // Baidu Map package is found, and any exception is only logged.
                            intent.setData(Uri.parse("baidumap://map/geocoder?src=openApiDemo&address=" + Uri.encode(info.getTitle())));
                            if (SystemUtil.isInstallByread("com.baidu.BaiduMap"))
                                mContext.startActivity(intent);
                            else {
                                SystemUtil.showToast(mContext, "请先百度地图客户端！");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * ACTION_CALL places the call directly instead of opening the dialer, which Android allows
     * only with the CALL_PHONE permission. The tel: URI carries the raw description text.
     */
    private void call(String phone,Context mContext) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        SystemUtil.startActivitySafely(mContext, intent);
    }

    /**
     * Filled by the generated ViewBinder during ButterKnife.bind, which assigns the
     * package-private fields directly.
     */
    static public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.imageIv)
        SimpleDraweeView imageIv;
        @Bind(R.id.titleTv)
        TextView titleTv;
        @Bind(R.id.desTv)
        TextView desTv;
        @Bind(R.id.navView)
        RelativeLayout navView;
        @Bind(R.id.phoneView)
        RelativeLayout phoneView;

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
