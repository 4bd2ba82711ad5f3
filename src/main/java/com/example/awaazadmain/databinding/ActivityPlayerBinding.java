/*
 * Gives typed access to the views of the player screen layout by looking each one up by id in an
 * inflated view tree. The inflate methods turn the layout resource into views, optionally attach
 * the result to a parent, and then pass the root to bind. bind resolves every child in a fixed
 * order. It builds the binding only if all of them are found; otherwise it throws, naming the
 * first id that was missing. The nested visualizer area is wrapped in its own binding rather than
 * kept as a bare view. All fields are final and set once, so an instance always reflects the tree
 * it was built from, and a new tree needs a new call to bind.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Every public field is guaranteed non-null once an instance exists, because bind only reaches the
 * constructor after each lookup has succeeded; callers can use the fields without null checks.
 */
public final class ActivityPlayerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it is given to ConstraintLayout,
   * so the layout's top element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView albumCover;

  @NonNull
  public final MaterialCardView albumCoverCard;

  @NonNull
  public final FrameLayout albumCoverFrame;

  @NonNull
  public final ImageButton btnDownload;

  @NonNull
  public final LinearLayout chaptersContainer;

  @NonNull
  public final ImageButton collapseButton;

  @NonNull
  public final TextView contentAuthor;

  @NonNull
  public final TextView contentGenre;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final ConstraintLayout controlDeck;

  @NonNull
  public final ImageButton curateButton;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final ImageButton favoriteButton;

  @NonNull
  public final ImageButton nextButton;

  /**
   * Held as a nested binding rather than a View, so the visualizer's own child views are reached
   * through this object and its root through its getRoot.
   */
  @NonNull
  public final ViewNowPlayingVisualizerBinding nowPlayingVisualizer;

  @NonNull
  public final CircularProgressIndicator playBufferingIndicator;

  @NonNull
  public final FloatingActionButton playFab;

  @NonNull
  public final FrameLayout playFabContainer;

  @NonNull
  public final ConstraintLayout playbackRow;

  @NonNull
  public final FrameLayout playerAdContainer;

  /**
   * Typed as a plain View, so only generic View operations such as visibility changes are
   * available on it without a cast.
   */
  @NonNull
  public final View playerAdSeparator;

  @NonNull
  public final NestedScrollView playerScrollView;

  @NonNull
  public final ConstraintLayout playerToolbar;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final SeekBar progressSeekBar;

  @NonNull
  public final ImageButton repeatButton;

  @NonNull
  public final RecyclerView rvTracksList;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final ImageButton sleepTimerButton;

  @NonNull
  public final LinearLayout swipeIndicator;

  @NonNull
  public final TextView timeRemaining;

  @NonNull
  public final LinearLayout titleHeader;

  @NonNull
  public final TextView tvChaptersHeader;

  @NonNull
  public final TextView tvNextInfo;

  @NonNull
  public final TextView tvSwipeHint;

  @NonNull
  public final LinearLayout utilityRow;

  /**
   * Only bind calls this, after every lookup has succeeded. Many parameters share a type (thirteen
   * are ImageButton or TextView), so swapping two same-typed arguments in the bind call would
   * still compile but would wire the wrong views to fields.
   */
  private ActivityPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView albumCover,
      @NonNull MaterialCardView albumCoverCard, @NonNull FrameLayout albumCoverFrame,
      @NonNull ImageButton btnDownload, @NonNull LinearLayout chaptersContainer,
      @NonNull ImageButton collapseButton, @NonNull TextView contentAuthor,
      @NonNull TextView contentGenre, @NonNull TextView contentTitle,
      @NonNull ConstraintLayout controlDeck, @NonNull ImageButton curateButton,
      @NonNull TextView currentTime, @NonNull ImageButton favoriteButton,
      @NonNull ImageButton nextButton, @NonNull ViewNowPlayingVisualizerBinding nowPlayingVisualizer,
      @NonNull CircularProgressIndicator playBufferingIndicator,
      @NonNull FloatingActionButton playFab, @NonNull FrameLayout playFabContainer,
      @NonNull ConstraintLayout playbackRow, @NonNull FrameLayout playerAdContainer,
      @NonNull View playerAdSeparator, @NonNull NestedScrollView playerScrollView,
      @NonNull ConstraintLayout playerToolbar, @NonNull ImageButton previousButton,
      @NonNull SeekBar progressSeekBar, @NonNull ImageButton repeatButton,
      @NonNull RecyclerView rvTracksList, @NonNull ImageButton shareButton,
      @NonNull ImageButton sleepTimerButton, @NonNull LinearLayout swipeIndicator,
      @NonNull TextView timeRemaining, @NonNull LinearLayout titleHeader,
      @NonNull TextView tvChaptersHeader, @NonNull TextView tvNextInfo, @NonNull TextView tvSwipeHint,
      @NonNull LinearLayout utilityRow) {
    this.rootView = rootView;
    this.albumCover = albumCover;
    this.albumCoverCard = albumCoverCard;
    this.albumCoverFrame = albumCoverFrame;
    this.btnDownload = btnDownload;
    this.chaptersContainer = chaptersContainer;
    this.collapseButton = collapseButton;
    this.contentAuthor = contentAuthor;
    this.contentGenre = contentGenre;
    this.contentTitle = contentTitle;
    this.controlDeck = controlDeck;
    this.curateButton = curateButton;
    this.currentTime = currentTime;
    this.favoriteButton = favoriteButton;
    this.nextButton = nextButton;
    this.nowPlayingVisualizer = nowPlayingVisualizer;
    this.playBufferingIndicator = playBufferingIndicator;
    this.playFab = playFab;
    this.playFabContainer = playFabContainer;
    this.playbackRow = playbackRow;
    this.playerAdContainer = playerAdContainer;
    this.playerAdSeparator = playerAdSeparator;
    this.playerScrollView = playerScrollView;
    this.playerToolbar = playerToolbar;
    this.previousButton = previousButton;
    this.progressSeekBar = progressSeekBar;
    this.repeatButton = repeatButton;
    this.rvTracksList = rvTracksList;
    this.shareButton = shareButton;
    this.sleepTimerButton = sleepTimerButton;
    this.swipeIndicator = swipeIndicator;
    this.timeRemaining = timeRemaining;
    this.titleHeader = titleHeader;
    this.tvChaptersHeader = tvChaptersHeader;
    this.tvNextInfo = tvNextInfo;
    this.tvSwipeHint = tvSwipeHint;
    this.utilityRow = utilityRow;
  }

  /**
   * Returns the exact view that bind received, which is the view to hand to the hosting screen as
   * its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params are not resolved against a container and
    // nothing is attached; the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, because
    // LayoutInflater.inflate returns the parent rather than the inflated root when it attaches.
    // Passing the parent still lets the root's layout params be built for that container.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a freshly inflated layout goes through the same missing-view
    // check as a view supplied by the caller.
    return bind(root);
  }

  /**
   * Lookups search the descendants of rootView and run in field order, so when several views are
   * missing the error names the earliest one in this sequence.
   */
  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // id is overwritten before each lookup, so at a break it holds the one that failed. For
      // example, if albumCover is found but albumCoverCard is not, id equals R.id.albumCoverCard
      // when the exception is built.
      id = R.id.albumCover;
      ImageView albumCover = ViewBindings.findChildViewById(rootView, id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.albumCoverCard;
      MaterialCardView albumCoverCard = ViewBindings.findChildViewById(rootView, id);
      if (albumCoverCard == null) {
        break missingId;
      }

      id = R.id.albumCoverFrame;
      FrameLayout albumCoverFrame = ViewBindings.findChildViewById(rootView, id);
      if (albumCoverFrame == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      ImageButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.chaptersContainer;
      LinearLayout chaptersContainer = ViewBindings.findChildViewById(rootView, id);
      if (chaptersContainer == null) {
        break missingId;
      }

      id = R.id.collapseButton;
      ImageButton collapseButton = ViewBindings.findChildViewById(rootView, id);
      if (collapseButton == null) {
        break missingId;
      }

      id = R.id.contentAuthor;
      TextView contentAuthor = ViewBindings.findChildViewById(rootView, id);
      if (contentAuthor == null) {
        break missingId;
      }

      id = R.id.contentGenre;
      TextView contentGenre = ViewBindings.findChildViewById(rootView, id);
      if (contentGenre == null) {
        break missingId;
      }

      id = R.id.contentTitle;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.controlDeck;
      ConstraintLayout controlDeck = ViewBindings.findChildViewById(rootView, id);
      if (controlDeck == null) {
        break missingId;
      }

      id = R.id.curateButton;
      ImageButton curateButton = ViewBindings.findChildViewById(rootView, id);
      if (curateButton == null) {
        break missingId;
      }

      id = R.id.currentTime;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Fetched as a plain View because only its id is needed here; its typed children are
      // resolved by the nested binding below.
      id = R.id.nowPlayingVisualizer;
      View nowPlayingVisualizer = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingVisualizer == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested binding is always built from a view
      // that exists.
      ViewNowPlayingVisualizerBinding binding_nowPlayingVisualizer = ViewNowPlayingVisualizerBinding.bind(nowPlayingVisualizer);

      id = R.id.playBufferingIndicator;
      CircularProgressIndicator playBufferingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (playBufferingIndicator == null) {
        break missingId;
      }

      id = R.id.playFab;
      FloatingActionButton playFab = ViewBindings.findChildViewById(rootView, id);
      if (playFab == null) {
        break missingId;
      }

      id = R.id.playFabContainer;
      FrameLayout playFabContainer = ViewBindings.findChildViewById(rootView, id);
      if (playFabContainer == null) {
        break missingId;
      }

      id = R.id.playbackRow;
      ConstraintLayout playbackRow = ViewBindings.findChildViewById(rootView, id);
      if (playbackRow == null) {
        break missingId;
      }

      id = R.id.playerAdContainer;
      FrameLayout playerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerAdContainer == null) {
        break missingId;
      }

      id = R.id.playerAdSeparator;
      View playerAdSeparator = ViewBindings.findChildViewById(rootView, id);
      if (playerAdSeparator == null) {
        break missingId;
      }

      id = R.id.playerScrollView;
      NestedScrollView playerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (playerScrollView == null) {
        break missingId;
      }

      id = R.id.playerToolbar;
      ConstraintLayout playerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (playerToolbar == null) {
        break missingId;
      }

      id = R.id.previousButton;
      ImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.progressSeekBar;
      SeekBar progressSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (progressSeekBar == null) {
        break missingId;
      }

      id = R.id.repeatButton;
      ImageButton repeatButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      id = R.id.rvTracksList;
      RecyclerView rvTracksList = ViewBindings.findChildViewById(rootView, id);
      if (rvTracksList == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.sleepTimerButton;
      ImageButton sleepTimerButton = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimerButton == null) {
        break missingId;
      }

      id = R.id.swipeIndicator;
      LinearLayout swipeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (swipeIndicator == null) {
        break missingId;
      }

      id = R.id.timeRemaining;
      TextView timeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (timeRemaining == null) {
        break missingId;
      }

      id = R.id.titleHeader;
      LinearLayout titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }

      id = R.id.tvChaptersHeader;
      TextView tvChaptersHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvChaptersHeader == null) {
        break missingId;
      }

      id = R.id.tvNextInfo;
      TextView tvNextInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNextInfo == null) {
        break missingId;
      }

      id = R.id.tvSwipeHint;
      TextView tvSwipeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeHint == null) {
        break missingId;
      }

      id = R.id.utilityRow;
      LinearLayout utilityRow = ViewBindings.findChildViewById(rootView, id);
      if (utilityRow == null) {
        break missingId;
      }

      // Reached only when all thirty-six lookups succeeded. The cast fails with
      // ClassCastException, not the missing-view error, if the root is not a ConstraintLayout.
      return new ActivityPlayerBinding((ConstraintLayout) rootView, albumCover, albumCoverCard,
          albumCoverFrame, btnDownload, chaptersContainer, collapseButton, contentAuthor,
          contentGenre, contentTitle, controlDeck, curateButton, currentTime, favoriteButton,
          nextButton, binding_nowPlayingVisualizer, playBufferingIndicator, playFab,
          playFabContainer, playbackRow, playerAdContainer, playerAdSeparator, playerScrollView,
          playerToolbar, previousButton, progressSeekBar, repeatButton, rvTracksList, shareButton,
          sleepTimerButton, swipeIndicator, timeRemaining, titleHeader, tvChaptersHeader, tvNextInfo,
          tvSwipeHint, utilityRow);
    }
    // getResourceName yields the full package:type/name form, so a missing play button would read
    // "Missing required view with ID: com.example.awaazadmain:id/playFab".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
