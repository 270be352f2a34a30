package com.almelio.pro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The campaign screen: the three campaigns with their texts, leading to the special VIP offers.
 */
public class CampaignFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.campaign_fragment, container, false);
        rootView.findViewById(R.id.specialshow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).goVip();
            }
        });
        return rootView;
    }
}
