/*
 * Declares the Retrofit calls the store makes. Each one posts a form-encoded field map to the same
 * global.php endpoint, so only the fields sent tell the server which list of products or sections
 * to return.
 */
package com.evvenix.jawharastore.InterFaces;

import com.evvenix.jawharastore.Models.ModelProducts;
import com.evvenix.jawharastore.Models.ModelSections;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterFace {
    /**
     * The caller's map entries become the form body of the request.
     */
    @FormUrlEncoded
    @POST("global.php")
    Call<ArrayList<ModelProducts>> getPagerMain(@FieldMap HashMap<String, String> params);

    /**
     * This uses the same endpoint as the product calls, but its result is typed as sections.
     */
    @FormUrlEncoded
    @POST("global.php")
    Call<ArrayList<ModelSections>> getAllSections(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("global.php")
    Call<ArrayList<ModelProducts>> getProductsBySectionId(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("global.php")
    Call<ArrayList<ModelProducts>> getProductsBySearch(@FieldMap HashMap<String, String> params);


}
