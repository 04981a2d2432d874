/*
 * Robolectric tests of the language picker. The list holds every language with the saved one
 * checked and named in the title, and taps move the check. The done menu item saves the index,
 * applies the Locale and moves on, to the guide or, with an intent extra, to VipActivity. The back
 * key leaves the screen open, and a native ad sits in its container until destroy. One test checks
 * the loader's error path directly.
 */
package com.gardelia.mirror.casttotv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

import screenmirroring.casttotv.tvcast.chromecast.R;

import unnamed.AdPlacement;
import unnamed.LanguageLoader;
import unnamed.LanguagePrefs;
import unnamed.Languages;
import unnamed.NativeAd;
import unnamed.NativeAdManager;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The ad placement and the loaded ad are process-wide singletons, so clearing them stops an ad
     * set in one test from appearing in the next.
     */
    @After
    public void resetAds() {
        AdPlacement.LANGUAGE.setEnabled(false);
        NativeAdManager.getInstance().setLoadedAd(null);
    }

    private ActivityController<LanguageActivity> open(int savedIndex, Intent intent) {
        // Saved before the activity is built, so the screen can read it while it is created.
        LanguagePrefs.setLanguageIndex(context, savedIndex);
        ActivityController<LanguageActivity> controller = Robolectric.buildActivity(LanguageActivity.class, intent).setup();
        // Runs anything posted to the main looper during setup before the tests read the views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static CheckedTextView row(LanguageActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.we);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and reading
        // itemView then throws.
        return (CheckedTextView) list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(LanguageActivity activity) {
        return activity.getSupportActionBar().getTitle().toString();
    }

    @Test
    public void opensWithSavedLanguageCheckedAndTitled() {
        // Saved index 2 is French, so row 2 is checked and the toolbar title is Langue.
        LanguageActivity activity = open(2, null).get();
        assertEquals(Languages.ITEMS.length, ((RecyclerView) activity.findViewById(R.id.we)).getAdapter().getItemCount());
        assertTrue(row(activity, 2).isChecked());
        assertFalse(row(activity, 0).isChecked());
        assertEquals(Languages.get(2).name, row(activity, 2).getText().toString());
        assertEquals(Languages.get(2).title, title(activity));
        // The done item is present, and no ad container exists while the language placement is
        // off.
        assertNotNull(((Toolbar) activity.findViewById(R.id.a4e)).getMenu().findItem(R.id.ms));
        assertNull(activity.findViewById(R.id.bb));
    }

    @Test
    public void tapMovesCheckAndTitleAndCheckedRowChangesNothing() {
        LanguageActivity activity = open(0, null).get();
        // Tapping row 3 moves the check away from row 0 and sets the title to Sprache.
        row(activity, 3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row(activity, 3).isChecked());
        assertFalse(row(activity, 0).isChecked());
        assertEquals(Languages.get(3).title, title(activity));

        // A tap on the row that is already checked must leave the check and the title as they are.
        row(activity, 3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row(activity, 3).isChecked());
        assertEquals(Languages.get(3).title, title(activity));
    }

    @Test
    public void doneSavesAppliesLocaleAndOpensGuide() {
        LanguageActivity activity = open(0, null).get();
        // Pick French at row 2, then done: index 2 is saved, and both the default Locale and the
        // application configuration become French, as App.onLanguageChanged sets them.
        row(activity, 2).performClick();
        shadowOf(activity).clickMenuItem(R.id.ms);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, LanguagePrefs.getLanguageIndex(context));
        assertEquals(Locale.FRENCH, Locale.getDefault());
        assertEquals(Locale.FRENCH, context.getResources().getConfiguration().getLocales().get(0));
        assertTrue(context.getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("", false));
        // Done starts the guide and finishes the picker.
        assertEquals(GuideActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doneWithTheExtraOpensVip() {
        // Saved index 1, Spanish, is checked, and the boolean intent extra sends done to
        // VipActivity instead of the guide.
        LanguageActivity activity = open(1, new Intent(context, LanguageActivity.class).putExtra("", true)).get();
        assertTrue(row(activity, 1).isChecked());
        shadowOf(activity).clickMenuItem(R.id.ms);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loaderRunsOnErrorForAnIndexThatNamesNoLanguage() {
        boolean[] ran = new boolean[2];
        // Index 5, equal to ITEMS.length, is one past the end, so getLocale returns null and only
        // onError runs, once the looper idles.
        LanguageLoader.load(context, Languages.ITEMS.length, () -> ran[0] = true, () -> ran[1] = true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ran[0]);
        assertTrue(ran[1]);
    }

    @Test
    public void backKeyLeavesTheScreenOpen() {
        LanguageActivity activity = open(0, null).get();
        // A full back press, down then up, must not finish the picker.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void nativeAdStandsInItsContainerUntilDestroyed() {
        // With the placement on and an ad already loaded before opening, the ad view is expected
        // to sit inside the screen's ad container.
        AdPlacement.LANGUAGE.setEnabled(true);
        View adView = new View(context);
        NativeAdManager.getInstance().setLoadedAd(new NativeAd(adView));
        ActivityController<LanguageActivity> controller = open(0, null);
        ViewGroup container = controller.get().findViewById(R.id.bb);
        assertSame(container, adView.getParent());
        // Destroying the screen must empty the container and detach the ad view.
        controller.destroy();
        assertEquals(0, container.getChildCount());
    }
}
