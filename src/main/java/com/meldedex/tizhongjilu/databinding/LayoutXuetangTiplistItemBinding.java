/*
 * Declares a view binding whose getRoot returns the XUIFrameLayout stored in the rootView field.
 */
package com.meldedex.tizhongjilu.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xui.widget.layout.XUIFrameLayout;

public final class LayoutXuetangTiplistItemBinding implements ViewBinding {
  @NonNull
  private XUIFrameLayout rootView;

  @Override
  @NonNull
  public XUIFrameLayout getRoot() {
    return rootView;
  }

}
