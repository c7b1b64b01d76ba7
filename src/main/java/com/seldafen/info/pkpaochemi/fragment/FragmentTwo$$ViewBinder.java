/*
 * Wires FragmentTwo's titleTv and recyclerView fields to the views with those ids inside a source
 * view, and nulls both fields on unbind.
 */
package com.seldafen.info.pkpaochemi.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seldafen.info.pkpaochemi.R;

public class FragmentTwo$$ViewBinder<T extends FragmentTwo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent and names the field in its message.
    view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titleTv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  /**
   * After unbind, both fields read null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.recyclerView = null;
  }
}
