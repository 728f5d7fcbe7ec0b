/*
 * Binds the tip detail layout to a typed holder. inflate or bind look up fl_container under the
 * root and keep both views. If the container is absent, they throw with its resource name.
 */
package com.meldedex.tizhongjilu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldedex.tizhongjilu.R;

/**
 * Binds fragment_weight_tipdetail, whose LinearLayout root must contain fl_container.
 */
public final class FragmentWeightTipdetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. The whole tip detail layout hangs from this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  private FragmentWeightTipdetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeightTipdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the view returned is the layout root, never the parent, and
    // bind searches the right tree.
    View root = inflater.inflate(R.layout.fragment_weight_tipdetail, parent, false);
    // parent may be null only when attachToParent is false. Otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeightTipdetailBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block skips the constructor. id then still names the view that was not found.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      // This fails with ClassCastException if the root is not a LinearLayout.
      return new FragmentWeightTipdetailBinding((LinearLayout) rootView, flContainer);
    }
    // Example: with fl_container absent, the message reads "Missing required view with ID: "
    // followed by its package:id/fl_container name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
