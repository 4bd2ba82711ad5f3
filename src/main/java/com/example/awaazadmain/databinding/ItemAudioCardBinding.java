/*
 * Binds an audio card list item to typed references for its eight child views: cover, author icon,
 * title, author, duration text and its card, a progress bar, and an options button. An instance
 * comes from inflate, which inflates the item layout and passes its root to bind, or from bind on
 * an existing root. bind checks the eight ids in order, stops at the first one that is absent, and
 * throws with that id's resource name. If all are found, the object wraps a LinearLayout root.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemAudioCardBinding implements ViewBinding {
  /**
   * Private root typed as LinearLayout; bind's cast requires the item's top element to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnOptions;

  @NonNull
  public final MaterialCardView cardDuration;

  @NonNull
  public final ShapeableImageView ivAuthorIcon;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ProgressBar pbContentProgress;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind can build an instance, and only after all eight views are confirmed
   * present.
   */
  private ItemAudioCardBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnOptions,
      @NonNull MaterialCardView cardDuration, @NonNull ShapeableImageView ivAuthorIcon,
      @NonNull ImageView ivCover, @NonNull ProgressBar pbContentProgress,
      @NonNull TextView tvAuthor, @NonNull TextView tvDuration, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOptions = btnOptions;
    this.cardDuration = cardDuration;
    this.ivAuthorIcon = ivAuthorIcon;
    this.ivCover = ivCover;
    this.pbContentProgress = pbContentProgress;
    this.tvAuthor = tvAuthor;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the card's root and not the parent.
    View root = inflater.inflate(R.layout.item_audio_card, parent, false);
    // Manual attachment calls addView on parent, so parent must be non-null whenever this flag is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Exiting this block early means a view was missing; id then names which one.
    missingId: {
      // Lookups run in declaration order: if btnOptions and cardDuration exist but ivAuthorIcon
      // does not, the error names ivAuthorIcon and the later views are never checked.
      id = R.id.btnOptions;
      ImageButton btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.cardDuration;
      MaterialCardView cardDuration = ViewBindings.findChildViewById(rootView, id);
      if (cardDuration == null) {
        break missingId;
      }

      id = R.id.ivAuthorIcon;
      ShapeableImageView ivAuthorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorIcon == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.pbContentProgress;
      // Any ProgressBar subclass with this id is accepted, while a view of another type raises
      // ClassCastException on assignment.
      ProgressBar pbContentProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbContentProgress == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout fails only after every
      // child check has passed.
      return new ItemAudioCardBinding((LinearLayout) rootView, btnOptions, cardDuration,
          ivAuthorIcon, ivCover, pbContentProgress, tvAuthor, tvDuration, tvTitle);
    }
    // The message carries the resource name rather than the raw integer id, so the missing view
    // can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
