/*
 * Finds the weight edit form's six views once and keeps them as final fields, so a page can use
 * them without findViewById. inflate always inflates detached and attaches the root itself only
 * when asked. Both inflate and a direct call end in bind, which checks each required view in turn.
 * bind fails on the first absent view, naming that view's id resource.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.meldedex.tizhongjilu.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

/**
 * Binds fragment_weight_edit: the date and time fields, the type spinner, the weight and remark
 * fields and the save button.
 */
public final class FragmentWeightEditBinding implements ViewBinding {
  /**
   * The layout root. It stays private, and getRoot hands it out typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final AppCompatEditText etDate;

  @NonNull
  public final MultiLineEditText etRemark;

  @NonNull
  public final AppCompatEditText etTime;

  @NonNull
  public final EditText etWeight;

  @NonNull
  public final Spinner spinnerType;

  private FragmentWeightEditBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull AppCompatEditText etDate, @NonNull MultiLineEditText etRemark,
      @NonNull AppCompatEditText etTime, @NonNull EditText etWeight,
      @NonNull Spinner spinnerType) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etDate = etDate;
    this.etRemark = etRemark;
    this.etTime = etTime;
    this.etWeight = etWeight;
    this.spinnerType = spinnerType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeightEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take the parent's layout params. attachToRoot false keeps the
    // returned view the root rather than the parent. With attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_weight_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeightEditBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // A labelled block: any break skips the constructor and falls through to the exception after
    // the block.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_date;
      AppCompatEditText etDate = rootView.findViewById(id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.et_remark;
      MultiLineEditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.et_time;
      AppCompatEditText etTime = rootView.findViewById(id);
      if (etTime == null) {
        break missingId;
      }

      id = R.id.et_weight;
      EditText etWeight = rootView.findViewById(id);
      if (etWeight == null) {
        break missingId;
      }

      id = R.id.spinner_type;
      Spinner spinnerType = rootView.findViewById(id);
      if (spinnerType == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentWeightEditBinding((LinearLayout) rootView, btnSave, etDate, etRemark,
          etTime, etWeight, spinnerType);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout lacking et_remark passes btn_save and et_date, then stops. The message
    // ends with et_remark's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
