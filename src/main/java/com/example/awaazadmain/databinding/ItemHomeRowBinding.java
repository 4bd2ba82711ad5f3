/*
 * Ties the home row layout to typed references for a horizontal RecyclerView and a genre title.
 * inflate loads R.layout.item_home_row, and bind finds both views under a ConstraintLayout root
 * and keeps them in an object whose fields never change. This mirrors the genre row binding, but
 * its root type and list field name differ, so the two are not interchangeable.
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

public final class ItemHomeRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvHorizontal;

  @NonNull
  public final TextView tvGenreTitle;

  private ItemHomeRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvHorizontal, @NonNull TextView tvGenreTitle) {
    this.rootView = rootView;
    this.rvHorizontal = rvHorizontal;
    this.tvGenreTitle = tvGenreTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument means the returned view is the layout root, never the parent. Attaching
    // happens only in the branch below.
    View root = inflater.inflate(R.layout.item_home_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRowBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rvHorizontal;
      // The RecyclerView is checked first, so if both views are missing, the error names the
      // RecyclerView.
      RecyclerView rvHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (rvHorizontal == null) {
        break missingId;
      }

      id = R.id.tvGenreTitle;
      TextView tvGenreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenreTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of item_home_row is not a ConstraintLayout.
      return new ItemHomeRowBinding((ConstraintLayout) rootView, rvHorizontal, tvGenreTitle);
    }
    // Turns the failed int id back into its resource name so the message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
