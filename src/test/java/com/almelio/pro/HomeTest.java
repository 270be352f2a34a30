/*
 * Checks the home slider and the tab bar of the main activity. Each slide's holder is created and
 * bound by hand with view type 0 and a fresh FrameLayout parent, so a slide can be tapped without
 * scrolling the pager. Slide 0 names a screen and switches to tab 2, which shows the list that
 * holds the Leipzig tip. Slide 1 carries a link and starts an ACTION_VIEW intent for it. The
 * second test checks that Back from a menu screen, after a tab was picked, leaves only that tab's
 * list.
 */
package com.almelio.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

/** The home slider, and the tabs beside the menu's screens. */
public class HomeTest extends AppTest {

    @Test
    public void theSliderShowsTheSlidesAndATapOpensTheNamedScreenOrTheUrl() {
        launch();
        RecyclerView.Adapter<RecyclerView.ViewHolder> slides =
                (RecyclerView.Adapter<RecyclerView.ViewHolder>) ((ViewPager2) activity.findViewById(R.id.sliderview)).getAdapter();
        // Three slides are expected, but only positions 0 and 1 are tapped below.
        assertEquals(3, slides.getItemCount());

        RecyclerView.ViewHolder paid = slides.createViewHolder(new FrameLayout(activity), 0);
        slides.bindViewHolder(paid, 0);
        click(paid.itemView.findViewById(R.id.imageView));
        // Slide 0 selects tab 2 rather than opening a separate screen, and that tab's list holds
        // the Leipzig tip.
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        assertTrue(texts(screen().getView()).contains("Leipzig"));

        RecyclerView.ViewHolder url = slides.createViewHolder(new FrameLayout(activity), 0);
        slides.bindViewHolder(url, 1);
        click(url.itemView.findViewById(R.id.imageView));
        // Slide 1 opens its link outside the app, so the test reads the intent that was started
        // instead of the screen.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/news", intent.getDataString());
    }

    @Test
    public void backFromAMenuScreenAfterATabChangeLeavesOnlyTheSelectedTabsList() {
        launch();
        shadowOf(activity).clickMenuItem(R.id.buycoin);
        assertEquals(BuyCoinFragment.class, screen().getClass());
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        tabs.getTabAt(2).select();
        screen();
        activity.getOnBackPressedDispatcher().onBackPressed();
        String shown = texts(screen().getView());
        // Exactly one child in the body container: the menu screen is removed, not left under the
        // tab's list.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.container_body)).getChildCount());
        // Back does not reset the tab bar; the tab picked before Back stays selected.
        assertEquals(2, tabs.getSelectedTabPosition());
        assertTrue(shown.contains("Leipzig"));
    }
}
