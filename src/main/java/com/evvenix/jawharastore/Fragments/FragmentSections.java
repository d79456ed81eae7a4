/*
 * Shows every store section in a two-column grid. onCreateView installs AdapterSectionProducts
 * over an empty list and starts one request. When a non-null list comes back, setArrayList makes
 * it the adapter's list, and tapping a section then opens its products through the adapter.
 */
package com.evvenix.jawharastore.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.jawharastore.Adapters.AdapterSectionProducts;
import com.evvenix.jawharastore.ApiClient;
import com.evvenix.jawharastore.InterFaces.ApiInterFace;
import com.evvenix.jawharastore.MainActivity;
import com.evvenix.jawharastore.Models.ModelSections;
import com.evvenix.jawharastore.R;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentSections extends Fragment {

    MainActivity mainActivity;

    RecyclerView recyclerSections;

    AdapterSectionProducts adapterSectionProducts;
    ArrayList<ModelSections> arrayList;
    HashMap<String, String> map;

    public FragmentSections() {
        arrayList = new ArrayList<>();
        map = new HashMap<>();
    }

    public static FragmentSections newInstance(String param1, String param2) {
        FragmentSections fragment = new FragmentSections();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires MainActivity as host; the activity serves as context for the layout
        // manager, the adapter and the toasts.
        mainActivity = ((MainActivity) getActivity());

        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sections, container, false);

        recyclerSections = view.findViewById(R.id.recyclerSections);

        recyclerSections.setLayoutManager(new GridLayoutManager(mainActivity, 2));
        recyclerSections.setHasFixedSize(true);

        // An adapter over an empty list is set up front so the grid has one before the network
        // answer arrives; the response replaces its list instead of creating a new adapter.
        adapterSectionProducts = new AdapterSectionProducts(new ArrayList<>(), mainActivity);
        recyclerSections.setAdapter(adapterSectionProducts);

        getAllSections(map);

        return view;
    }

    private void getAllSections(HashMap<String, String> map) {
        // The page key selects the server operation; the same map field is reused, so repeated
        // calls overwrite the key.
        map.put("page", "getAllSections");

        ApiClient.getApiClient().create(ApiInterFace.class).getAllSections(map).enqueue(new Callback<ArrayList<ModelSections>>() {
            @Override
            public void onResponse(Call<ArrayList<ModelSections>> call, Response<ArrayList<ModelSections>> response) {
                // A null body, as Retrofit returns for an error status, leaves the grid empty with
                // no message.
                if (response.body() != null) {
                    adapterSectionProducts.setArrayList(response.body());
                }
            }

            // On failure the grid stays empty and a toast tells why.
            @Override
            public void onFailure(Call<ArrayList<ModelSections>> call, Throwable t) {
                Toast.makeText(mainActivity, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
