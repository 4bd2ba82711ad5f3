/*
 * Three-page first-run introduction shown in a pager whose adapter reads its image and texts from
 * the pages list. TabLayoutMediator ties the tab indicator to the pager with no per-tab setup.
 * Next moves forward one page; on the last page it records through PrefsManager that onboarding is
 * done, opens LoginActivity and finishes so that Back does not return here.
 */
package com.example.awaazadmain.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.example.awaazadmain.R
import com.example.awaazadmain.databinding.ActivityOnboardingBinding
import com.example.awaazadmain.databinding.ItemOnboardingBinding
import com.example.awaazadmain.utils.PrefsManager
import com.google.android.material.tabs.TabLayoutMediator

/** First-run pages; Next on the last page marks onboarding done and opens login. */
class OnboardingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityOnboardingBinding

    /**
     * Each Triple is image, title and description in that order, matching the destructuring in
     * onBindViewHolder; the page count comes from this list's size.
     */
    private val pages = listOf(
        Triple(R.drawable.hero_ob_1, "Every voice in one place", "Audiobooks, podcasts, music, Islamic and wellness audio."),
        Triple(R.drawable.hero_ob_2, "Curate your library", "Save favourites, build playlists and download for offline listening."),
        Triple(R.drawable.hero_ob_3, "Share and earn", "Invite friends with your referral code and collect points in your wallet.")
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.viewPager.adapter = PageAdapter()
        // The empty configure block leaves each tab without text or icon.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()

        binding.btnNext.setOnClickListener {
            // currentItem also reflects swipes, so Next from the last index, 2, gives 3, which
            // equals pages.size and ends onboarding.
            val next = binding.viewPager.currentItem + 1
            if (next < pages.size) {
                binding.viewPager.currentItem = next
            } else {
                // Written before leaving, so the flag is stored even though this activity finishes
                // right after.
                PrefsManager.getInstance(this).setOnboarded(true)
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            }
        }
    }

    /**
     * An inner class so it can read the activity's pages list directly.
     */
    private inner class PageAdapter : RecyclerView.Adapter<PageAdapter.PageHolder>() {
        inner class PageHolder(val binding: ItemOnboardingBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PageHolder(ItemOnboardingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = pages.size

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            // position ranges over 0 until pages.size, as getItemCount returns.
            val (image, title, desc) = pages[position]
            holder.binding.ivHero.setImageResource(image)
            holder.binding.tvTitle.text = title
            holder.binding.tvDesc.text = desc
        }
    }
}
