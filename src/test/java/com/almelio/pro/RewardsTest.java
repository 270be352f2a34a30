/*
 * Exercises the rewards hub that the freecoin menu item opens; its bottom navigation swaps child
 * screens in its own container. The hub is launched once per test and kept in a field. tab()
 * selects a navigation item, and shownTab() flushes the child transactions and waits for requests
 * before reading the container. Balances follow the 1500 coins the account starts with: a daily
 * task pays 50 for 1550, a reference task 500 more for 2050, and the first daily reward 10 for
 * 1510. Several tests reauthorize at the end to check that the server, not only the screen, holds
 * the new balance.
 */
package com.almelio.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.almelio.pro.app.App;
import com.almelio.pro.rewards.DailyRewardsFragment;
import com.almelio.pro.rewards.MainTaskFragment;
import com.almelio.pro.rewards.ReferenceFragment;
import com.almelio.pro.rewards.TasksFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The rewards hub, referrals, tasks, daily rewards. */
public class RewardsTest extends AppTest {

    /**
     * Null until launchHub runs; JUnit makes a new instance for each test, so each test launches
     * the app once.
     */
    private MainTaskFragment hub;

    private Fragment tab(int item) {
        // launchHub returns at once when the hub is already up, so tab() can be called again and
        // again within one test.
        launchHub();
        ((BottomNavigationView) hub.getView().findViewById(R.id.bottom_navigation_view)).setSelectedItemId(item);
        return shownTab();
    }

    private void launchHub() {
        if (hub == null) {
            launch();
            shadowOf(activity).clickMenuItem(R.id.freecoin);
            hub = (MainTaskFragment) screen();
        }
    }

