/*
 * Ties the genre row layout to typed references for its horizontal RecyclerView and its title
 * text. inflate loads R.layout.item_genre_row and passes the root to bind. bind finds both
 * children under a LinearLayout root and wraps them, throwing if either is missing. Callers fill
 * the title and attach an adapter and layout manager to rvHorizontalContent through the returned
 * object.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;

public final class ItemGenreRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvHorizontalContent;

  @NonNull
  public final TextView tvGenreTitle;

  private ItemGenreRowBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvHorizontalContent, @NonNull TextView tvGenreTitle) {
    this.rootView = rootView;
    this.rvHorizontalContent = rvHorizontalContent;
    this.tvGenreTitle = tvGenreTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenreRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no container, so no layout params come from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenreRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The parent, if any, only supplies layout params, and the
    // addView call below does the attaching on request.
    View root = inflater.inflate(R.layout.item_genre_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenreRowBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rvHorizontalContent;
      // If a view with this id exists but is not a RecyclerView, the assignment throws
      // ClassCastException instead of taking the missing-id path.
      RecyclerView rvHorizontalContent = ViewBindings.findChildViewById(rootView, id);
      if (rvHorizontalContent == null) {
        break missingId;
      }

      id = R.id.tvGenreTitle;
      TextView tvGenreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenreTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root; a different root type throws ClassCastException.
      return new ItemGenreRowBinding((LinearLayout) rootView, rvHorizontalContent, tvGenreTitle);
    }
    // id still holds the lookup that failed, either the RecyclerView or the title, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
