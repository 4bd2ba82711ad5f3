/*
 * Shows the settings screen: profile details, points and referral code come from the AuthViewModel
 * authState flow, and the screen offers avatar upload, theme switching, copying and sharing the
 * referral code, opening the wallet, and logout. Two coroutines collect the same authState. One
 * fills the profile views. The other sends the user to LoginActivity once the state is neither
 * authenticated nor loading. The binding exists only between onCreateView and onDestroyView, and
 * both collectors are tied to viewLifecycleOwner so they stop with the view. Logout stops
 * PlaybackService first, and the state change that follows triggers the redirect.
 */
package com.example.awaazadmain.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import coil.load
import coil.transform.CircleCropTransformation
import com.example.awaazadmain.R
import com.example.awaazadmain.ads.NativeAdManager
import com.example.awaazadmain.databinding.FragmentSettingsBinding
import com.example.awaazadmain.di.AwaazViewModelFactory
import com.example.awaazadmain.ui.activity.LoginActivity
import com.example.awaazadmain.ui.activity.MainActivity
import com.example.awaazadmain.ui.service.PlaybackService
import com.example.awaazadmain.ui.state.AuthState
import com.example.awaazadmain.ui.viewmodel.AuthViewModel
import com.example.awaazadmain.utils.SharingUtils
import com.example.awaazadmain.utils.ThemeManager
import kotlinx.coroutines.launch

/**
 * Settings Fragment
 * Handles user profile, theme settings, and account management
 */
class SettingsFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views while its
     * view is destroyed.
     */
    private var _binding: FragmentSettingsBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, which is why
     * observeAuthState checks _binding first.
     */
    private val binding get() = _binding!!

    /**
     * Lazy because requireActivity() only works once the fragment is attached. The provider is
     * scoped to this fragment, not the activity.
     */
    private val authViewModel: AuthViewModel by lazy { 
        ViewModelProvider(this, AwaazViewModelFactory(requireActivity().application))[AuthViewModel::class.java] 
    }
    
    /**
     * Registered as a property initializer, since the Activity Result API requires registration
     * before the fragment reaches the created state.
     */
    private val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        if (uri != null) {
            // Reads a snapshot of the current state. If userId is null, the picked image is
            // dropped with no message.
            val userId = authViewModel.authState.value.userId
            if (userId != null) {
                authViewModel.uploadProfileImage(userId, uri)
                Toast.makeText(requireContext(), "Uploading your new avatar...", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadUserData()
        setupListeners()
        observeAuthState()
        initThemeToggles()
        setupAds()
    }

    private fun setupAds() {
        try {
            NativeAdManager.loadAndPopulate(requireActivity(), binding.settingsNativeAdContainer)
        } catch (e: Exception) {
            Log.e("SettingsFragment", "Native ad failed to load", e)
        }
    }

    private fun loadUserData() {
        // Each emission rewrites every profile view. Non-authenticated states are skipped, so the
        // views keep their last values.
        viewLifecycleOwner.lifecycleScope.launch {
            authViewModel.authState.collect { authState ->
                if (authState is AuthState.Authenticated) {
                    binding.tvProfileEmail.text = authState.userEmail ?: "user@example.com"
                    authState.userProfile?.let { profile ->
                        binding.tvProfileName.text = if (profile.displayName.isNotBlank() && profile.displayName != "User Awaaz") {
                            profile.displayName
                        } else {
                            "Awaaz User"
                        }
                        // With an empty URL the view keeps its layout drawable and padding.
                        // Padding is cleared only for a loaded image, so the circle crop fills the
                        // view.
                        if (profile.profileImageUrl.isNotEmpty()) {
                            binding.ivProfile.load(profile.profileImageUrl) {
                                crossfade(true)
                                placeholder(R.drawable.logo)
                                error(R.drawable.logo)
                                transformations(CircleCropTransformation())
                            }
                            binding.ivProfile.setPadding(0, 0, 0, 0)
                        }
                        binding.tvPoints.text = "${profile.points} pts"
                        // Without a stored referral code, derive one from the end of the user id
                        val code = if (profile.referralCode.isNotEmpty()) {
                            profile.referralCode
                        } else {
                            "AWZ-" + profile.uid.takeLast(4).uppercase()
                        }
                        // For a uid ending in "x9q2" the fallback is "AWZ-X9Q2". A uid shorter
                        // than four characters is used whole.
                        binding.tvMyReferralCode.text = code
                    } ?: run {
                        // Without a profile, only the name is reset, and the points, referral code
                        // and image keep their previous text.
                        binding.tvProfileName.text = "Awaaz User"
                    }
                }
            }
        }
    }

    private fun setupListeners() {
        // The service is stopped before logout so playback does not outlive the session.
        binding.btnLogout.setOnClickListener {
            // STOP BACKGROUND SERVICE ON LOGOUT
            try {
                val stopIntent = Intent(requireContext(), PlaybackService::class.java).apply {
                    action = "com.example.awaazadmain.ACTION_STOP"
                }
                // Any exception from starting the service is only logged, and logout still runs.
                requireContext().startService(stopIntent)
            } catch (e: Exception) {
                Log.e("SettingsFragment", "Error sending stop intent to PlaybackService", e)
            }
            // The logout itself does not navigate. observeAuthState reacts to the resulting
            // unauthenticated state.
            authViewModel.logout()
        }

        binding.btnEditProfile.setOnClickListener {
            // The chosen image comes back through imagePickerLauncher.
            imagePickerLauncher.launch("image/*")
        }

        binding.themeToggleGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                // Any id other than light maps to dark, matching the default used in
                // initThemeToggles.
                val mode = when (checkedId) {
                    R.id.btnThemeLight -> ThemeManager.MODE_LIGHT
                    R.id.btnThemeDark -> ThemeManager.MODE_DARK
                    else -> ThemeManager.MODE_DARK
                }
                ThemeManager.setThemeMode(requireContext(), mode)
            }
        }

        binding.cardReferral.setOnClickListener {
            // Only a MainActivity host can open the wallet. With any other host the click does
            // nothing.
            if (requireActivity() is MainActivity) {
                (requireActivity() as MainActivity).openWallet()
            }
        }

        binding.btnWithdrawSettings.setOnClickListener {
            if (requireActivity() is MainActivity) {
                (requireActivity() as MainActivity).openWallet()
            }
        }

        binding.btnCopyCode.setOnClickListener {
            // Copies whatever text is currently shown. Before any authenticated emission, that is
            // the layout's initial text.
            val code = binding.tvMyReferralCode.text.toString()
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Awaaz Referral Code", code)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(requireContext(), "Code copied to clipboard!", Toast.LENGTH_SHORT).show()
        }

        binding.btnShareCode.setOnClickListener {
            val code = binding.tvMyReferralCode.text.toString()
            SharingUtils.shareAppWithReferral(requireContext(), code)
        }
    }

    private fun initThemeToggles() {
        val currentMode = ThemeManager.getThemeMode(requireContext())
        // Any stored mode other than light or dark is shown as dark.
        val checkedId = when (currentMode) {
            ThemeManager.MODE_LIGHT -> R.id.btnThemeLight
            ThemeManager.MODE_DARK -> R.id.btnThemeDark
            else -> R.id.btnThemeDark
        }
        binding.themeToggleGroup.check(checkedId)
    }

    private fun observeAuthState() {
        viewLifecycleOwner.lifecycleScope.launch {
            authViewModel.authState.collect { authState ->
                if (_binding == null) return@collect
                try {
                    // Requiring isLoading to be false prevents a redirect while the session is
                    // still being resolved.
                    if (!authState.isAuthenticated && !authState.isLoading) {
                        if (isAdded) {
                            startActivity(Intent(requireContext(), LoginActivity::class.java).apply {
                                // Clearing the task removes this screen from the back stack, so
                                // Back cannot return to settings after logout.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            })
                            // The current activity is also finished explicitly.
                            requireActivity().finish()
                        }
                    }
                } catch (e: Exception) {
                    Log.e("SettingsFragment", "Error observing auth state", e)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared after super so nothing touches the destroyed views.
        _binding = null
    }
}
