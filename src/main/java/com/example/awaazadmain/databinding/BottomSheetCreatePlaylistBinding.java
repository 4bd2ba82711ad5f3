/*
 * Wraps the create-playlist bottom-sheet layout in an object that holds typed references to its
 * root ConstraintLayout and seven child views. Both inflate overloads end in bind. bind looks up
 * each child by id in a fixed order and either returns a binding with every view filled in or
 * throws an exception naming the first id it could not find. The constructor is private, so bind
 * is the only way to get an instance, and every field of a returned binding is non-null.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class BottomSheetCreatePlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnCreate;

  @NonNull
  public final TextInputEditText etPlaylistName;

  @NonNull
  public final TextInputLayout tilPlaylistName;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vHandle;

  /**
   * Private so that only bind can construct an instance, and only after it has checked every
   * lookup. The arguments are stored exactly as given.
   */
  private BottomSheetCreatePlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnCreate,
      @NonNull TextInputEditText etPlaylistName, @NonNull TextInputLayout tilPlaylistName,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull View vHandle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCreate = btnCreate;
    this.etPlaylistName = etPlaylistName;
    this.tilPlaylistName = tilPlaylistName;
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
  public static BottomSheetCreatePlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCreatePlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, while parent still supplies layout params. When attachToParent is true, parent must
    // be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.bottom_sheet_create_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCreatePlaylistBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error below can name it.
    int id;
    // Lookups run in field order and stop at the first null. For example, if btnCancel is found
    // but btnCreate is not, id still holds R.id.btnCreate when the block is left, and the message
    // names that view.
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCreate;
      MaterialButton btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.etPlaylistName;
      TextInputEditText etPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (etPlaylistName == null) {
        break missingId;
      }

      id = R.id.tilPlaylistName;
      TextInputLayout tilPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (tilPlaylistName == null) {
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

      // Reached only when all seven lookups have succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new BottomSheetCreatePlaylistBinding((ConstraintLayout) rootView, btnCancel, btnCreate,
          etPlaylistName, tilPlaylistName, tvSubtitle, tvTitle, vHandle);
    }
    // getResourceName turns the int id into its full name, such as
    // com.example.awaazadmain:id/btnCreate, so the exception names the missing view instead of a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
