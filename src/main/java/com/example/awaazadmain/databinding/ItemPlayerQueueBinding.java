/*
 * Gives typed access to a queue item card: a play button, a cover image and three text views for
 * author, playing state and title. Both inflate overloads build R.layout.item_player_queue and end
 * in bind. bind looks up the five views in field order and wraps them with the MaterialCardView
 * root. If any lookup fails, it throws a NullPointerException naming that id and makes no further
 * lookups.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemPlayerQueueBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnQueuePlay;

  @NonNull
  public final ImageView ivQueueCover;

  @NonNull
  public final TextView tvQueueAuthor;

  @NonNull
  public final TextView tvQueuePlaying;

  @NonNull
  public final TextView tvQueueTitle;

  private ItemPlayerQueueBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton btnQueuePlay, @NonNull ImageView ivQueueCover,
      @NonNull TextView tvQueueAuthor, @NonNull TextView tvQueuePlaying,
      @NonNull TextView tvQueueTitle) {
    this.rootView = rootView;
    this.btnQueuePlay = btnQueuePlay;
    this.ivQueueCover = ivQueueCover;
    this.tvQueueAuthor = tvQueueAuthor;
    this.tvQueuePlaying = tvQueuePlaying;
    this.tvQueueTitle = tvQueueTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the card itself rather than the parent. Attaching is left to
    // the next step.
    View root = inflater.inflate(R.layout.item_player_queue, parent, false);
    if (attachToParent) {
      // The view is added only after inflation, so bind runs on the same tree whether or not it is
      // attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerQueueBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each lookup result is also cast to its declared type on assignment. A view that has the
    // right id but the wrong class throws ClassCastException instead of reaching the break.
    missingId: {
      id = R.id.btnQueuePlay;
      ImageButton btnQueuePlay = ViewBindings.findChildViewById(rootView, id);
      if (btnQueuePlay == null) {
        break missingId;
      }

      id = R.id.ivQueueCover;
      ImageView ivQueueCover = ViewBindings.findChildViewById(rootView, id);
      if (ivQueueCover == null) {
        break missingId;
      }

      id = R.id.tvQueueAuthor;
      TextView tvQueueAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvQueueAuthor == null) {
        break missingId;
      }

      id = R.id.tvQueuePlaying;
      TextView tvQueuePlaying = ViewBindings.findChildViewById(rootView, id);
      if (tvQueuePlaying == null) {
        break missingId;
      }

      id = R.id.tvQueueTitle;
      TextView tvQueueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQueueTitle == null) {
        break missingId;
      }

      // The root itself must be a MaterialCardView, or this cast throws.
      return new ItemPlayerQueueBinding((MaterialCardView) rootView, btnQueuePlay, ivQueueCover,
          tvQueueAuthor, tvQueuePlaying, tvQueueTitle);
    }
    // Example: btnQueuePlay and ivQueueCover are found and tvQueueAuthor is not. id is
    // R.id.tvQueueAuthor, and tvQueuePlaying and tvQueueTitle are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
