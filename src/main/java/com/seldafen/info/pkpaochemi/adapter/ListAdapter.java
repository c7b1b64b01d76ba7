/*
 * Feeds an AdapterView from a list of Info items, one row per item, each with a title, a
 * full-width 16:9 image and a spacer beneath it. getView reuses recycled rows through a ViewHolder
 * kept in the row's tag. It resizes the image to the current screen width on every call, and hides
 * the spacer only on the final row.
 */
package com.seldafen.info.pkpaochemi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seldafen.info.pkpaochemi.R;
import com.seldafen.info.pkpaochemi.model.Info;
import com.seldafen.info.pkpaochemi.utils.ScreenUtil;
import com.seldafen.info.pkpaochemi.utils.tools.FrescoImageLoader;

import java.util.List;

public class ListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, not copied: getCount and getView read it live, so whoever changes it has
     * to notify the adapter afterwards.
     */
    private List<Info> list;

    public ListAdapter(Context context,List<Info> list)
    {
        mContext=context;
        this.list=list;
    }

    @Override
    public int getCount()
    {
        return this.list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids shift whenever items are inserted or removed
        // ahead of a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Info  info=list.get(position);
        ViewHolder holder;
        // A row is inflated and its child views are looked up only once; a recycled row gets the
        // same lookups back from the tag set below.
        if(convertView==null)
        {
            holder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.list_item_layout,parent,false);
            holder.imageIv=(SimpleDraweeView) convertView.findViewById(R.id.imageIv);
            holder.titleTv=(TextView)convertView.findViewById(R.id.titleTv);
            holder.bottomEmetyView=convertView.findViewById(R.id.bottomEmetyView);
            convertView.setTag(holder);
        }
        else
        {
            holder=(ViewHolder)convertView.getTag();
        }
        int width=ScreenUtil.getCurrentScreenWidth(mContext);
        // Multiplying before dividing keeps precision under integer division: a width of 1080
        // gives 1080*9/16 = 607.
        int height=width*9/16;
        // LinearLayout params only fit if the image's parent in list_item_layout is a
        // LinearLayout.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(width,height);
        holder.imageIv.setLayoutParams(params);

        holder.titleTv.setText(info.getTitle());

        // Both branches set visibility because rows are recycled, and a row hidden as the last
        // item would otherwise stay hidden when reused; with five items, only position 4 loses the
        // spacer.
        if(position==list.size()-1)
        {
            holder.bottomEmetyView.setVisibility(View.GONE);
        }
        else
        {
            holder.bottomEmetyView.setVisibility(View.VISIBLE);
        }
         FrescoImageLoader.displayImage(mContext,info.getIcon(),holder.imageIv);

        return convertView;
    }

    /**
     * Caches one row's three child views so that getView skips findViewById when the row is
     * reused.
     */
    class ViewHolder
    {
        SimpleDraweeView imageIv;
        TextView titleTv;
        View bottomEmetyView;
    }
}
