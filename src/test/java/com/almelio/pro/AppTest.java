package com.almelio.pro;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.ApiStub;

/** Each test: a fresh stand-in with the seed's state, its account 1 signed in, the app started as the start does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ApiStub stub;
    protected MainActivity activity;

    @Before
    public void startBackend() throws Exception {
        stub = StartApp.startStub(StartApp.SEED);
        StartApp.signIn(1, "ana-7f3a91");
    }

    @After
    public void stopBackend() {
        stub.stop();
    }

    protected MainActivity launch() {
        activity = StartApp.launch();
        return activity;
    }

    /** The screen shown in the activity's container, once its answers are in. */
    protected Fragment screen() {
        activity.getSupportFragmentManager().executePendingTransactions();
        StartApp.settle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    protected void click(View view) {
        view.performClick();
        StartApp.settle();
    }

    protected static RecyclerView list(View root) {
        RecyclerView list = root.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    protected static String texts(View view) {
        return StartApp.visibleTexts(view);
    }
}
