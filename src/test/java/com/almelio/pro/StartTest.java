/*
 * Checks what a launch loads for the signed-in account: a 1500-coin balance in the header, the
 * referral code, two friends and a special-offer switch that is on. It also checks that a stored
 * token that doesn't match the account gives a zero balance, an empty code and no special offer.
 */
package com.almelio.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.almelio.pro.app.App;

import org.junit.Test;

/** The app starts with the signed-in account. */
public class StartTest extends AppTest {

    @Test
    public void startRefreshesTheStoredAccountAndShowsItsBalance() {
        launch();
        assertEquals("Balance: 1500 coins", ((TextView) activity.findViewById(R.id.totalcoin)).getText().toString());
        assertEquals("ANA2024", App.getInstance().getRefcode());
        assertEquals(2, App.getInstance().getRef_count());
        assertTrue(App.getInstance().getSpecialon() != 0);
    }

    @Test
    public void aWrongAccessTokenIsRefusedAndNothingIsRefreshed() {
        // Stored before launch, so the app starts with account 1 and the wrong token.
        StartApp.signIn(1, "not-the-token");
        launch();
        assertEquals("Balance: 0 coins", ((TextView) activity.findViewById(R.id.totalcoin)).getText().toString());
        assertEquals("", App.getInstance().getRefcode());
        assertEquals(0, App.getInstance().getSpecialon());
    }
}
