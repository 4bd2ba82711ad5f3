/*
 * Binds the layout_continue_listening layout, whose MaterialCardView root holds a play button, a
 * cover image and two text views. bind searches four children by id and, when all exist, returns
 * an object whose continueCard and root refer to the same view. A missing child stops binding with
 * a NullPointerException that names the id being searched at that moment.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutContinueListeningBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ImageButton btnContinuePlay;

    /**
     * Same object as rootView, so changes made through continueCard and through getRoot apply to
     * one card.
     */
    @NonNull
    public final MaterialCardView continueCard;

    @NonNull
    public final ShapeableImageView ivLastPlayedCover;

    @NonNull
    public final TextView tvLastPlayedAuthor;

    @NonNull
    public final TextView tvLastPlayedTitle;

    private LayoutContinueListeningBinding(@NonNull MaterialCardView rootView, @NonNull ImageButton btnContinuePlay,
            @NonNull MaterialCardView continueCard, @NonNull ShapeableImageView ivLastPlayedCover,
            @NonNull TextView tvLastPlayedAuthor, @NonNull TextView tvLastPlayedTitle) {
        this.rootView = rootView;
        this.btnContinuePlay = btnContinuePlay;
        this.continueCard = continueCard;
        this.ivLastPlayedCover = ivLastPlayedCover;
        this.tvLastPlayedAuthor = tvLastPlayedAuthor;
        this.tvLastPlayedTitle = tvLastPlayedTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutContinueListeningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutContinueListeningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater give the root the parent's layout params while keeping
        // it detached until the check below.
        View root = inflater.inflate(R.layout.layout_continue_listening, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutContinueListeningBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the latest lookup, so when a break leaves this block the
        // message names the failing child.
        missingId: {
            id = R.id.btnContinuePlay;
            ImageButton btnContinuePlay = ViewBindings.findChildViewById(rootView, id);
            if (btnContinuePlay == null) {
                break missingId;
            }

            // The card is the root itself, so it is taken by cast instead of a child search and no
            // id check can fail for it; a root of another type throws ClassCastException here,
            // after btnContinuePlay was already found.
            MaterialCardView continueCard = (MaterialCardView) rootView;

            id = R.id.ivLastPlayedCover;
            ShapeableImageView ivLastPlayedCover = ViewBindings.findChildViewById(rootView, id);
            if (ivLastPlayedCover == null) {
                break missingId;
            }

            id = R.id.tvLastPlayedAuthor;
            TextView tvLastPlayedAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvLastPlayedAuthor == null) {
                break missingId;
            }

            // Example: if only tvLastPlayedTitle is absent, the three lookups before it succeed
            // and the message names tvLastPlayedTitle.
            id = R.id.tvLastPlayedTitle;
            TextView tvLastPlayedTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLastPlayedTitle == null) {
                break missingId;
            }

            return new LayoutContinueListeningBinding((MaterialCardView) rootView, btnContinuePlay, continueCard,
                    ivLastPlayedCover, tvLastPlayedAuthor, tvLastPlayedTitle);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
