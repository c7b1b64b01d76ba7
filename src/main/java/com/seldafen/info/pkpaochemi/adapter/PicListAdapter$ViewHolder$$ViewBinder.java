package com.seldafen.info.pkpaochemi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.seldafen.info.pkpaochemi.R;

/**
 * Binder in the form ButterKnife's processor writes (the processor is off in this build).
 */
public class PicListAdapter$ViewHolder$$ViewBinder<T extends com.seldafen.info.pkpaochemi.adapter.PicListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageIv, "field 'imageIv'");
    target.imageIv = finder.castView(view, R.id.imageIv, "field 'imageIv'");
  }

  @Override
  public void unbind(T target) {
    target.imageIv = null;
  }
}
