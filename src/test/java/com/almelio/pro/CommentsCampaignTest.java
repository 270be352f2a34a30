/*
 * Drives the comment and campaign screens from the options menu and checks them by their visible
 * texts. The first test lists the two comments already stored, newest first. It then sends a blank
 * comment, which must not be added, and a real one with a rating, which must be added. The second
 * test follows the campaign screen to the special offers and back again.
 */
package com.almelio.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

/** Comments, the campaign screen. */
public class CommentsCampaignTest extends AppTest {

    @Test
    public void commentsAreListedAndAPostedOneJoinsThemButAnEmptyOneIsNotSent() {
        launch();
        shadowOf(activity).clickMenuItem(R.id.comment);
        View root = screen().getView();
        RecyclerView list = list(root);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(list).startsWith("ben\nNORMAL USER\nGood free tips.\n30 min ago\ncem\nVIP USER\nThree wins in a row, thanks!\n3 h ago"));

        ((EditText) root.findViewById(R.id.comment_editor)).setText("   ");
        // A text of spaces only counts as empty, so sending it must leave the count at 2.
        click(root.findViewById(R.id.send_comment_button));
        assertEquals(2, list(root).getAdapter().getItemCount());

        ((EditText) root.findViewById(R.id.comment_editor)).setText("Won again today");
        ((RatingBar) root.findViewById(R.id.ratingBar)).setRating(4);
        click(root.findViewById(R.id.send_comment_button));
        list = list(root);
        assertEquals(3, list.getAdapter().getItemCount());
        // Newest first: the comment just sent is at position 0, under the signed-in account's
        // name, 0 minutes old.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("ana\nVIP USER\nWon again today\n0 min ago\n", texts(first));
        // The rating of 4 set before sending comes back with the comment, so the rating is sent
        // along with the text.
        assertEquals(4f, ((RatingBar) first.findViewById(R.id.ratingBar)).getRating(), 0f);
    }

    @Test
    public void theCampaignScreenLeadsToTheSpecialOffers() {
        launch();
        shadowOf(activity).clickMenuItem(R.id.big_discount);
        View root = screen().getView();
        assertTrue(texts(root).startsWith("Invite friends\n"));
        click(root.findViewById(R.id.specialshow));
        assertEquals(SpecialFragment.class, screen().getClass());
        // Back lands on the campaign screen again, so opening the offers put the campaign screen
        // on the back stack.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(CampaignFragment.class, screen().getClass());
    }
}
