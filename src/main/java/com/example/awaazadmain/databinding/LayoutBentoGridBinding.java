/*
 * Binds the layout_bento_grid layout: a ConstraintLayout root with a play button, a card, an
 * image, a progress bar and a title. inflate creates the tree and passes its root to bind, which
 * checks the five children in order and fails with a NullPointerException naming the first id it
 * cannot find. The returned object only holds final references, so it reflects whatever view tree
 * bind was given.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;
import com.google.android.material.card.MaterialCardView;

public final class LayoutBentoGridBinding implements ViewBinding {
    /**
     * Returned by getRoot as a ConstraintLayout, so callers can use its own methods without a
     * cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnBentoPlay;

    @NonNull
    public final MaterialCardView cardLastPlayedLarge;

    @NonNull
    public final ImageView ivBentoMain;

    @NonNull
    public final ProgressBar pbBentoProgress;

    @NonNull
    public final TextView tvBentoTitle;

    private LayoutBentoGridBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBentoPlay,
            @NonNull MaterialCardView cardLastPlayedLarge, @NonNull ImageView ivBentoMain,
            @NonNull ProgressBar pbBentoProgress, @NonNull TextView tvBentoTitle) {
        this.rootView = rootView;
        this.btnBentoPlay = btnBentoPlay;
        this.cardLastPlayedLarge = cardLastPlayedLarge;
        this.ivBentoMain = ivBentoMain;
        this.pbBentoProgress = pbBentoProgress;
        this.tvBentoTitle = tvBentoTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBentoGridBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with no parent, so the root gets no layout
        // params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBentoGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only supplies layout params here; attachment is done explicitly
        // afterwards so bind always receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.layout_bento_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBentoGridBinding bind(@NonNull View rootView) {
        int id;
        // Five lookups, each recording its id before searching; a null result breaks out so the
        // throw below can name the missing view.
        missingId: {
            id = R.id.btnBentoPlay;
            ImageButton btnBentoPlay = ViewBindings.findChildViewById(rootView, id);
            if (btnBentoPlay == null) {
                break missingId;
            }

            id = R.id.cardLastPlayedLarge;
            MaterialCardView cardLastPlayedLarge = ViewBindings.findChildViewById(rootView, id);
            if (cardLastPlayedLarge == null) {
                break missingId;
            }

            id = R.id.ivBentoMain;
            ImageView ivBentoMain = ViewBindings.findChildViewById(rootView, id);
            if (ivBentoMain == null) {
                break missingId;
            }

            // Example: with pbBentoProgress absent, the first three lookups succeed, id stays
            // R.id.pbBentoProgress, and tvBentoTitle is never searched.
            id = R.id.pbBentoProgress;
            ProgressBar pbBentoProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbBentoProgress == null) {
                break missingId;
            }

            id = R.id.tvBentoTitle;
            TextView tvBentoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBentoTitle == null) {
                break missingId;
            }

            // Only reached when all five children were found; the root cast throws
            // ClassCastException if the tree's root is not a ConstraintLayout.
            return new LayoutBentoGridBinding((ConstraintLayout) rootView, btnBentoPlay, cardLastPlayedLarge, ivBentoMain,
                    pbBentoProgress, tvBentoTitle);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
