/*
 * Shows one product's image, name, description and price, all taken from a ModelProducts object
 * passed in the launching intent. The status bar is recolored before the views are filled.
 */
package com.evvenix.jawharastore;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.evvenix.jawharastore.Models.ModelProducts;

public class ProductDetails extends AppCompatActivity {

    TextView txtViewProductNameDetails;
    TextView txtViewProductDescDetails;
    TextView txtViewProductPriceDetails;
    ImageView imgViewProductDetails;

    /**
     * Intent extra key under which callers must put a serializable ModelProducts. Without it the
     * cast yields null and the first getter call fails.
     */
    public static final String MODEL_PRODUCT = "modelProduct";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);

        Window window = getWindow();
        // Drawing system bar backgrounds must be enabled and translucent status cleared, or the
        // color set two lines below does not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.colorSec));

        imgViewProductDetails = findViewById(R.id.imgViewProductDetails);
        txtViewProductNameDetails = findViewById(R.id.txtViewProductNameDetails);
        txtViewProductDescDetails = findViewById(R.id.txtViewProductDescDetails);
        txtViewProductPriceDetails = findViewById(R.id.txtViewProductPriceDetails);


        ModelProducts modelProducts = (ModelProducts) getIntent().getSerializableExtra(MODEL_PRODUCT);
        txtViewProductNameDetails.setText(modelProducts.getName());
        txtViewProductDescDetails.setText(modelProducts.getDescription());
        txtViewProductPriceDetails.setText(modelProducts.getPrice());
        // Glide loads the image from getImg asynchronously and ties the load to this activity's
        // lifecycle, so a load still running when the activity is destroyed is dropped.
        Glide
                .with(this)
                .load(modelProducts.getImg())
                .into(imgViewProductDetails);

    }
}
