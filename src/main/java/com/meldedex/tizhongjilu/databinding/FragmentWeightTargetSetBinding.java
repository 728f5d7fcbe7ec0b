/*
 * Finds the target settings form's five views once and keeps them as final fields: a save button,
 * the height and target weight fields, and the age and sex spinners. Any caller that holds the
 * inflated layout can get them. inflate inflates detached, attaches by hand when asked, and hands
 * the root to bind. bind looks the views up in order and throws NullPointerException naming the
 * first missing one.
 */
package com.meldedex.tizhongjilu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldedex.tizhongjilu.R;

/**
 * Binds fragment_weight_target_set: the sex and age spinners, the height and target weight fields
 * and the save button.
 */
public final class FragmentWeightTargetSetBinding implements ViewBinding {
  /**
   * Kept private, and callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etTargetWeight;

  @NonNull
  public final Spinner spinnerAge;

  @NonNull
  public final Spinner spinnerSex;

  private FragmentWeightTargetSetBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etHeight, @NonNull EditText etTargetWeight, @NonNull Spinner spinnerAge,
      @NonNull Spinner spinnerSex) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etHeight = etHeight;
    this.etTargetWeight = etTargetWeight;
    this.spinnerAge = spinnerAge;
    this.spinnerSex = spinnerSex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeightTargetSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even though the view is not attached, so the root still gets layout params
    // generated by that parent.
    View root = inflater.inflate(R.layout.fragment_weight_target_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing a view fails the same way whether or not it
    // was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentWeightTargetSetBinding bind(@NonNull View rootView) {
    int id;
    // The views are checked in field order, btn_save first, and the first null ends the search.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_height;
      EditText etHeight = rootView.findViewById(id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.et_target_weight;
      EditText etTargetWeight = rootView.findViewById(id);
      if (etTargetWeight == null) {
        break missingId;
      }

      id = R.id.spinner_age;
      Spinner spinnerAge = rootView.findViewById(id);
      if (spinnerAge == null) {
        break missingId;
      }

      id = R.id.spinner_sex;
      Spinner spinnerSex = rootView.findViewById(id);
      if (spinnerSex == null) {
        break missingId;
      }

      // Runs only when every view was found. The root must be a LinearLayout, or the cast throws.
      return new FragmentWeightTargetSetBinding((LinearLayout) rootView, btnSave, etHeight,
          etTargetWeight, spinnerAge, spinnerSex);
    }
    // Example: if only spinner_sex were missing, the four earlier lookups succeed and id still
    // equals R.id.spinner_sex here. That view's name then goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
