/*
 * Gives typed access to a smaller player layout: a coordinator root holding a cover image, a
 * Media3 PlayerView, a playlist list and three text views. inflate builds the views from the
 * layout resource and hands the root to bind. bind looks up six ids in order and constructs the
 * binding only when every one is present; otherwise it throws, naming the first missing id.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;

public final class ActivityPlayerNewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RecyclerView rvPlaylist;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after all six lookups succeeded; the three TextView parameters must stay
   * in the same order as bind passes them, or titles and descriptions land in the wrong fields.
   */
  private ActivityPlayerNewBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView ivCover,
      @NonNull PlayerView playerView, @NonNull RecyclerView rvPlaylist, @NonNull TextView tvAuthor,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.playerView = playerView;
    this.rvPlaylist = rvPlaylist;
    this.tvAuthor = tvAuthor;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other binding, attachToRoot stays false so the inflated root itself is returned,
    // and attaching is done by hand; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_player_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerNewBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was not found.
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rvPlaylist;
      RecyclerView rvPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (rvPlaylist == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other type fails this cast with
      // ClassCastException instead of the missing-view error.
      return new ActivityPlayerNewBinding((CoordinatorLayout) rootView, ivCover, playerView,
          rvPlaylist, tvAuthor, tvDescription, tvTitle);
    }
    // The numeric id becomes its package:type/name resource name, for example
    // "com.example.awaazadmain:id/tvTitle", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
