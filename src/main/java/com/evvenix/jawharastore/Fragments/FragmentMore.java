/*
 * Shows the static More screen by inflating its layout; nothing is fetched or bound here.
 */
package com.evvenix.jawharastore.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evvenix.jawharastore.R;

public class FragmentMore extends Fragment {


    public FragmentMore() {
        // Required empty public constructor
    }

    /**
     * Both parameters are ignored and the arguments bundle is left empty, so this gives the same
     * fragment as the plain constructor.
     */
    public static FragmentMore newInstance(String param1, String param2) {
        FragmentMore fragment = new FragmentMore();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_more, container, false);
    }
}
