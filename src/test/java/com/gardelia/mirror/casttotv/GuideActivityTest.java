/*
 * Robolectric tests of the guide screen. It opens on pager page 1 and writes guide_shown into
 * prefs. Header taps then page forward and are ignored mid-animation. The tap on the last page
 * leaves for VipActivity, or for MainActivity when the user is premium. Each helper waits on the
 * main looper so that page changes finish before views are read.
 */
package com.gardelia.mirror.casttotv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import screenmirroring.casttotv.tvcast.chromecast.R;

import unnamed.PremiumState;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    /**
     * The premium flag is static and shared by every test, so it is cleared to stop one test's
     * setting from leaking into the next.
     */
    @After
    public void resetPremium() {
        PremiumState.setPremium(false);
    }

    private static GuideActivity open() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        settle();
        return guide;
    }

    private static void settle() {
        // Advancing the main looper clock by two seconds runs delayed and posted work, such as a
        // page animation, before assertions read the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static String text(GuideActivity guide, int id) {
        return ((TextView) guide.findViewById(id)).getText().toString();
    }

    private static String nextScreen(GuideActivity guide) {
        return shadowOf(guide).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensOnPageOneAndRecordsTheGuide() {
        GuideActivity guide = open();
        assertEquals(1, ((ViewPager2) guide.findViewById(R.id.a67)).getCurrentItem());
        assertEquals(guide.getString(R.string.a), text(guide, R.id.sd));
        assertEquals(guide.getString(R.string.ks), text(guide, com.mirror.cast.core.R.id.title));
        assertEquals(guide.getString(R.string.kr), text(guide, R.id.hn));
        // The same key that LaunchTracker.onGuideShown sets to true.
        assertTrue(guide.getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("guide_shown", false));
    }

    @Test
    public void headerPagesThroughToTheOfferAndIgnoresTapsWhileAnimating() {
        GuideActivity guide = open();
        ViewPager2 pager = guide.findViewById(R.id.a67);
        TextView header = guide.findViewById(R.id.sd);
        // Two taps without settling in between: the second lands while the first page change is
        // still animating and is ignored, so the pager goes from 1 to 2, not 3.
        header.performClick();
        header.performClick();
        settle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(guide.getString(R.string.ku), text(guide, com.mirror.cast.core.R.id.title));
        assertEquals(guide.getString(R.string.kt), text(guide, R.id.hn));
        header.performClick();
        settle();
        assertEquals(3, pager.getCurrentItem());
        // On page 3 a tap leaves instead of paging: it starts VipActivity and finishes the guide,
        // with no settle needed before checking.
        header.performClick();
        assertEquals(VipActivity.class.getName(), nextScreen(guide));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void premiumUserGoesToTheMainScreen() {
        PremiumState.setPremium(true);
        GuideActivity guide = open();
        TextView header = guide.findViewById(R.id.sd);
        // Two settled taps take the pager from 1 to 3, so the next tap is the one that leaves.
        for (int page = 1; page < 3; page++) {
            header.performClick();
            settle();
        }
        header.performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(guide));
    }
}
