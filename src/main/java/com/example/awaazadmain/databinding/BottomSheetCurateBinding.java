/*
 * Wraps the curate bottom-sheet layout in an object that holds typed references to its root
 * ConstraintLayout and 29 views below it. Among these are two nested ConstraintLayout sections, a
 * loading overlay, a RecyclerView, a text field and several cards, image views and labels. Each
 * inflate overload inflates the layout and passes the root to bind. bind resolves every id in
 * turn, and the first one it fails to find ends construction with an exception naming that id. The
 * constructor is private, so an instance only exists once all 29 lookups have succeeded. After
 * that, the fields never change and keep their views for as long as the binding object is
 * referenced.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class BottomSheetCurateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBackToCurate;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnConfirmCreate;

  /**
   * btnCreateNewPlaylist, btnDownload, btnFavorite and btnShare are typed MaterialCardView, not
   * MaterialButton, so callers get card and plain View methods on them and no button-specific API.
   */
  @NonNull
  public final MaterialCardView btnCreateNewPlaylist;

  @NonNull
  public final MaterialCardView btnDownload;

  @NonNull
  public final MaterialCardView btnFavorite;

  @NonNull
  public final MaterialCardView btnShare;

  /**
   * createPlaylistLayout and curateMainLayout are kept as separate references beside the root. The
   * binding itself never changes their visibility, so which one shows is up to the layout file and
   * the caller.
   */
  @NonNull
  public final ConstraintLayout createPlaylistLayout;

  @NonNull
  public final ConstraintLayout curateMainLayout;

  @NonNull
  public final MaterialCardView cvTrackPreview;

  @NonNull
  public final TextInputEditText etNewPlaylistName;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ShapeableImageView ivMainTrackCover;

  @NonNull
  public final ShapeableImageView ivPreviewCover;

  @NonNull
  public final ImageView ivShare;

  /**
   * Held like every other field. It starts with whatever visibility the layout file gives it until
   * a caller changes that.
   */
  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final MaterialCardView playlistContainer;

  @NonNull
  public final LinearLayout quickActionRow;

  /**
   * Bound with no adapter and no layout manager. Nothing here sets either, so the list shows no
   * rows until a caller supplies both.
   */
  @NonNull
  public final RecyclerView rvUserPlaylists;

  /**
   * Has the same name as the field in BottomSheetCreatePlaylistBinding, but each binding resolves
   * R.id.tilPlaylistName within its own inflated tree, so the two fields refer to different views.
   */
  @NonNull
  public final TextInputLayout tilPlaylistName;

  @NonNull
  public final TextView tvCreateHint;

  @NonNull
  public final TextView tvCreateTitle;

  @NonNull
  public final TextView tvNoPlaylists;

  @NonNull
  public final TextView tvPreviewMeta;

  @NonNull
  public final TextView tvPreviewTitle;

  @NonNull
  public final TextView tvSelectLabel;

  @NonNull
  public final TextView tvTrackSubtitle;

  @NonNull
  public final TextView tvTrackTitle;

  @NonNull
  public final View vHandle;

  /**
   * Takes the root plus the 29 child views, in the same order bind finds them. Since the
   * constructor is private, every instance comes from bind with no null field.
   */
  private BottomSheetCurateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBackToCurate, @NonNull ImageButton btnClose,
      @NonNull MaterialButton btnConfirmCreate, @NonNull MaterialCardView btnCreateNewPlaylist,
      @NonNull MaterialCardView btnDownload, @NonNull MaterialCardView btnFavorite,
      @NonNull MaterialCardView btnShare, @NonNull ConstraintLayout createPlaylistLayout,
      @NonNull ConstraintLayout curateMainLayout, @NonNull MaterialCardView cvTrackPreview,
      @NonNull TextInputEditText etNewPlaylistName, @NonNull ImageView ivFavorite,
      @NonNull ShapeableImageView ivMainTrackCover, @NonNull ShapeableImageView ivPreviewCover,
      @NonNull ImageView ivShare, @NonNull FrameLayout loadingOverlay,
      @NonNull MaterialCardView playlistContainer, @NonNull LinearLayout quickActionRow,
      @NonNull RecyclerView rvUserPlaylists, @NonNull TextInputLayout tilPlaylistName,
      @NonNull TextView tvCreateHint, @NonNull TextView tvCreateTitle,
      @NonNull TextView tvNoPlaylists, @NonNull TextView tvPreviewMeta,
      @NonNull TextView tvPreviewTitle, @NonNull TextView tvSelectLabel,
      @NonNull TextView tvTrackSubtitle, @NonNull TextView tvTrackTitle, @NonNull View vHandle) {
    this.rootView = rootView;
    this.btnBackToCurate = btnBackToCurate;
    this.btnClose = btnClose;
    this.btnConfirmCreate = btnConfirmCreate;
    this.btnCreateNewPlaylist = btnCreateNewPlaylist;
    this.btnDownload = btnDownload;
    this.btnFavorite = btnFavorite;
    this.btnShare = btnShare;
    this.createPlaylistLayout = createPlaylistLayout;
    this.curateMainLayout = curateMainLayout;
    this.cvTrackPreview = cvTrackPreview;
    this.etNewPlaylistName = etNewPlaylistName;
    this.ivFavorite = ivFavorite;
    this.ivMainTrackCover = ivMainTrackCover;
    this.ivPreviewCover = ivPreviewCover;
    this.ivShare = ivShare;
    this.loadingOverlay = loadingOverlay;
    this.playlistContainer = playlistContainer;
    this.quickActionRow = quickActionRow;
    this.rvUserPlaylists = rvUserPlaylists;
    this.tilPlaylistName = tilPlaylistName;
    this.tvCreateHint = tvCreateHint;
    this.tvCreateTitle = tvCreateTitle;
    this.tvNoPlaylists = tvNoPlaylists;
    this.tvPreviewMeta = tvPreviewMeta;
    this.tvPreviewTitle = tvPreviewTitle;
    this.tvSelectLabel = tvSelectLabel;
    this.tvTrackSubtitle = tvTrackSubtitle;
    this.tvTrackTitle = tvTrackTitle;
    this.vHandle = vHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, which was cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static BottomSheetCurateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCurateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself, so bind receives that root.
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.bottom_sheet_curate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCurateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error below can name it.
    int id;
    // Each lookup searches the tree below rootView from scratch, and a view nested at any depth is
    // found. For example, if the first 28 views exist but vHandle does not, id is R.id.vHandle
    // when the block is left, and the exception names it.
    missingId: {
      id = R.id.btnBackToCurate;
      ImageButton btnBackToCurate = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToCurate == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirmCreate;
      MaterialButton btnConfirmCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmCreate == null) {
        break missingId;
      }

      id = R.id.btnCreateNewPlaylist;
      // findChildViewById is generic, so the assignment casts its result. If the layout gives this
      // id to a view that is not a MaterialCardView, a ClassCastException is thrown here instead
      // of the missing-view exception below.
      MaterialCardView btnCreateNewPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNewPlaylist == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      MaterialCardView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      MaterialCardView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialCardView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.createPlaylistLayout;
      // Nested layouts are looked up like any leaf view. A view inside one of them is still found
      // directly from rootView.
      ConstraintLayout createPlaylistLayout = ViewBindings.findChildViewById(rootView, id);
      if (createPlaylistLayout == null) {
        break missingId;
      }

      id = R.id.curateMainLayout;
      ConstraintLayout curateMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (curateMainLayout == null) {
        break missingId;
      }

      id = R.id.cvTrackPreview;
      MaterialCardView cvTrackPreview = ViewBindings.findChildViewById(rootView, id);
      if (cvTrackPreview == null) {
        break missingId;
      }

      id = R.id.etNewPlaylistName;
      TextInputEditText etNewPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (etNewPlaylistName == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivMainTrackCover;
      ShapeableImageView ivMainTrackCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMainTrackCover == null) {
        break missingId;
      }

      id = R.id.ivPreviewCover;
      ShapeableImageView ivPreviewCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewCover == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      // Lookup ignores visibility, so a view marked gone in the layout file is still found and
      // bound.
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.playlistContainer;
      MaterialCardView playlistContainer = ViewBindings.findChildViewById(rootView, id);
      if (playlistContainer == null) {
        break missingId;
      }

      id = R.id.quickActionRow;
      LinearLayout quickActionRow = ViewBindings.findChildViewById(rootView, id);
      if (quickActionRow == null) {
        break missingId;
      }

      id = R.id.rvUserPlaylists;
      RecyclerView rvUserPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (rvUserPlaylists == null) {
        break missingId;
      }

      id = R.id.tilPlaylistName;
      TextInputLayout tilPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (tilPlaylistName == null) {
        break missingId;
      }

      id = R.id.tvCreateHint;
      TextView tvCreateHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateHint == null) {
        break missingId;
      }

      id = R.id.tvCreateTitle;
      TextView tvCreateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTitle == null) {
        break missingId;
      }

      id = R.id.tvNoPlaylists;
      TextView tvNoPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPlaylists == null) {
        break missingId;
      }

      id = R.id.tvPreviewMeta;
      TextView tvPreviewMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewMeta == null) {
        break missingId;
      }

      id = R.id.tvPreviewTitle;
      TextView tvPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectLabel;
      TextView tvSelectLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLabel == null) {
        break missingId;
      }

      id = R.id.tvTrackSubtitle;
      TextView tvTrackSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTrackTitle;
      TextView tvTrackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackTitle == null) {
        break missingId;
      }

      id = R.id.vHandle;
      View vHandle = ViewBindings.findChildViewById(rootView, id);
      if (vHandle == null) {
        break missingId;
      }

      // Reached only when none of the 29 lookups broke out. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new BottomSheetCurateBinding((ConstraintLayout) rootView, btnBackToCurate, btnClose,
          btnConfirmCreate, btnCreateNewPlaylist, btnDownload, btnFavorite, btnShare,
          createPlaylistLayout, curateMainLayout, cvTrackPreview, etNewPlaylistName, ivFavorite,
          ivMainTrackCover, ivPreviewCover, ivShare, loadingOverlay, playlistContainer,
          quickActionRow, rvUserPlaylists, tilPlaylistName, tvCreateHint, tvCreateTitle,
          tvNoPlaylists, tvPreviewMeta, tvPreviewTitle, tvSelectLabel, tvTrackSubtitle,
          tvTrackTitle, vHandle);
    }
    // Converts the last id tried into a name such as com.example.awaazadmain:id/vHandle for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
