/*
 * A bottom sheet that lets the user act on one audio item: add it to an existing playlist, toggle
 * it as a favourite, download it, share it, or create a new playlist that already holds it. The
 * item arrives in the arguments bundle and is read in onCreate. onViewCreated closes the sheet
 * when the item is missing; otherwise it fills both cover cards, wires the list and buttons, and
 * starts collecting libraryState from a LibraryViewModel tied to the activity. Each collected
 * state updates the playlist list, the empty message and a fading loading overlay. The select pane
 * and the create pane swap through paired slide animations, and their end actions re-read _binding
 * because the view can be destroyed mid-animation.
 */
package com.example.awaazadmain.ui.bottomsheet

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.example.awaazadmain.R
import com.example.awaazadmain.data.model.AudioContent
import com.example.awaazadmain.databinding.BottomSheetCurateBinding
import com.example.awaazadmain.ui.adapter.PlaylistAdapter
import com.example.awaazadmain.ui.viewmodel.LibraryViewModel
import com.example.awaazadmain.utils.HapticUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

class CurateBottomSheet : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so delayed callbacks check _binding instead.
     */
    private var _binding: BottomSheetCurateBinding? = null
    private val binding get() = _binding!!
    /**
     * Set once in onCreate from the arguments; null when the key is absent or holds another type.
     */
    private var content: AudioContent? = null
    private var onActionComplete: (() -> Unit)? = null

    /**
     * Lazy so requireActivity runs only once the fragment is attached; keying the provider on the
     * activity means every caller in the same activity using this factory gets the same
     * LibraryViewModel instance.
     */
    private val libraryViewModel: LibraryViewModel by lazy {
        ViewModelProvider(requireActivity(), com.example.awaazadmain.di.AwaazViewModelFactory(requireActivity().application))[LibraryViewModel::class.java]
    }

    companion object {
        const val TAG = "CurateBottomSheet"
        private const val ARG_CONTENT = "arg_content"

        /**
         * The content goes into the arguments bundle, but the callback is only assigned to the
         * field on this instance.
         */
        fun newInstance(content: AudioContent, onActionComplete: () -> Unit = {}) = CurateBottomSheet().apply {
            this.onActionComplete = onActionComplete
            arguments = Bundle().apply {
                putSerializable(ARG_CONTENT, content)
            }
        }
    }

    override fun getTheme(): Int = R.style.CustomBottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the same theme that getTheme returns, with STYLE_NORMAL.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog)
        // From API 33 the typed getSerializable is used; older versions use the untyped call plus
        // a safe cast, so a value of the wrong type yields null rather than an exception.
        content = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(ARG_CONTENT, AudioContent::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable(ARG_CONTENT) as? AudioContent
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, 
        container: ViewGroup?, 
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetCurateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window and its design_bottom_sheet container exist by
        // then; the !! below throws if that container is not found.
        dialog?.let {
            val bottomSheet = it.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            // Force max height
            bottomSheet?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Peek height equals the screen height in pixels (e.g. 2400 on a 2400 px tall
            // display), so even a collapsed state shows the full-height sheet.
            behavior.peekHeight = resources.displayMetrics.heightPixels
            
            // Ensure it acts like a standard sheet but stays tall
            behavior.isHideable = true
            behavior.isDraggable = true 
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here skips every binding, listener and observer, so nothing below runs without
        // an item.
        val audioContent = content ?: run {
            dismiss()
            return
        }

        // Initial data loading for the track and preview cards
        binding.tvTrackTitle.text = audioContent.title
        // The same cover URL feeds both the track card and the preview card, each showing the
        // library icon until the image loads.
        binding.ivMainTrackCover.load(audioContent.coverUrl) {
            crossfade(true)
            placeholder(R.drawable.ic_library)
        }
        
        binding.tvPreviewTitle.text = audioContent.title
        binding.ivPreviewCover.load(audioContent.coverUrl) {
            crossfade(true)
            placeholder(R.drawable.ic_library)
        }

        setupPlaylistAdapter(audioContent)
        setupListeners(audioContent)
        observeLibraryState()
    }

    private fun setupPlaylistAdapter(audioContent: AudioContent) {
        // Each tap adds the track, then gives haptic feedback, shows a toast, runs the callback
        // and closes the sheet right after calling addTrackToPlaylist; nothing here waits on its
        // outcome.
        val adapter = PlaylistAdapter { playlist ->
            libraryViewModel.addTrackToPlaylist(playlist.id, audioContent.id)
            HapticUtils.vibrateClick(requireView())
            Toast.makeText(requireContext(), "Echoed to ${playlist.name}", Toast.LENGTH_SHORT).show()
            onActionComplete?.invoke()
            dismiss()
        }
        binding.rvUserPlaylists.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
            setHasFixedSize(true)
        }
    }

    private fun observeLibraryState() {
        // Observe playlists and loading state together
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled whenever the view lifecycle drops below STARTED and is
            // relaunched when it returns, so a hidden sheet does no UI work.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                libraryViewModel.libraryState.collect { state ->
                    if (_binding == null) return@collect
                    
                    // Unified update for Data and Overlay Visibility
                    (binding.rvUserPlaylists.adapter as? PlaylistAdapter)?.submitList(state.playlists)
                    // The empty message appears only once loading is over: with no playlists and
                    // isLoading true it stays GONE and the overlay is shown instead.
                    binding.tvNoPlaylists.visibility = if (state.playlists.isEmpty() && !state.isLoading) View.VISIBLE else View.GONE
                    
                    syncLoadingState(state.isLoading)
                }
            }
        }
    }

    /**
     * Showing makes the overlay visible first so the 200 ms fade to full opacity is seen; hiding
     * fades to transparent and only then sets GONE so it stops covering the content.
     */
    private fun syncLoadingState(isLoading: Boolean) {
        if (isLoading) {
            binding.loadingOverlay.visibility = View.VISIBLE
            binding.loadingOverlay.animate().alpha(1f).setDuration(200).start()
        } else {
            binding.loadingOverlay.animate().alpha(0f).setDuration(200).withEndAction {
                // The sheet may have been closed during the fade
                _binding?.loadingOverlay?.visibility = View.GONE
            }.start()
        }
    }

    private fun setupListeners(audioContent: AudioContent) {
        binding.btnFavorite.setOnClickListener { 
            HapticUtils.vibrateClick(it)
            // The toggle adds the track unless it is a favourite already, then it removes it.
            val added = !libraryViewModel.favoritesManager.isFavorite(audioContent.id)
            libraryViewModel.toggleFavorite(audioContent.id)
            binding.ivFavorite.setImageResource(if (added) R.drawable.ic_favorite else R.drawable.ic_heart_outline)
            binding.ivFavorite.imageTintList = if (added) android.content.res.ColorStateList.valueOf(resources.getColor(R.color.neon_pink, null)) else null
            Toast.makeText(requireContext(), if (added) "Echoed to Favorites" else "Removed from Favorites", Toast.LENGTH_SHORT).show()
        }

        binding.btnDownload.setOnClickListener { 
            HapticUtils.vibrateClick(it)
            // The sheet closes right after the download request, without waiting for it to finish.
            com.example.awaazadmain.di.ServiceLocator.getDownloadManager(requireContext()).downloadContent(audioContent)
            Toast.makeText(requireContext(), "Securing for offline...", Toast.LENGTH_SHORT).show()
            dismiss()
        }

        binding.btnShare.setOnClickListener {
            HapticUtils.vibrateClick(it)
            com.example.awaazadmain.utils.SharingUtils.shareAudio(requireContext(), audioContent)
        }

        binding.btnCreateNewPlaylist.setOnClickListener {
            HapticUtils.vibrateClick(it)
            switchToCreateMode()
        }

        binding.btnBackToCurate.setOnClickListener {
            switchToSelectMode()
        }

        binding.tilPlaylistName.setEndIconOnClickListener {
            val prefixes = listOf("RESONANCE", "COSMO", "VOID", "NOVA", "ECHO", "FLUX", "PULSE")
            // The number is drawn from 100..999 inclusive, giving names such as ECHO-427; whatever
            // the user typed is overwritten.
            val randomName = "${prefixes.random()}-${(100..999).random()}"
            binding.etNewPlaylistName.setText(randomName)
            HapticUtils.vibrateClick(it)
        }

        binding.btnConfirmCreate.setOnClickListener {
            // Trimming makes a whitespace-only name count as empty, which takes the error branch.
            val name = binding.etNewPlaylistName.text.toString().trim()
            if (name.isNotEmpty()) {
                HapticUtils.vibrateClick(it)
                // Use binding directly for immediate feedback
                binding.loadingOverlay.visibility = View.VISIBLE
                binding.loadingOverlay.alpha = 1f
                
                // --- EXPLICITLY ADDING AUDIO ID DURING CREATION ---
                libraryViewModel.createPlaylist(name, "", audioContent.id)
                
                // Use viewLifecycleOwner for safety, but ensure we dismiss
                viewLifecycleOwner.lifecycleScope.launch {
                    // The wait is a fixed 800 ms, not tied to the creation finishing; the
                    // coroutine dies with the view lifecycle, and isAdded skips the callback if
                    // the fragment has already been removed.
                    kotlinx.coroutines.delay(800)
                    if (isAdded) {
                        onActionComplete?.invoke()
                        // Unlike dismiss, this does not throw if the host state has already been
                        // saved.
                        dismissAllowingStateLoss()
                    }
                }
            } else {
                Toast.makeText(requireContext(), "Dimension needs an identity", Toast.LENGTH_SHORT).show()
                // The error stays on the field until it is set again here.
                binding.tilPlaylistName.error = "Identity required"
            }
        }

        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    private fun switchToCreateMode() {
        // In pixels: the select pane slides 200 px left while it fades out, and the create pane
        // enters from 200 px to the right.
        val slideDistance = 200f
        
        binding.curateMainLayout.animate()
            .alpha(0f)
            .translationX(-slideDistance)
            .scaleX(0.95f)
            .scaleY(0.95f)
            .setDuration(300)
            .withEndAction {
                // The sheet may have been closed during the animation
                val binding = _binding ?: return@withEndAction
                binding.curateMainLayout.visibility = View.GONE
                binding.createPlaylistLayout.visibility = View.VISIBLE
                
                // Start values are set before the animation, so the pane grows in from 105% scale
                // and drifts back to its place over 400 ms.
                binding.createPlaylistLayout.alpha = 0f
                binding.createPlaylistLayout.translationX = slideDistance
                binding.createPlaylistLayout.scaleX = 1.05f
                binding.createPlaylistLayout.scaleY = 1.05f
                
                binding.createPlaylistLayout.animate()
                    .alpha(1f)
                    .translationX(0f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(400)
                    .setInterpolator(android.view.animation.AccelerateDecelerateInterpolator())
                    .start()
                
                // Focusing the name field and requesting a visible soft input opens the keyboard
                // once the pane has switched.
                binding.etNewPlaylistName.requestFocus()
                dialog?.window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            }
            .start()
    }

    private fun switchToSelectMode() {
        // Reverse of the create transition: the create pane leaves to the right over 250 ms, then
        // the select pane returns from the left over 300 ms.
        binding.createPlaylistLayout.animate()
            .alpha(0f)
            .translationX(200f)
            .setDuration(250)
            .withEndAction {
                // Same guard as in switchToCreateMode, for a sheet closed while the exit animation
                // ran.
                val binding = _binding ?: return@withEndAction
                binding.createPlaylistLayout.visibility = View.GONE
                binding.curateMainLayout.visibility = View.VISIBLE
                
                binding.curateMainLayout.alpha = 0f
                binding.curateMainLayout.translationX = -200f
                binding.curateMainLayout.animate()
                    .alpha(1f)
                    .translationX(0f)
                    .setDuration(300)
                    .start()
            }
            .start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the sheet holds none beyond the view lifecycle; the _binding
        // checks in the collector and the animation end actions rely on this null.
        _binding = null
    }
}
