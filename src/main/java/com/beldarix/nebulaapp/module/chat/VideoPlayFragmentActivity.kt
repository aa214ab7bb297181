package com.beldarix.nebulaapp.module.chat

import com.beldarix.nebulaapp.module.activity.TitleActivity

/**
 * One video beside its author's profile.
 */
class VideoPlayFragmentActivity : TitleActivity() {
    /** Back from the author's profile to the video. */
    fun gotoMainPager() {
    }
}
