/*
 * Wraps the forgot-password bottom-sheet layout in an object with typed references to its root
 * ConstraintLayout and seven child views, among them an email field, a reset button and a progress
 * bar. inflate hands the inflated root to bind. bind resolves each id in turn and returns a
 * binding only if every view was found; otherwise it throws, naming the first missing id. The
 * private constructor means no binding exists with a null field.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class BottomSheetForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnReset;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vHandle;

  /**
   * Private so that only bind, after checking every lookup, can create an instance. The views are
   * stored as given.
   */
  private BottomSheetForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnReset, @NonNull TextInputEditText etEmail,
      @NonNull ProgressBar pbLoading, @NonNull TextInputLayout tilEmail,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull View vHandle) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.etEmail = etEmail;
    this.pbLoading = pbLoading;
    this.tilEmail = tilEmail;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vHandle = vHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root rather than parent.
    // attachToParent set to true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.bottom_sheet_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetForgotPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error below can name it.
    int id;
    // Lookups run in field order. For example, if btnReset is found but etEmail is not, id is left
    // as R.id.etEmail and the exception below names that view.
    missingId: {
      id = R.id.btnReset;
      MaterialButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      // Found whatever its starting visibility is, since lookup does not consider visibility.
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vHandle;
      View vHandle = ViewBindings.findChildViewById(rootView, id);
      if (vHandle == null) {
        break missingId;
      }

      // Runs only when all seven views were found. The cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new BottomSheetForgotPasswordBinding((ConstraintLayout) rootView, btnReset, etEmail,
          pbLoading, tilEmail, tvSubtitle, tvTitle, vHandle);
    }
    // getResourceName turns the failing id into its full resource name, such as
    // com.example.awaazadmain:id/etEmail, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
