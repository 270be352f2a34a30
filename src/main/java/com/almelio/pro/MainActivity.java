/*
 * Shows the stored balance at once, builds the image slider and four tabs of tip lists, and
 * selects the first tab on a fresh start. It then asks App to refresh the account, redraws the
 * balance when that finishes, and loads the slider. Tab lists replace the container after the back
 * stack is cleared. Menu screens are pushed onto the back stack. Fragments call back into public
 * methods such as goVip and updateCoin.
 */
package com.almelio.pro;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.almelio.pro.adapter.ImageSliderAdapter;
import com.almelio.pro.app.App;
import com.almelio.pro.constants.Constants;
import com.almelio.pro.model.SliderModel;
import com.almelio.pro.rewards.MainTaskFragment;
import com.almelio.pro.util.CustomRequest;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The first screen: the balance, the home slider, the tips tabs and, from the action bar's menu,
 * every other screen. One screen shows at a time in the container.
 */
public class MainActivity extends AppCompatActivity implements Constants {

    /**
     * Parallel to TAB_TITLES by position: 0 free, 1 VIP, 2 paid, 3 success. goPaid and goSuccess
     * select positions 2 and 3, so reordering either array means changing them too.
     */
    private static final int[] TAB_KINDS = {MATCHTYPE_FREE, TipsFragment.VIP, MATCHTYPE_PAID, MATCHTYPE_SUCCESS};
    private static final int[] TAB_TITLES = {R.string.free_tips, R.string.vip_tips, R.string.paid, R.string.success};

    private TextView totalcoin;
    private TabLayout tabLayout;
    private ArrayList<SliderModel> sliderList;
    private ImageSliderAdapter sliderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        totalcoin = findViewById(R.id.totalcoin);
        updateCoin();

        sliderList = new ArrayList<>();
        sliderAdapter = new ImageSliderAdapter(this, sliderList);
        ViewPager2 sliderview = findViewById(R.id.sliderview);
        sliderview.setAdapter(sliderAdapter);

        tabLayout = findViewById(R.id.tabLayout);
        for (int title : TAB_TITLES) {
            // Tabs are added unselected, so no fragment is created while they are built; the
            // select call below fires the listener.
            tabLayout.addTab(tabLayout.newTab().setText(title), false);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new TipsFragment is built each time and shown without the back stack, so Back
                // from a tab list does not step through earlier tabs.
                show(TipsFragment.newInstance(TAB_KINDS[tab.getPosition()]), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab again rebuilds its list from the server and drops any
                // screens stacked above it.
                onTabSelected(tab);
            }
        });
        // Only on a fresh start, because after recreation the container already holds the restored
        // fragment and selecting here would replace it.
        if (savedInstanceState == null) {
            tabLayout.getTabAt(0).select();
        }

        // The balance drawn above comes from the preferences. This callback redraws it once the
        // account and special-offer requests end, whether or not they succeed.
        App.getInstance().authorize(new Runnable() {
            @Override
            public void run() {
                updateCoin();
            }
        });
        getSlider();
    }

    /**
     * Appends the server's slides to the list onCreate just created and notifies the adapter. A
     * network error leaves the slider empty.
     */
    private void getSlider() {
        CustomRequest customRequest = new CustomRequest(Request.Method.POST, METHOD_SLIDER, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.getBoolean("error")) {
                                JSONArray items = response.getJSONArray("items");
                                for (int i = 0; i < items.length(); i++) {
                                    sliderList.add(new SliderModel(items.getJSONObject(i)));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            sliderAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        App.getInstance().addToRequestQueue(customRequest);
    }

    /**
     * With addToBackStack false the whole back stack is popped first, so the new screen becomes
     * the root. With true, the replace is recorded and Back restores the previous screen. Example:
     * tab list, then goVip pushes the VIP screen, then a tab tap pops it and shows the new list.
     */
    private void show(Fragment fragment, boolean addToBackStack) {
        if (!addToBackStack) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_body, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_toolbar_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.buycoin) {
            buyCoin();
        } else if (id == R.id.vip_subscribe) {
            goVip();
        } else if (id == R.id.freecoin) {
            show(new MainTaskFragment(), true);
        } else if (id == R.id.comment) {
            goComments();
        } else if (id == R.id.big_discount) {
            gocampaign();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public void updateCoin() {
        // Formats the balance App holds in memory into the balance string resource.
        totalcoin.setText(getString(R.string.balance, App.getInstance().getBalance()));
    }

    public void buyCoin() {
        show(new BuyCoinFragment(), true);
    }

    public void goVip() {
        show(new SpecialFragment(), true);
    }

    public void goPaid() {
        tabLayout.getTabAt(2).select();
    }

    public void goSuccess() {
        tabLayout.getTabAt(3).select();
    }

    public void gocampaign() {
        show(new CampaignFragment(), true);
    }

    public void goComments() {
        show(new CommentFragment(), true);
    }
}
