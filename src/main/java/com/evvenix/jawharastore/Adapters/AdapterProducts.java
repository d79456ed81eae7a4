/*
 * Shows products in a grid where each row gets a name, a Glide-loaded image, a price and, when
 * present, a struck-through discount text. Tapping a row opens ProductDetails with that product.
 * The adapter works on the list object it is given and only rereads it when rebinding.
 * setArrayList swaps in a whole new list and redraws every row.
 */
package com.evvenix.jawharastore.Adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvenix.jawharastore.Models.ModelProducts;
import com.evvenix.jawharastore.ProductDetails;
import com.evvenix.jawharastore.R;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

public class AdapterProducts extends RecyclerView.Adapter<AdapterProducts.ProductsViewHolder> {

    ArrayList<ModelProducts> arrayList;
    private final Context context;

    public AdapterProducts(ArrayList<ModelProducts> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    /**
     * Returns the live list held by the adapter, so changes made through it reach the rows only
     * after a notify call.
     */
    public ArrayList<ModelProducts> getArrayList() {
        return arrayList;
    }

    /**
     * Replaces the reference rather than copying items, so the caller's list becomes the adapter's
     * backing list.
     */
    public void setArrayList(ArrayList<ModelProducts> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ProductsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_products,parent,false);
        return new ProductsViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ProductsViewHolder holder, int position) {
        ModelProducts modelProducts = arrayList.get(position);

        if (modelProducts.getName() != null){
            holder.txtViewProductName.setText(modelProducts.getName());
        }
        if (modelProducts.getImg() != null){
            Glide.with(context).load(modelProducts.getImg()).into(holder.imgViewProduct);
        }
        if (modelProducts.getPrice() != null){
            holder.txtViewProductPrice.setText(modelProducts.getPrice());
        }
        if (modelProducts.getDiscount() != null){
            // The builder starts empty, so the span range from length minus discount length up to
            // length covers the whole text; for a discount of "120" it runs from 0 to 3.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            spannableStringBuilder.append(modelProducts.getDiscount());
            spannableStringBuilder.setSpan(strikethroughSpan,
                    spannableStringBuilder.length() - modelProducts.getDiscount().length(),
                    spannableStringBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.txtViewProductDiscount.setText(spannableStringBuilder);
        } else {
            // Cleared explicitly because holders are reused; without it a row with no discount
            // would keep the struck-through text of an earlier product.
            holder.txtViewProductDiscount.setText("");
        }

        // A new listener is set on each bind so the click carries the product now shown at this
        // position; putExtra with a model object requires ModelProducts to be Serializable or
        // Parcelable.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetails.class);
                intent.putExtra(ProductDetails.MODEL_PRODUCT, modelProducts);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Caches the row's views, looked up once when the row layout is inflated.
     */
    public class ProductsViewHolder extends RecyclerView.ViewHolder {
        ImageView imgViewProduct;
        AutofitTextView txtViewProductName;
        TextView txtViewProductDiscount, txtViewProductPrice;

        public ProductsViewHolder(@NonNull View itemView) {
            super(itemView);

            imgViewProduct = itemView.findViewById(R.id.imgViewProduct);
            txtViewProductName = itemView.findViewById(R.id.txtViewProductName);
            txtViewProductPrice = itemView.findViewById(R.id.txtViewProductPrice);
            txtViewProductDiscount = itemView.findViewById(R.id.txtViewProductDiscount);
        }
    }
}
