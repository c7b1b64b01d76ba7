/*
 * Looks up each view MyFragment needs in the inflated layout by resource id, casts it to the
 * field's type and stores it on the fragment. It also routes clicks on the user-centre icon and
 * the about text to the fragment's onClick. unbind clears the same fields afterwards.
 */
package com.seldafen.info.pkpaochemi.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldafen.info.pkpaochemi.R;
import com.seldafen.info.pkpaochemi.view.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is absent, so
    // a layout missing any of these views stops binding at the first one it lacks.
    view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
    target.titleTv = finder.<TextView>castView(view, R.id.titleTv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.<ListView>castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = finder.<LoadMoreListViewContainer>castView(view, R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'");
    view = finder.findRequiredView(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.<PtrFrameLayout>castView(view, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.<RelativeLayout>castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.userCenterIv, "field 'userCenterIv' and method 'onClick'");
    target.userCenterIv = finder.<ImageView>castView(view, R.id.userCenterIv, "field 'userCenterIv'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // aboutTv has no field on the fragment and only gets a listener, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.aboutTv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.listView = null;
    target.loadMoreListViewContainer = null;
    target.ptrFrameLayout = null;
    target.titleView = null;
    target.userCenterIv = null;
  }
}
