/*
 * Binds the seven views of an InfoListAdapter row into its ViewHolder fields; both the large
 * top-item layout and the normal row layout live in the same item view. unbind nulls every one.
 */
package com.seldafen.info.pkpaochemi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.seldafen.info.pkpaochemi.R;

public class InfoListAdapter$ViewHolder$$ViewBinder<T extends com.seldafen.info.pkpaochemi.adapter.InfoListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id stops binding with the quoted field description.
    view = finder.findRequiredView(source, R.id.imageIv, "field 'imageIv'");
    target.imageIv = finder.castView(view, R.id.imageIv, "field 'imageIv'");
    view = finder.findRequiredView(source, R.id.imageTopIv, "field 'imageTopIv'");
    target.imageTopIv = finder.castView(view, R.id.imageTopIv, "field 'imageTopIv'");
    view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titleTv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.normalView, "field 'normalView'");
    target.normalView = finder.castView(view, R.id.normalView, "field 'normalView'");
    // bottomEmetyView and imageWrapView are declared as plain View, so the found view is assigned
    // without castView.
    view = finder.findRequiredView(source, R.id.bottomEmetyView, "field 'bottomEmetyView'");
    target.bottomEmetyView = view;
    view = finder.findRequiredView(source, R.id.titleTopTv, "field 'titleTopTv'");
    target.titleTopTv = finder.castView(view, R.id.titleTopTv, "field 'titleTopTv'");
    view = finder.findRequiredView(source, R.id.imageWrapView, "field 'imageWrapView'");
    target.imageWrapView = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views.
    target.imageIv = null;
    target.imageTopIv = null;
    target.titleTv = null;
    target.normalView = null;
    target.bottomEmetyView = null;
    target.titleTopTv = null;
    target.imageWrapView = null;
  }
}
