/*
 * Checks the tip lists: free tips on the first screen, VIP tips on tab 1 with a fifteen-day
 * picker, paid tips that unlock for coins, and won tips. A row is read as its visible texts, each
 * followed by a newline, so expected strings follow the order of the views in the row. The paid
 * test reads the balance back from the server after reauthorizing. It also checks that a tip
 * costing more than the balance leads to buy coins and spends nothing.
 */
package com.almelio.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.almelio.pro.app.App;
import com.almelio.pro.date.Tools;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Free, VIP, paid and won tips. */
public class TipsTest extends AppTest {

    private View tab(int position) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(position).select();
        // The screen is read after the select because selecting a tab replaces the screen that is
        // shown.
        return screen().getView();
    }

    private static String row(RecyclerView list, int position) {
        return texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void freeTipsShowWithTheirStatusWords() {
        launch();
        RecyclerView list = list(screen().getView());
        assertEquals(3, list.getAdapter().getItemCount());
        // A tip still waiting shows - / - in place of a score, then its status word; the row's
        // text is the failure message.
        assertTrue(row(list, 0), row(list, 0).startsWith("Premier League\n20:00\nArsenal\n- / -\nChelsea\n1X2 - 1\n1.85\nWAITING"));
        assertTrue(row(list, 1).endsWith("WINNER\n"));
        assertTrue(row(list, 2).endsWith("LOSE\n"));
    }

    @Test
    public void vipTipsOfThePickedDayAreTheKindsTheAccountHolds() {
        launch();
        View root = tab(1);
        assertEquals("Ajax", ((TextView) list(root).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.team1)).getText());
        // Only one VIP tip of the kinds the account holds falls on today.
        assertEquals(1, list(root).getAdapter().getItemCount());

        // fifteen days around today; today and yesterday have VIP tips of the kind held
        RecyclerView.Adapter<RecyclerView.ViewHolder> days = (RecyclerView.Adapter<RecyclerView.ViewHolder>) ((RecyclerView) root.findViewById(R.id.re)).getAdapter();
        // Fifteen days with today at index 7 and seven days on each side of it.
        assertEquals(15, days.getItemCount());
        RecyclerView.ViewHolder[] day = new RecyclerView.ViewHolder[15];
        for (int i = 0; i < 15; i++) {
            // Each day's holder is created and bound by hand, so all fifteen can be checked
            // without scrolling the picker.
            day[i] = days.createViewHolder(new FrameLayout(activity), 0);
            days.bindViewHolder(day[i], i);
            // Only indexes 6 and 7, yesterday and today, show the marker for a day with tips.
            assertEquals(i == 6 || i == 7, day[i].itemView.findViewById(R.id.layout_markers).getVisibility() == View.VISIBLE);
        }
        int picked = ContextCompat.getColor(activity, R.color.takvimtext);
        assertEquals(picked, ((TextView) day[7].itemView.findViewById(R.id.date)).getCurrentTextColor());
        // The picked day's label is the first two characters of Tools' date for today.
        assertEquals(Tools.getFormattedDateToday().substring(0, 2), ((TextView) day[7].itemView.findViewById(R.id.date)).getText());

        // Picking yesterday reloads the list with that day's tip.
        click(day[6].itemView.findViewById(R.id.parent));
        assertEquals("Trabzon", ((TextView) list(root).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.team1)).getText());
        // The holders are not attached to the picker, so they are bound again by hand to show the
        // new selection, which has moved from index 7 to index 6.
        days.bindViewHolder(day[6], 6);
        days.bindViewHolder(day[7], 7);
        assertEquals(picked, ((TextView) day[6].itemView.findViewById(R.id.date)).getCurrentTextColor());
        assertFalse(picked == ((TextView) day[7].itemView.findViewById(R.id.date)).getCurrentTextColor());
    }

    @Test
    public void aPaidTipUnlocksWithCoinsOrSendsToBuyCoins() {
        launch();
        activity.goPaid();
        RecyclerView list = list(screen().getView());
        View leipzig = list.findViewHolderForAdapterPosition(0).itemView;
        // A paid tip that is not yet unlocked reads Locked.
        assertEquals("Locked", ((TextView) leipzig.findViewById(R.id.oran)).getText());

        click(leipzig.findViewById(R.id.lockedview));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Fee: 100 coins", ((TextView) confirm.findViewById(R.id.fee)).getText());
        // Confirming spends the 100-coin fee: 1500 becomes 1400, and the row then shows its pick
        // and 1.60.
        click(confirm.findViewById(R.id.yes));
        assertEquals("Balance: 1400 coins", ((TextView) activity.findViewById(R.id.totalcoin)).getText());
        assertTrue(row(list(screen().getView()), 0).contains("1X2 - 1\n1.60"));
        // Reauthorizing and settling reads the balance back from the server, so the spend was
        // stored there.
        App.getInstance().authorize(() -> { });
        StartApp.settle();
        assertEquals(1400, App.getInstance().getBalance());

        // 5000 coins is more than the balance: no unlock, the no-coin dialog leads to buy coins
        click(list(screen().getView()).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lockedview));
        Dialog noCoin = ShadowDialog.getLatestDialog();
        assertEquals("Not enough coins", ((TextView) noCoin.findViewById(R.id.titleTextView)).getText());
        // The dialog's yes opens buy coins rather than unlocking the tip.
        click(noCoin.findViewById(R.id.yes));
        assertEquals(BuyCoinFragment.class, screen().getClass());
        // The refused unlock leaves the balance at 1400.
        assertEquals(1400, App.getInstance().getBalance());
    }

    @Test
    public void wonTipsAreTheWinnersTheAccountMaySee() {
        launch();
        activity.goSuccess();
        RecyclerView list = list(screen().getView());
        // Only the two winners the account may see are listed.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(row(list, 0).contains("Sevilla") && row(list, 0).endsWith("WINNER\n"));
        assertTrue(row(list, 1).contains("Trabzon"));
    }
}
