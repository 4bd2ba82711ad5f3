/*
 * Holds typed references to the views of the item_track_minimal layout so row code can reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which hand the new root to bind, or calls bind directly on a root it already has.
 * bind looks up each required child by id in a fixed order and builds the object only when all are
 * present; the first absent child aborts with a NullPointerException naming that id. All fields
 * are final and set once, so a binding stays tied to the view tree it was built from.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Minimal track row: thumbnail, title, artist name and action buttons.
 */
public final class ItemTrackMinimalBinding implements ViewBinding {
    /**
     * Root of the row; getRoot returns this same object typed as MaterialCardView, so callers need
     * no cast.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final LinearLayout actionCluster;

    @NonNull
    public final ImageButton btnAction;

    @NonNull
    public final ImageButton btnMore;

    @NonNull
    public final ImageButton btnRemove;

    /**
     * A card nested inside the row, separate from the root card; bind finds it by its own id.
     */
    @NonNull
    public final MaterialCardView cvTrackArt;

    @NonNull
    public final ImageView ivTrackArt;

    @NonNull
    public final LinearLayout metadataCluster;

    @NonNull
    public final TextView tvArtistName;

    @NonNull
    public final TextView tvTrackTitle;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ItemTrackMinimalBinding(@NonNull MaterialCardView rootView, @NonNull LinearLayout actionCluster,
            @NonNull ImageButton btnAction, @NonNull ImageButton btnMore, @NonNull ImageButton btnRemove,
            @NonNull MaterialCardView cvTrackArt, @NonNull ImageView ivTrackArt,
            @NonNull LinearLayout metadataCluster, @NonNull TextView tvArtistName,
            @NonNull TextView tvTrackTitle) {
        this.rootView = rootView;
        this.actionCluster = actionCluster;
        this.btnAction = btnAction;
        this.btnMore = btnMore;
        this.btnRemove = btnRemove;
        this.cvTrackArt = cvTrackArt;
        this.ivTrackArt = ivTrackArt;
        this.metadataCluster = metadataCluster;
        this.tvArtistName = tvArtistName;
        this.tvTrackTitle = tvTrackTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTrackMinimalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTrackMinimalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here so the inflater uses parent only to build the root's layout
        // params; attaching happens separately below.
        View root = inflater.inflate(R.layout.item_track_minimal, parent, false);
        if (attachToParent) {
            // With attachToParent true the caller must pass a non-null parent, since it is
            // dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTrackMinimalBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up; after a break it still names the child that was
        // missing, which the exception message then reports.
        int id;
        // Each lookup sets id first and breaks out of this block on null, so reaching the return
        // means all nine children were found.
        missingId: {
            id = R.id.actionCluster;
            LinearLayout actionCluster = ViewBindings.findChildViewById(rootView, id);
            if (actionCluster == null) {
                break missingId;
            }

            id = R.id.btnAction;
            ImageButton btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            // Example: if the layout lacks btnMore, the two earlier lookups succeed, id is left as
            // R.id.btnMore, and the thrown message ends with the full resource name of btnMore.
            id = R.id.btnMore;
            ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.btnRemove;
            ImageButton btnRemove = ViewBindings.findChildViewById(rootView, id);
            if (btnRemove == null) {
                break missingId;
            }

            id = R.id.cvTrackArt;
            MaterialCardView cvTrackArt = ViewBindings.findChildViewById(rootView, id);
            if (cvTrackArt == null) {
                break missingId;
            }

            id = R.id.ivTrackArt;
            ImageView ivTrackArt = ViewBindings.findChildViewById(rootView, id);
            if (ivTrackArt == null) {
                break missingId;
            }

            id = R.id.metadataCluster;
            LinearLayout metadataCluster = ViewBindings.findChildViewById(rootView, id);
            if (metadataCluster == null) {
                break missingId;
            }

            id = R.id.tvArtistName;
            TextView tvArtistName = ViewBindings.findChildViewById(rootView, id);
            if (tvArtistName == null) {
                break missingId;
            }

            id = R.id.tvTrackTitle;
            TextView tvTrackTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTrackTitle == null) {
                break missingId;
            }

            // The root is cast, not looked up; a root that is not a MaterialCardView fails here
            // with ClassCastException even after every child was found.
            return new ItemTrackMinimalBinding((MaterialCardView) rootView, actionCluster, btnAction, btnMore, btnRemove,
                    cvTrackArt, ivTrackArt, metadataCluster, tvArtistName,
                    tvTrackTitle);
        }
        // Reached only via break, so id holds the first missing id in lookup order; later children
        // are never checked.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
