/*
 * Shows products matching a text query in a two-column grid. A first search runs with the query
 * passed in the intent, and each query submitted in the search box runs the search again.
 * getProductsBySearch posts the text to the API, and its callback hides the progress bar and puts
 * the results into the shared adapter.
 */
package com.evvenix.jawharastore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.jawharastore.Adapters.AdapterProducts;
import com.evvenix.jawharastore.InterFaces.ApiInterFace;
import com.evvenix.jawharastore.Models.ModelProducts;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Search extends AppCompatActivity {

    RecyclerView recyclerSearch;
    AdapterProducts adapterProducts;
    SearchView searchViewSearch;
    ProgressBar progressBarSearch;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);



        searchViewSearch = findViewById(R.id.searchViewSearch);
        progressBarSearch = findViewById(R.id.progressBarSearch);
        recyclerSearch = findViewById(R.id.recyclerSearch);

        Intent intent = getIntent();
        String query = intent.getStringExtra("query");

        // The request is enqueued before the adapter below is created. This works because Retrofit
        // delivers callbacks on the main thread after onCreate returns, by which time
        // adapterProducts is set.
        getProductsBySearch(query);

        recyclerSearch.setLayoutManager(new GridLayoutManager(this,2));
        recyclerSearch.setHasFixedSize(true);

        adapterProducts = new AdapterProducts(new ArrayList<ModelProducts>(), Search.this);
        recyclerSearch.setAdapter(adapterProducts);



        searchViewSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Either callback hides the bar again, on success or on failure.
                progressBarSearch.setVisibility(View.VISIBLE);
                getProductsBySearch(query);

                // Returning false lets the SearchView also perform its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing does nothing; a search runs only on submit.
                return false;
            }
        });



    }

    private void getProductsBySearch(String value) {

        HashMap<String,String> mapSearch = new HashMap<>();
        mapSearch.put("page","getProductsBySearch");
        mapSearch.put("value",value);

        Call<ArrayList<ModelProducts>> productsBySearch = ApiClient.getApiClient().create(ApiInterFace.class).getProductsBySearch(mapSearch);
        productsBySearch.enqueue(new Callback<ArrayList<ModelProducts>>() {
            @Override
            public void onResponse(Call<ArrayList<ModelProducts>> call, Response<ArrayList<ModelProducts>> response) {

                progressBarSearch.setVisibility(View.GONE);

                // Unlike the section list, an empty result is applied, so a query with no matches
                // clears the previous results; a null body keeps them.
                if (response.body() != null){
                    adapterProducts.setArrayList(response.body());
                }

            }

            @Override
            public void onFailure(Call<ArrayList<ModelProducts>> call, Throwable t) {

                progressBarSearch.setVisibility(View.GONE);
            }
        });
    }
}
