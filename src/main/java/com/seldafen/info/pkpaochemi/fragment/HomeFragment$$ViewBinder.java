/*
 * Wires HomeFragment's aboutTv and recyclerView fields to their views inside a source view, sends
 * aboutTv clicks to the fragment's onClick, and nulls both fields on unbind.
 */
package com.seldafen.info.pkpaochemi.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldafen.info.pkpaochemi.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing aboutTv is reported
    // against both.
    view = finder.findRequiredView(source, R.id.aboutTv, "field 'aboutTv' and method 'onClick'");
    target.aboutTv = finder.castView(view, R.id.aboutTv, "field 'aboutTv'");
    // After one click, further clicks are dropped until a re-enable step posted to the main thread
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  /**
   * Only the fields are cleared here; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.aboutTv = null;
    target.recyclerView = null;
  }
}
