/*
 * Shows store sections in a grid with a name and a Glide-loaded image. Tapping a section starts
 * the Products screen and passes the section id under Products.SECTION_ID. The list reference is
 * held as given; setArrayList replaces it and refreshes all rows, which is how the sections screen
 * fills the grid after its request returns.
 */
package com.evvenix.jawharastore.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvenix.jawharastore.Models.ModelSections;
import com.evvenix.jawharastore.Products;
import com.evvenix.jawharastore.R;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

public class AdapterSectionProducts extends RecyclerView.Adapter<AdapterSectionProducts.SectionBookViewHolder> {

    ArrayList<ModelSections> arrayList;
    private final Context context;

    public AdapterSectionProducts(ArrayList<ModelSections> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    public ArrayList<ModelSections> getArrayList() {
        return arrayList;
    }

    /**
     * Swaps the backing list by reference and redraws every row, since no finer change notice is
     * sent.
     */
    public void setArrayList(ArrayList<ModelSections> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SectionBookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_section,parent,false);
        return new SectionBookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SectionBookViewHolder holder, int position) {
        ModelSections modelSections = arrayList.get(position);

        if (modelSections.getName() != null){
            holder.txtViewSectionName.setText(modelSections.getName());
        }
        // Only set when an image is present; a null image skips the Glide load entirely.
        if (modelSections.getImg() != null){
            Glide.with(context).load(modelSections.getImg()).into(holder.imgViewSection);
        }

        // Rebound on each bind so a recycled row opens the section it now shows, not the one it
        // held before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Products.class);
                intent.putExtra(Products.SECTION_ID, modelSections.getId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Holds the row views looked up once when the row layout is inflated.
     */
    public class SectionBookViewHolder extends RecyclerView.ViewHolder {
        AutofitTextView txtViewSectionName;
        TextView txtViewProductsCount;
        ImageView imgViewSection;

        public SectionBookViewHolder(@NonNull View itemView) {
            super(itemView);

            imgViewSection = itemView.findViewById(R.id.imgViewSection);
            txtViewSectionName = itemView.findViewById(R.id.txtViewSectionName);
            txtViewProductsCount = itemView.findViewById(R.id.txtViewProductsCount);
        }
    }
}
