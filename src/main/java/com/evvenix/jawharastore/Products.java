/*
 * Lists the products of one section in a two-column grid. onCreate reads the section id from the
 * intent and installs an adapter with an empty list. getProductsBySectionId then posts a request
 * to the API, and the callback swaps the returned list into that adapter.
 */
package com.evvenix.jawharastore;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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

public class Products extends AppCompatActivity {

    /**
     * Intent extra key carrying the id of the section whose products are shown.
     */
    public static final String SECTION_ID = "sectionId";

    RecyclerView recyclerProductsDetails;
    AdapterProducts adapterProducts;
    HashMap<String,String> mapProducts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products);

        recyclerProductsDetails = findViewById(R.id.recyclerProductsDetails);

        Intent intent = getIntent();
        String sectionId = intent.getStringExtra(SECTION_ID);

        recyclerProductsDetails.setLayoutManager(new GridLayoutManager(this,2));
        recyclerProductsDetails.setHasFixedSize(true);

        // The adapter starts empty so the grid exists before the network answer arrives. The
        // callback later replaces its list instead of creating a new adapter.
        adapterProducts = new AdapterProducts(new ArrayList<ModelProducts>(),this);
        recyclerProductsDetails.setAdapter(adapterProducts);


        getProductsBySectionId(sectionId);

    }

    private void getProductsBySectionId(String sectionId) {



        // The request is sent as key/value pairs: page names the server action and sectionId
        // selects the section, for example {page=getProductsBySectionId, sectionId=5}.
        mapProducts = new HashMap<>();
        mapProducts.put("page","getProductsBySectionId");
        mapProducts.put("sectionId",sectionId);

        Call<ArrayList<ModelProducts>> product = ApiClient.getApiClient().create(ApiInterFace.class).getProductsBySectionId(mapProducts);

        product.enqueue(new Callback<ArrayList<ModelProducts>>() {
            @Override
            public void onResponse(Call<ArrayList<ModelProducts>> call, Response<ArrayList<ModelProducts>> response) {
                // A null body or an empty list leaves the grid as it was, so a section with no
                // products stays blank.
                if (response.body() != null && response.body().size() > 0){

                    adapterProducts.setArrayList(response.body());

                }
            }

            @Override
            public void onFailure(Call<ArrayList<ModelProducts>> call, Throwable t) {
                Toast.makeText(Products.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                // String.valueOf turns a null message into the text null for the log.
                Log.d("dfdf",String.valueOf(t.getMessage()));
            }
        });

    }
}
