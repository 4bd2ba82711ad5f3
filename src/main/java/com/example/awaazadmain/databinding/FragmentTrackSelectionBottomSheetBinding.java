/*
 * Binds the track selection bottom sheet layout to typed references for its list, its title and
 * its handle view. The inflate overloads inflate the layout and pass the root to bind, which
 * checks the three ids in order and throws naming the first missing one. If all three are found,
 * it builds the object around a ConstraintLayout root.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;

public final class FragmentTrackSelectionBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAllTracks;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vHandle;

  /**
   * Private, so instances only come from bind, after all three views have been confirmed non-null.
   */
  private FragmentTrackSelectionBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvAllTracks, @NonNull TextView tvTitle, @NonNull View vHandle) {
    this.rootView = rootView;
    this.rvAllTracks = rvAllTracks;
    this.tvTitle = tvTitle;
    this.vHandle = vHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackSelectionBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the sheet's own root; it is attached below only on
    // request, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_track_selection_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackSelectionBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup leaves its id in id and jumps past the return to the throw.
    missingId: {
      id = R.id.rvAllTracks;
      RecyclerView rvAllTracks = ViewBindings.findChildViewById(rootView, id);
      if (rvAllTracks == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vHandle;
      // Typed as plain View, so any widget carrying this id passes the lookup; only a missing id
      // fails it.
      View vHandle = ViewBindings.findChildViewById(rootView, id);
      if (vHandle == null) {
        break missingId;
      }

      // Casting the root happens last, so a root that is not a ConstraintLayout surfaces as
      // ClassCastException only after every child was found.
      return new FragmentTrackSelectionBottomSheetBinding((ConstraintLayout) rootView, rvAllTracks,
          tvTitle, vHandle);
    }
    // The numeric id is turned into its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
