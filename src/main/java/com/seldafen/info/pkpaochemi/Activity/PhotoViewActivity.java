/*
 * Shows a swipeable, full-screen gallery of the images in an Info list passed in the starting
 * Intent. onCreate first runs initView, which reads the list and start index, sets the first
 * caption and attaches PhotoPagerAdapter. It then runs initListener, which keeps the caption in
 * step with the selected page. The adapter builds one PhotoView per page from each Info's icon and
 * removes it when the pager drops the page. Exceptions from this setup are printed and do not
 * close the screen.
 */
package com.seldafen.info.pkpaochemi.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldafen.info.pkpaochemi.BaseActivity;
import com.seldafen.info.pkpaochemi.R;
import com.seldafen.info.pkpaochemi.model.Info;
import com.seldafen.info.pkpaochemi.utils.SystemUtil;
import com.seldafen.info.pkpaochemi.utils.tools.ImageLoaderTool;
import com.seldafen.info.pkpaochemi.view.photoview.HackyViewPager;
import com.seldafen.info.pkpaochemi.view.photoview.PhotoView;

import java.util.List;

import org.kymjs.kjframe.ui.BindView;

/***
 * 图片展示
 */
public class PhotoViewActivity extends BaseActivity {
    @BindView(id = R.id.photoViewViewPager)
    private HackyViewPager photoViewViewPager;
    @BindView(id = R.id.photoViewNo)
    private TextView photoViewNo;
    @BindView(id = R.id.desTv)
    private TextView desTv;
    @BindView(click = true, id = R.id.imgBack)
    private LinearLayout imgBack;


    /**
     * Start index read from the Intent; it keeps its default of 0 when no "position" extra is
     * sent.
     */
    private int position;
    private String path;
    private Context mContext;

    private PhotoPagerAdapter photoPagerAdapter;
    /**
     * Read from the Intent's "infoList" extra. The adapter and the page listener both index into
     * it, so its size sets the page count.
     */
    private List<Info> infoList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Setup runs after super.onCreate. A missing list, or a start index outside it, throws
        // here and the exception is only printed.
        try {
            initView();
            initListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_photo_view_layout);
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

    /**
     * 初始化界面
     */
    public void initView() {
        position = getIntent().getIntExtra("position", position);
        infoList = (List<Info>) getIntent().getSerializableExtra("infoList");

        // The caption for the start page is set directly because the page listener is only
        // attached afterwards, in initListener.
        desTv.setText(infoList.get(position).getTitle());
        photoPagerAdapter = new PhotoPagerAdapter();
        photoViewViewPager.setAdapter(photoPagerAdapter);
        // 更新下标
        photoViewViewPager.setCurrentItem(position);
    }

    /**
     * 初始化事件
     */
    public void initListener() {
        // 更新下标
        photoViewViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each newly selected page shows its own title; for example, swiping from page 0
                // to page 1 shows infoList.get(1).getTitle().
                desTv.setText(infoList.get(position).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * 图片滑动
     */
    public class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return infoList.size();
        }


        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // A fresh PhotoView is made for every page the pager asks for. It is given the screen
            // width and full height, and the view itself is returned as the page key.
            PhotoView photoView = new PhotoView(container.getContext());
            ImageLoaderTool.displayImage(infoList.get(position).getIcon(), photoView);
            container.addView(photoView, SystemUtil.getScreenWidth(mContext), ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the view itself, so removing it from the container frees the page.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The identity check works because instantiateItem returns the added view as its key.
            return view == object;
        }
    }
}
