package com.almelio.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

/** Job 2: the home slider. */
public class HomeTest extends AppTest {

    @Test
    public void theSliderShowsTheSlidesAndATapOpensTheNamedScreenOrTheUrl() {
        launch();
        RecyclerView.Adapter<RecyclerView.ViewHolder> slides =
                (RecyclerView.Adapter<RecyclerView.ViewHolder>) ((ViewPager2) activity.findViewById(R.id.sliderview)).getAdapter();
        assertEquals(3, slides.getItemCount());

        RecyclerView.ViewHolder paid = slides.createViewHolder(new FrameLayout(activity), 0);
        slides.bindViewHolder(paid, 0);
        click(paid.itemView.findViewById(R.id.imageView));
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        assertTrue(texts(screen().getView()).contains("Leipzig"));

        RecyclerView.ViewHolder url = slides.createViewHolder(new FrameLayout(activity), 0);
        slides.bindViewHolder(url, 1);
        click(url.itemView.findViewById(R.id.imageView));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/news", intent.getDataString());
    }
}
