/*
 * Gives typed access to the views of the voice-search layout so callers reach the mic button, glow
 * views, drag handle and status texts without repeated lookups. Callers either inflate the layout,
 * optionally attaching it to a parent, or bind a view they already inflated. Both paths end in
 * bind, which finds every required child by id and throws if any is absent. An instance keeps the
 * root and its seven child views for its whole life and never reassigns them.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;

public final class LayoutVoiceSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnMic;

  @NonNull
  public final View dragHandle;

  @NonNull
  public final FrameLayout micContainer;

  @NonNull
  public final View micGlow;

  @NonNull
  public final View micGlowSecondary;

  @NonNull
  public final TextView tvSpokenText;

  @NonNull
  public final TextView tvVoiceStatus;

  private LayoutVoiceSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnMic,
      @NonNull View dragHandle, @NonNull FrameLayout micContainer, @NonNull View micGlow,
      @NonNull View micGlowSecondary, @NonNull TextView tvSpokenText,
      @NonNull TextView tvVoiceStatus) {
    this.rootView = rootView;
    this.btnMic = btnMic;
    this.dragHandle = dragHandle;
    this.micContainer = micContainer;
    this.micGlow = micGlow;
    this.micGlowSecondary = micGlowSecondary;
    this.tvSpokenText = tvSpokenText;
    this.tvVoiceStatus = tvVoiceStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached root; with no parent given, the inflater has no parent from which to take
   * layout params.
   */
  @NonNull
  public static LayoutVoiceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent is passed only so the root's layout params suit
    // it, and attaching happens below by hand.
    View root = inflater.inflate(R.layout.layout_voice_search, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in "id".
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if btnMic is found but
    // dragHandle is not, the block exits with id equal to R.id.dragHandle and the later views are
    // never searched.
    missingId: {
      id = R.id.btnMic;
      ImageView btnMic = ViewBindings.findChildViewById(rootView, id);
      if (btnMic == null) {
        break missingId;
      }

      id = R.id.dragHandle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.micContainer;
      FrameLayout micContainer = ViewBindings.findChildViewById(rootView, id);
      if (micContainer == null) {
        break missingId;
      }

      id = R.id.micGlow;
      View micGlow = ViewBindings.findChildViewById(rootView, id);
      if (micGlow == null) {
        break missingId;
      }

      id = R.id.micGlowSecondary;
      View micGlowSecondary = ViewBindings.findChildViewById(rootView, id);
      if (micGlowSecondary == null) {
        break missingId;
      }

      id = R.id.tvSpokenText;
      TextView tvSpokenText = ViewBindings.findChildViewById(rootView, id);
      if (tvSpokenText == null) {
        break missingId;
      }

      id = R.id.tvVoiceStatus;
      TextView tvVoiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceStatus == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new LayoutVoiceSearchBinding((ConstraintLayout) rootView, btnMic, dragHandle,
          micContainer, micGlow, micGlowSecondary, tvSpokenText, tvVoiceStatus);
    }
    // Turns the numeric id into its full resource name so the error names the missing view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
