/*
 * Inflates the tip list screen's layout, fragment_weight_tiplist, and binds it, failing at once
 * when the list_view view is absent; getRoot returns the root LinearLayout.
 */
package com.meldedex.tizhongjilu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldedex.tizhongjilu.R;

public final class FragmentXuetangTiplistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentXuetangTiplistBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXuetangTiplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_weight_tiplist, parent, false);
    // Inflation never attaches the root; it is added here only on request, which needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXuetangTiplistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set first so the exception below can name list_view by its resource name.
      id = R.id.list_view;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentXuetangTiplistBinding((LinearLayout) rootView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
