/*
 * Builds the home screen: three two-column product grids, a banner slider that advances itself,
 * and a search box that opens the Search screen. onCreateView starts two section requests and one
 * banner request. Each section response wraps the three shared lists in fresh AdapterProducts and
 * then sorts the returned products into them, while the banner response installs AdapterPagerMain
 * and its page effects. The handler and sliderRunnable form the auto-advance loop: onResume arms
 * it, every page selection re-arms it five seconds ahead, and onPause stops it.
 */
package com.evvenix.jawharastore.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.evvenix.jawharastore.Adapters.AdapterPagerMain;
import com.evvenix.jawharastore.Adapters.AdapterProducts;
import com.evvenix.jawharastore.ApiClient;
import com.evvenix.jawharastore.InterFaces.ApiInterFace;
import com.evvenix.jawharastore.MainActivity;
import com.evvenix.jawharastore.Models.ModelProducts;
import com.evvenix.jawharastore.R;
import com.evvenix.jawharastore.Search;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentMain extends Fragment {

    /**
     * Set in onCreate by casting the host activity, so the fragment must be hosted by MainActivity
     * or the cast throws.
     */
    MainActivity mainActivity;

    RecyclerView recyclerGame, recyclerNew, recyclerComputer;
    TextView  txtViewGame, txtViewNew, txtViewComputer;
    ProgressBar progressBarMain;
    ViewPager2 viewPager2;
    SearchView searchMain;

    /**
     * Filled only by appending in the section callbacks; nothing clears them, so the results of
     * both requests accumulate.
     */
    ArrayList<ModelProducts> arrayListGame, arrayListNew, arrayListComputer;
    AdapterProducts adapterProducts;
    AdapterPagerMain adapterPagerMain;
    /**
     * map is shared by both section requests; each call overwrites its page and sectionId keys
     * before enqueuing.
     */
    HashMap<String, String> map, mapPagerMain;

    public FragmentMain() {
        arrayListGame = new ArrayList<>();
        arrayListNew = new ArrayList<>();
        arrayListComputer = new ArrayList<>();
        map = new HashMap<>();
        mapPagerMain = new HashMap<>();
    }

    /**
     * Both parameters are ignored and the arguments bundle is empty.
     */
    public static FragmentMain newInstance(String param1, String param2) {
        FragmentMain fragment = new FragmentMain();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainActivity = ((MainActivity)getActivity());

        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main, container, false);

        recyclerGame = view.findViewById(R.id.recyclerGame);
        recyclerNew = view.findViewById(R.id.recyclerNew);
        recyclerComputer = view.findViewById(R.id.recyclerComputer);
        txtViewGame = view.findViewById(R.id.txtViewGame);
        txtViewNew = view.findViewById(R.id.txtViewNew);
        txtViewComputer = view.findViewById(R.id.txtViewComputer);
        progressBarMain = view.findViewById(R.id.progressBarMain);
        searchMain = view.findViewById(R.id.searchMain);
        viewPager2 = view.findViewById(R.id.viewPager2);

        // Each grid lays products out two per row.
        recyclerGame.setLayoutManager(new GridLayoutManager(mainActivity,2));
        recyclerGame.setHasFixedSize(true);

        recyclerNew.setLayoutManager(new GridLayoutManager(mainActivity,2));
        recyclerNew.setHasFixedSize(true);

        recyclerComputer.setLayoutManager(new GridLayoutManager(mainActivity,2));
        recyclerComputer.setHasFixedSize(true);

        getProductsBySectionId(map, "1");
        getProductsBySectionId(map, "2");

        getPagerMain();

        // Submitting a query opens Search with the text under the "query" key; returning false
        // leaves SearchView free to run its default submit handling.
        searchMain.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Intent intent = new Intent(mainActivity, Search.class);
                intent.putExtra("query", query);
                startActivity(intent);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        return view;
    }

    private void getProductsBySectionId(HashMap<String,String> map, String sectionId) {
        map.put("page", "getProductsBySectionId");
        map.put("sectionId", sectionId);

        ApiClient.getApiClient().create(ApiInterFace.class).getProductsBySectionId(map).enqueue(new Callback<ArrayList<ModelProducts>>() {
            @Override
            public void onResponse(Call<ArrayList<ModelProducts>> call, Response<ArrayList<ModelProducts>> response) {
                if (response.body() != null){
                    // Runs on every non-null response, so with two requests the grids get new
                    // adapters twice, each wrapping the same lists that the loop below fills.
                    setRecyclers();

                    for (ModelProducts modelProducts : response.body()){
                        // Section 1 goes to the game grid and section 2 to the computer grid; any
                        // product whose isNew is "1" also goes to the new grid, so a flagged
                        // section 2 product shows in both the computer and new grids.
                        if (modelProducts.getSectionId() == 1){
                            arrayListGame.add(modelProducts);
                        } else if (modelProducts.getSectionId() == 2){
                            arrayListComputer.add(modelProducts);
                        }
                        if (modelProducts.getIsNew().equals("1")){
                            arrayListNew.add(modelProducts);
                        }
                    }
                }
            }
            // A failed request leaves the grids as they were and shows a toast.
            @Override
            public void onFailure(Call<ArrayList<ModelProducts>> call, Throwable t) {
                Toast.makeText(mainActivity, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getPagerMain() {
        mapPagerMain.put("page", "getPagerMain");
        ApiClient.getApiClient().create(ApiInterFace.class).getPagerMain(mapPagerMain).enqueue(new Callback<ArrayList<ModelProducts>>() {
            @Override
            public void onResponse(Call<ArrayList<ModelProducts>> call, Response<ArrayList<ModelProducts>> response) {
                if (response.body() != null) {
                    // The response list itself becomes the pager's backing list, which
                    // AdapterPagerMain later doubles in place.
                    adapterPagerMain = new AdapterPagerMain(response.body(), mainActivity, viewPager2);
                    viewPager2.setAdapter(adapterPagerMain);

                    // Turning off clipping and keeping three pages off screen lets the
                    // neighbouring pages stay drawn beside the current one.
                    viewPager2.setClipToPadding(false);
                    viewPager2.setClipChildren(false);
                    viewPager2.setOffscreenPageLimit(3);

                    // The first child of ViewPager2 is its inner RecyclerView; this switches off
                    // its overscroll glow.
                    viewPager2.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

                    CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
                    // Adds a 40 pixel gap between pages.
                    compositePageTransformer.addTransformer(new MarginPageTransformer(40));
                    compositePageTransformer.addTransformer(new ViewPager2.PageTransformer() {
                        @Override
                        public void transformPage(@NonNull View page, float position) {
                            // r is 1 for the centred page and 0 one page away, so scale runs from
                            // 1.0 down to 0.85; a page halfway off, at position 0.5, is scaled to
                            // 0.925.
                            float r = 1 - Math.abs(position);
                            page.setScaleY(0.85f + r * 0.15f);
                        }
                    });

                    viewPager2.setPageTransformer(compositePageTransformer);

                    viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);
                            // Removing first keeps only one pending advance, so a manual swipe
                            // restarts the five second countdown instead of adding a second timer.
                            handler.removeCallbacks(sliderRunnable);
                            handler.postDelayed(sliderRunnable, 5000);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ModelProducts>> call, Throwable t) {
                Toast.makeText(mainActivity, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * sliderRunnable runs there.
     */
    private final Handler handler = new Handler();
    private final Runnable sliderRunnable = new Runnable() {
        @Override
        public void run() {
            // Moves one page forward; that selection fires onPageSelected, which schedules the
            // next move, so the loop keeps going on its own.
            viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Drops the pending advance so the slider does not move while the screen is paused.
        handler.removeCallbacks(sliderRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the loop; once a page is selected, onPageSelected takes over the rescheduling.
        handler.postDelayed(sliderRunnable, 5000);
    }

    /**
     * Creates a separate adapter per grid over the shared lists; the field ends up holding only
     * the computer grid's adapter.
     */
    private void setRecyclers() {
        adapterProducts = new AdapterProducts(arrayListGame, mainActivity);
        recyclerGame.setAdapter(adapterProducts);

        adapterProducts = new AdapterProducts(arrayListNew, mainActivity);
        recyclerNew.setAdapter(adapterProducts);

        adapterProducts = new AdapterProducts(arrayListComputer, mainActivity);
        recyclerComputer.setAdapter(adapterProducts);
    }
}
