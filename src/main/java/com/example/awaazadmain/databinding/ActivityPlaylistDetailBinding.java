/*
 * Gives typed, final references to the views of the R.layout.activity_playlist_detail layout, so
 * callers reach each view without looking it up again. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up fifteen child ids in a fixed order, stops at the first
 * one that is absent and throws an exception naming that id. Only when every lookup succeeds does
 * it call the private constructor. The resulting object never changes: the root and each child
 * reference are set once, and getRoot returns the same root that bind received.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * ViewBinding for R.layout.activity_playlist_detail
 */
public final class ActivityPlaylistDetailBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout. It is kept private and reached only
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    // Action buttons
    @NonNull public final MaterialButton btnAddTracks;
    @NonNull public final MaterialButton btnPlayAll;
    @NonNull public final MaterialButton btnShuffleAll;
    // Playlist header
    @NonNull public final MaterialCardView    cvPlaylistCover;
    /**
     * Each public field holds the descendant whose id has the same name, found once in bind. None
     * can be null, because bind throws before construction if any lookup fails.
     */
    @NonNull public final ConstraintLayout    headerContainer;
    @NonNull public final ImageView           ivPlaylistBackdrop;
    @NonNull public final ImageView           ivPlaylistCover;
    @NonNull public final ConstraintLayout    playActionSlab;

    // Ad container
    @NonNull public final FrameLayout playlistAdContainer;

    @NonNull public final LinearLayout playlistInfoCluster;

    // Track list
    @NonNull public final RecyclerView rvTracklist;
    @NonNull public final Toolbar toolbar;

    /**
     * The scroll container and the RecyclerView are found by separate, independent lookups; the
     * binding records nothing about how they nest.
     */
    @NonNull public final NestedScrollView tracklistScroll;
    @NonNull public final TextView         tvPlaylistName;
    @NonNull public final TextView         tvPlaylistStats;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the constructor itself only stores the references.
     */
    private ActivityPlaylistDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnAddTracks,
            @NonNull MaterialButton btnPlayAll,
            @NonNull MaterialButton btnShuffleAll,
            @NonNull MaterialCardView cvPlaylistCover,
            @NonNull ConstraintLayout headerContainer,
            @NonNull ImageView ivPlaylistBackdrop,
            @NonNull ImageView ivPlaylistCover,
            @NonNull ConstraintLayout playActionSlab,
            @NonNull FrameLayout playlistAdContainer,
            @NonNull LinearLayout playlistInfoCluster,
            @NonNull RecyclerView rvTracklist,
            @NonNull Toolbar toolbar,
            @NonNull NestedScrollView tracklistScroll,
            @NonNull TextView tvPlaylistName,
            @NonNull TextView tvPlaylistStats) {
        // Arguments are matched by position, and several parameters share a type: three
        // MaterialButtons, two ConstraintLayouts besides the root, two ImageViews and two
        // TextViews. Swapping two of them in bind's call would still compile but would put the
        // wrong view in a field.
        this.rootView            = rootView;
        this.btnAddTracks        = btnAddTracks;
        this.btnPlayAll          = btnPlayAll;
        this.btnShuffleAll       = btnShuffleAll;
        this.cvPlaylistCover     = cvPlaylistCover;
        this.headerContainer     = headerContainer;
        this.ivPlaylistBackdrop  = ivPlaylistBackdrop;
        this.ivPlaylistCover     = ivPlaylistCover;
        this.playActionSlab      = playActionSlab;
        this.playlistAdContainer = playlistAdContainer;
        this.playlistInfoCluster = playlistInfoCluster;
        this.rvTracklist         = rvTracklist;
        this.toolbar             = toolbar;
        this.tracklistScroll     = tracklistScroll;
        this.tvPlaylistName      = tvPlaylistName;
        this.tvPlaylistStats     = tvPlaylistStats;
    }

    /**
     * Returns the stored root without any lookup. When the binding came from inflate, this is the
     * newly inflated layout, never the parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() { return rootView; }

    /**
     * With no parent, LayoutInflater cannot build layout params for the root element, so the
     * root's layout_ attributes from XML are dropped until a container assigns its own.
     */
    @NonNull
    public static ActivityPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlaylistDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false matters here. With true, LayoutInflater returns the
        // parent instead of the new layout, and bind would then search and cast the wrong view.
        // The parent is still passed so that the root gets layout params suited to it.
        View root = inflater.inflate(R.layout.activity_playlist_detail, parent, false);
        // When attachToParent is true, parent must be non-null. The root is added before bind
        // runs.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Uses ViewBindings.findChildViewById, which returns null when no descendant of rootView has
     * the id. Because the checks are nested, each lookup runs only after all earlier ones
     * succeeded, so a missing early view means the later ones are never searched.
     */
    @NonNull
    public static ActivityPlaylistDetailBinding bind(@NonNull View rootView) {
        // Declared outside the nested blocks so that, on failure, it still holds the id that was
        // tried last, which is the one that came back null. For example, if btnAddTracks and
        // btnPlayAll are found but btnShuffleAll is not, id equals R.id.btnShuffleAll at the
        // throw.
        int id;
        id = R.id.btnAddTracks;
        MaterialButton btnAddTracks = ViewBindings.findChildViewById(rootView, id);
        if (btnAddTracks != null) {
            id = R.id.btnPlayAll;
            MaterialButton btnPlayAll = ViewBindings.findChildViewById(rootView, id);
            if (btnPlayAll != null) {
                id = R.id.btnShuffleAll;
                MaterialButton btnShuffleAll = ViewBindings.findChildViewById(rootView, id);
                if (btnShuffleAll != null) {
                    id = R.id.cvPlaylistCover;
                    MaterialCardView cvPlaylistCover = ViewBindings.findChildViewById(rootView, id);
                    if (cvPlaylistCover != null) {
                        id = R.id.headerContainer;
                        ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
                        if (headerContainer != null) {
                            id = R.id.ivPlaylistBackdrop;
                            ImageView ivPlaylistBackdrop = ViewBindings.findChildViewById(rootView, id);
                            if (ivPlaylistBackdrop != null) {
                                id = R.id.ivPlaylistCover;
                                ImageView ivPlaylistCover = ViewBindings.findChildViewById(rootView, id);
                                if (ivPlaylistCover != null) {
                                    id = R.id.playActionSlab;
                                    ConstraintLayout playActionSlab = ViewBindings.findChildViewById(rootView, id);
                                    if (playActionSlab != null) {
                                        id = R.id.playlistAdContainer;
                                        FrameLayout playlistAdContainer = ViewBindings.findChildViewById(rootView, id);
                                        if (playlistAdContainer != null) {
                                            id = R.id.playlistInfoCluster;
                                            LinearLayout playlistInfoCluster = ViewBindings.findChildViewById(rootView, id);
                                            if (playlistInfoCluster != null) {
                                                id = R.id.rvTracklist;
                                                RecyclerView rvTracklist = ViewBindings.findChildViewById(rootView, id);
                                                if (rvTracklist != null) {
                                                    id = R.id.toolbar;
                                                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                                    if (toolbar != null) {
                                                        id = R.id.tracklistScroll;
                                                        NestedScrollView tracklistScroll = ViewBindings.findChildViewById(rootView, id);
                                                        if (tracklistScroll != null) {
                                                            id = R.id.tvPlaylistName;
                                                            TextView tvPlaylistName = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvPlaylistName != null) {
                                                                id = R.id.tvPlaylistStats;
                                                                TextView tvPlaylistStats = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvPlaylistStats != null) {
                                                                    // The cast requires the root itself to be a
                                                                    // ConstraintLayout. Any other root type throws
                                                                    // ClassCastException here, even when all fifteen
                                                                    // children were found.
                                                                    return new ActivityPlaylistDetailBinding(
                                                                            (ConstraintLayout) rootView,
                                                                            btnAddTracks, btnPlayAll, btnShuffleAll, cvPlaylistCover, headerContainer, ivPlaylistBackdrop, ivPlaylistCover, playActionSlab, playlistAdContainer, playlistInfoCluster, rvTracklist, toolbar, tracklistScroll, tvPlaylistName, tvPlaylistStats);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returns null. getResourceName turns the numeric id into
        // its package:type/entry name, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException carrying the missing resource name tells the caller which
        // required view the layout lacks, rather than failing later at the first use of a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
