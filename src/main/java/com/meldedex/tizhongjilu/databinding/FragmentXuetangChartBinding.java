/*
 * Looks up a chart screen's views by id in its inflated layout and exposes the root LinearLayout,
 * the frame container and one flow tag layout. inflate never attaches while inflating, adds the
 * root to the parent itself when asked, and then hands the root to bind. bind checks that four
 * views exist and throws if any of them is absent.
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
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

public final class FragmentXuetangChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FlowTagLayout foreverFlowLayout;

  private FragmentXuetangChartBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull FlowTagLayout multiSelectXtType,
      @NonNull FlowTagLayout foreverFlowLayout, @NonNull FlowTagLayout singleSelectTime) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    // The foreverFlowLayout field receives the view found under the id
    // flowlayout_single_select_time.
    this.foreverFlowLayout = foreverFlowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXuetangChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_xuetang_chart, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXuetangChartBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was missing;
    // if fl_container is absent, the message carries its full resource name from getResourceName.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.flowlayout_multi_select_xt_type;
      FlowTagLayout multiSelectXtType = rootView.findViewById(id);
      if (multiSelectXtType == null) {
        break missingId;
      }

      id = R.id.flowlayout_single_select_time;
      FlowTagLayout foreverFlowLayout = rootView.findViewById(id);
      if (foreverFlowLayout == null) {
        break missingId;
      }

      id = R.id.forever;
      FlowTagLayout singleSelectTime = rootView.findViewById(id);
      if (singleSelectTime == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FragmentXuetangChartBinding((LinearLayout) rootView, flContainer,
          multiSelectXtType, foreverFlowLayout, singleSelectTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
