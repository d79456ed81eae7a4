/*
 * Feeds the banner slider on the main screen: each page shows one product's image, loaded with
 * Glide, and its name. The adapter keeps the caller's list itself and grows it while pages are
 * bound. The growth step is posted to the ViewPager2 given to the constructor, so that should be
 * the same pager that receives this adapter.
 */
package com.evvenix.jawharastore.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.evvenix.jawharastore.Models.ModelProducts;
import com.evvenix.jawharastore.R;

import java.util.ArrayList;

public class AdapterPagerMain extends RecyclerView.Adapter<AdapterPagerMain.ViewPagerHolder> {

    ArrayList<ModelProducts> arrayList;
    ViewPager2 viewPager2;
    Context context;

    public AdapterPagerMain(ArrayList<ModelProducts> arrayList, Context context, ViewPager2 viewPager2) {
        this.viewPager2 = viewPager2;
        this.arrayList = arrayList;
        this.context = context;
    }

    public class ViewPagerHolder extends RecyclerView.ViewHolder {

        ImageView imgViewPagerMain;
        TextView txtViewPagerName;

        // Appends the items again so the slider never runs out of pages
        private final Runnable sliderRunnable = new Runnable() {
            @Override
            public void run() {
                // Doubles the list in place, so the very list handed to the constructor is the one
                // that grows.
                arrayList.addAll(arrayList);
                notifyDataSetChanged();
            }
        };

        public ViewPagerHolder(@NonNull View itemView) {
            super(itemView);

            imgViewPagerMain = itemView.findViewById(R.id.imgViewPagerMain);
            txtViewPagerName = itemView.findViewById(R.id.txtViewPagerName);
        }
    }

    @NonNull
    @Override
    public ViewPagerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pager_main, parent, false);
        return new ViewPagerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewPagerHolder holder, int position) {
        ModelProducts modelProducts = arrayList.get(position);
        // Binding the second-to-last page triggers the growth. With 4 items that is position 2;
        // the list doubles to 8, so the next trigger is position 6. A one-item list never matches,
        // since size minus two is -1.
        if (position == arrayList.size() - 2){
            // Posting defers the change until the current bind pass ends; calling
            // notifyDataSetChanged while RecyclerView is computing a layout throws.
            viewPager2.post(holder.sliderRunnable);
        }

        if (modelProducts.getImg() != null){
            Glide.with(context).load(modelProducts.getImg()).into(holder.imgViewPagerMain);
        }
        if (modelProducts.getName() != null){
            holder.txtViewPagerName.setText(modelProducts.getName());
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

}
