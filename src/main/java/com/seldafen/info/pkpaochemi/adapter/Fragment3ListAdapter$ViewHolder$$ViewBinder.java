/*
 * Binds the five views of a Fragment3ListAdapter row, including the navigation and phone
 * containers, into its ViewHolder fields, and nulls them all in unbind.
 */
package com.seldafen.info.pkpaochemi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.seldafen.info.pkpaochemi.R;

public class Fragment3ListAdapter$ViewHolder$$ViewBinder<T extends com.seldafen.info.pkpaochemi.adapter.Fragment3ListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view must exist in the row layout, or findRequiredView fails with the quoted field
    // description. castView converts to the field type, so navView and phoneView become
    // RelativeLayouts.
    view = finder.findRequiredView(source, R.id.imageIv, "field 'imageIv'");
    target.imageIv = finder.castView(view, R.id.imageIv, "field 'imageIv'");
    view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titleTv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.desTv, "field 'desTv'");
    target.desTv = finder.castView(view, R.id.desTv, "field 'desTv'");
    view = finder.findRequiredView(source, R.id.navView, "field 'navView'");
    target.navView = finder.castView(view, R.id.navView, "field 'navView'");
    view = finder.findRequiredView(source, R.id.phoneView, "field 'phoneView'");
    target.phoneView = finder.castView(view, R.id.phoneView, "field 'phoneView'");
  }

  @Override
  public void unbind(T target) {
    target.imageIv = null;
    target.titleTv = null;
    target.desTv = null;
    target.navView = null;
    target.phoneView = null;
  }
}
