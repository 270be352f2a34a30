/*
 * Hosts a bottom navigation bar that swaps child fragments inside fragment_container. On first
 * creation it shows ReferenceFragment. Each bar selection then builds a fresh instance of the
 * matching screen and replaces the current child through the child fragment manager.
 */
package com.almelio.pro.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.almelio.pro.CampaignFragment;
import com.almelio.pro.CommentFragment;
import com.almelio.pro.R;
import com.almelio.pro.constants.Constants;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

public class MainTaskFragment extends Fragment implements Constants {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_task, container, false);

        BottomNavigationView bottomNavigation = rootView.findViewById(R.id.bottom_navigation_view);

        // On recreation the child fragment manager restores the previous child itself, so the
        // default is added only on a fresh start.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new ReferenceFragment())
                    .commit();
        }

        bottomNavigation.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // An unrecognised item id leaves this null, so no transaction runs, but true is
                // still returned and the item shows as selected.
                Fragment selectedFragment = null;

                if (item.getItemId() == R.id.nav_fragment1) {
                    selectedFragment = new ReferenceFragment();
                } else if (item.getItemId() == R.id.nav_fragment2) {
                    selectedFragment = new TasksFragment();
                } else if (item.getItemId() == R.id.nav_fragment3) {
                    selectedFragment = new DailyRewardsFragment();
                }else if (item.getItemId() == R.id.nav_fragment4) {
                    selectedFragment = new CommentFragment();
                }else if (item.getItemId() == R.id.nav_fragment5) {
                    selectedFragment = new CampaignFragment();
                }

                if (selectedFragment != null) {
                    // A new instance replaces the old one with no back stack entry, so the
                    // previous screen's state is dropped and the new screen reloads its data.
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.fragment_container, selectedFragment)
                            .commit();
                }
                return true;
            }
        });

        return rootView;
    }
}