    private Fragment shownTab() {
        // Commits the switch now rather than later; settle() then waits for the new tab's
        // requests, so the screen found already has its data.
        hub.getChildFragmentManager().executePendingTransactions();
        StartApp.settle();
        return hub.getChildFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static View row(View root, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so only
        // rows on screen can be read this way.
        return list(root).findViewHolderForAdapterPosition(position).itemView;
    }

    private String balance() {
        return ((TextView) activity.findViewById(R.id.totalcoin)).getText().toString();
    }

    @Test
    public void theHubShowsEachTabsScreen() {
        launchHub();
        // The hub opens on the referrals tab, the first navigation item.
        assertEquals(ReferenceFragment.class, shownTab().getClass());
        assertEquals(TasksFragment.class, tab(R.id.nav_fragment2).getClass());
        assertEquals(DailyRewardsFragment.class, tab(R.id.nav_fragment3).getClass());
        assertEquals(CommentFragment.class, tab(R.id.nav_fragment4).getClass());
        assertEquals(CampaignFragment.class, tab(R.id.nav_fragment5).getClass());
        // Returning to the first item checks that a tab can be shown again after the others.
        assertEquals(ReferenceFragment.class, tab(R.id.nav_fragment1).getClass());
    }

    @Test
    public void referralsShowTheCodeToCopyAndTheFriends() {
        launchHub();
        View root = shownTab().getView();
        assertEquals("ANA2024", ((TextView) root.findViewById(R.id.ref_code)).getText().toString());
        // The count and both rows list the accounts that were referred with this account's code.
        assertEquals("Your Friends List (2)", ((TextView) root.findViewById(R.id.friend_count)).getText());
        assertEquals("ben@example.org\ncem@example.org\n", texts(row(root, 0)) + texts(row(root, 1)));
        click(root.findViewById(R.id.copy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the code itself on the clipboard as the first item.
        assertEquals("ANA2024", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aTaskIsClaimedAfterItsCountdownAndPaysOnce() {
        View root = tab(R.id.nav_fragment2).getView();
        // Rows 0, 2 and 4 are section headers; row 1 is a daily task, and rows 5 and 6 are the two
        // reference tasks.
        assertEquals("Daily Tasks\n", texts(row(root, 0)));
        assertEquals("Social Media Tasks\n", texts(row(root, 2)));
        assertEquals("Reference Tasks (2)\n", texts(row(root, 4)));

        click(row(root, 1).findViewById(R.id.lockedview));
        // The tap first opens the task's link, then the claim dialog with its claim button
        // disabled.
        assertEquals("https://example.org/news", shadowOf(activity).getNextStartedActivity().getDataString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View claim = dialog.findViewById(R.id.claim);
        assertFalse(claim.isEnabled());
        // 121 seconds of main-looper time run the task's countdown to its end, after which the
        // claim button is enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertTrue(claim.isEnabled());
        click(claim);
        // 1500 plus the task's 50 gives 1550. The activity header shows it in a sentence and the
        // tab's own label as a bare number.
        assertEquals("Balance: 1550 coins", balance());
        assertEquals("1550", ((TextView) root.findViewById(R.id.totalcoin)).getText());

        // enough friends for the 2-friend task, not for the 5-friend one
        assertEquals(View.VISIBLE, row(root, 5).findViewById(R.id.referenceclaim).getVisibility());
        assertEquals(View.GONE, row(root, 6).findViewById(R.id.referenceclaim).getVisibility());
        // the claimable reference row's holder, reused for a daily row, keeps no claim link
        RecyclerView.ViewHolder reused = list(root).findViewHolderForAdapterPosition(5);
        // The holder of row 5 is bound to position 1, a daily task row.
        list(root).getAdapter().onBindViewHolder(reused, 1);
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.referenceclaim).getVisibility());
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.taskcheck).getVisibility());
        // The holder is bound back to row 5 so that it shows its claim link again before the link
        // is tapped.
        list(root).getAdapter().onBindViewHolder(reused, 5);
        click(row(root, 5).findViewById(R.id.referenceclaim));
        // The reference task pays 500: 1550 becomes 2050.
        assertEquals("Balance: 2050 coins", balance());

        // reloaded: both claimed tasks are done and offer no claim
        root = tab(R.id.nav_fragment2).getView();
        // After the reload, the claimed reference task is marked done by the server and no longer
        // offers a claim.
        assertEquals(View.GONE, row(root, 5).findViewById(R.id.referenceclaim).getVisibility());
        // The claimed daily task at row 1 shows the check drawable.
        assertEquals(R.drawable.task_check, shadowOf(((ImageView) row(root, 1).findViewById(R.id.taskcheck)).getDrawable()).getCreatedFromResId());
        // authorize reloads the account from the server and settle waits for its answer, so 2050
        // is read from the server, not from the screen.
        App.getInstance().authorize(() -> { });
        StartApp.settle();
        assertEquals(2050, App.getInstance().getBalance());
    }

    @Test
    public void theDailyRewardIsClaimedOnceADay() {
        View root = tab(R.id.nav_fragment3).getView();
        // The amounts for days 1 and 7 come from the server's reward table.
        assertEquals("+10", ((TextView) root.findViewById(R.id.coinday1)).getText());
        assertEquals("+100", ((TextView) root.findViewById(R.id.coinday7)).getText());
        // Nothing has been claimed today, so the claim dialog is already open when the tab
        // arrives.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.reward));
        // Day 1 pays 10, so 1500 becomes 1510; day 1's icon turns to a check and day 2 keeps its
        // arrow.
        assertEquals("Balance: 1510 coins", balance());
        assertEquals(R.drawable.task_check, shadowOf(((ImageView) root.findViewById(R.id.iconday1)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.task_arrow, shadowOf(((ImageView) root.findViewById(R.id.iconday2)).getDrawable()).getCreatedFromResId());

        // claimed today: opening it again offers no second claim
        tab(R.id.nav_fragment3);
        // The latest dialog is still the first one, and it is closed, so reopening the tab opened
        // no new claim dialog.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertFalse(dialog.isShowing());
        App.getInstance().authorize(() -> { });
        StartApp.settle();
        // The server holds 1510, so the day's single claim was stored and not repeated.
        assertEquals(1510, App.getInstance().getBalance());
    }

    @Test
    public void leavingTheDailyRewardsBeforeTheirAnswersCrashesNothing() {
        launchHub();
        BottomNavigationView nav = hub.getView().findViewById(R.id.bottom_navigation_view);
        // The tab is left before any settle, so the daily rewards' answers arrive after their
        // screen is gone.
        nav.setSelectedItemId(R.id.nav_fragment3);
        hub.getChildFragmentManager().executePendingTransactions();
        nav.setSelectedItemId(R.id.nav_fragment4);
        shownTab();
        // No dialog was ever opened, so the late answer did not try to show the claim dialog.
        assertEquals(null, ShadowDialog.getLatestDialog());

        // opened again, the reward is offered; claimed, then left before the answer
        tab(R.id.nav_fragment3);
        // No settle runs between the claim and leaving, so the reward request is still pending
        // when the tab changes.
        ShadowDialog.getLatestDialog().findViewById(R.id.reward).performClick();
        nav.setSelectedItemId(R.id.nav_fragment4);
        shownTab();
        // The claim still counts after the screen was left: the header shows 1510.
        assertEquals("Balance: 1510 coins", balance());
    }
}
