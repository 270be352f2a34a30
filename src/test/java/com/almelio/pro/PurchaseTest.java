/*
 * Checks the buy-coin and special VIP screens, where each purchase tap ends in a toast saying
 * in-app purchases are disabled. The visible offer buttons are read back as their resource entry
 * names joined by spaces, so one string can be compared with the offers that are on. The running
 * offer's countdown must tick on the main looper. The last test copies the seed with its switch
 * turned off and restarts the server on that copy before launching, so that no offer may show.
 */
package com.almelio.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Buy coins, special VIP offers. Billing is unavailable under Robolectric. */
public class PurchaseTest extends AppTest {

    /**
     * All thirteen offer buttons in a fixed order; shownOffers lists the visible ones in this
     * order, so expected strings must follow it.
     */
    private static final int[] OFFERS = {R.id.vip1_buton, R.id.vip2_buton, R.id.vip3_buton, R.id.htft_buton, R.id.correct_buton,
            R.id.over_buton, R.id.multi_buton, R.id.single_buton, R.id.fixed_buton, R.id.sure_buton, R.id.live_buton,
            R.id.mega_buton, R.id.premium_buton};

    private String shownOffers(View root) {
        StringBuilder shown = new StringBuilder();
        for (int id : OFFERS) {
            if (root.findViewById(id).getVisibility() == View.VISIBLE) {
                shown.append(root.getResources().getResourceEntryName(id)).append(' ');
            }
        }
        // trim drops the trailing space, and with no offer visible the result is the empty string.
        return shown.toString().trim();
    }

    @Test
    public void buyCoinsOpensAndATapSaysPurchasesAreDisabled() {
        launch();
        shadowOf(activity).clickMenuItem(R.id.buycoin);
        View root = screen().getView();
        assertEquals(BuyCoinFragment.class, screen().getClass());
        assertEquals(View.GONE, root.findViewById(R.id.coin_fiyat1).getVisibility());
        click(root.findViewById(R.id.buy_coin1));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("in-app purchases are currently disabled"));
    }

    @Test
    public void theSpecialOffersShownAreTheRunningOfferWithItsCountdown() {
        launch();
        shadowOf(activity).clickMenuItem(R.id.vip_subscribe);
        View root = screen().getView();
        // Only vip1, htft and premium are visible, the offers that are switched on.
        assertEquals("vip1_buton htft_buton premium_buton", shownOffers(root));
        assertEquals("HT/FT tips, 40% off", ((TextView) root.findViewById(R.id.htfttext)).getText());
        String countdown = ((TextView) root.findViewById(R.id.gerisayim_htft)).getText().toString();
        // Time passes between the server's answer and this read, so the hours may show 47 or 48.
        // The text itself is the failure message.
        assertTrue(countdown, countdown.matches("4[78]:\\d\\d:\\d\\d"));
        // Three seconds of main-looper time must change the text, which shows the countdown is
        // driven by that looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(countdown, ((TextView) root.findViewById(R.id.gerisayim_htft)).getText().toString());
        click(root.findViewById(R.id.htft_buton));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("in-app purchases are currently disabled"));
    }

    @Test
    public void noOfferShowsOnceTheOfferIsOff() throws Exception {
        File off = File.createTempFile("seed", ".json");
        off.deleteOnExit();
        // Only the exact text "on": 1, with one space, is replaced by "on": 0, so the seed has to
        // be written that way for the offer to turn off.
        Files.writeString(off.toPath(), Files.readString(Path.of(StartApp.SEED)).replace("\"on\": 1", "\"on\": 0"));
        stub.stop();
        // The running server is stopped first because startStub always binds the same port.
        stub = StartApp.startStub(off.getPath());
        launch();
        activity.goVip();
        // An empty string means that not one of the thirteen buttons is visible.
        assertEquals("", shownOffers(screen().getView()));
    }
}
