/*
 * Shows each Category name as a row of category_list_item and opens CategoryApps when a row is
 * tapped. The tapped category is passed through the static fields Constant.category_id and
 * Constant.category_name. The click listener sets both just before it starts the activity. Every
 * bind reads the list by position, and the list's size is the item count.
 */
package com.britefen.appsmarket.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.britefen.appsmarket.CategoryApps;
import com.britefen.appsmarket.R;
import com.britefen.appsmarket.model.Category;
import com.britefen.appsmarket.utils.Constant;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private Context context;
    private List<Category> categoryListItems;


    public CategoryAdapter(List<Category> categoryListItems,Context context) {
        this.categoryListItems = categoryListItems;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent's Context and attachToRoot false, so the
        // RecyclerView adds the row itself.
        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_list_item, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final Category categoryListItem = categoryListItems.get(position);
        holder.cat_name.setText(categoryListItem.getCat_name());

        holder.cat_linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // category_id takes the category's uname, not its display name. The display name
                // goes to category_name for the next screen.
                Constant.category_id = categoryListItem.getCat_uname();
                Constant.category_name = categoryListItem.getCat_name();

                Context context = view.getContext();
                // The activity starts from the clicked view's Context with no extra Intent flags,
                // unlike the app rows in AppsAdapter.
                context.startActivity(new Intent(context, CategoryApps.class));

            }
        });

    }

    @Override
    public int getItemCount() {
        return categoryListItems.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView cat_icon;
        public TextView cat_name;

        public RelativeLayout cat_linearLayout;

        /**
         * Each view is looked up once per holder and reused on every later bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            cat_icon = itemView.findViewById(R.id.category_icon);
            cat_name = itemView.findViewById(R.id.category_name);
            cat_linearLayout = itemView.findViewById(R.id.category_linearlayout);

        }
    }
}
