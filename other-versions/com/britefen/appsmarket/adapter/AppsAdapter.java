/*
 * Binds a list of Apps to rows of the item_apps layout and opens AppDetails when a row is tapped.
 * Each holder is inflated once, and every bind fills its views from the item at that position. The
 * tapped app reaches AppDetails through the static fields Constant.apps_id and Constant.apps_name,
 * not through the Intent, so those fields are written before the activity starts.
 */
package com.britefen.appsmarket.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.britefen.appsmarket.AppDetails;
import com.britefen.appsmarket.R;
import com.britefen.appsmarket.model.Apps;
import com.britefen.appsmarket.utils.Constant;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.dataViewHolder> {

    /**
     * The constructor keeps this reference without copying it, so a caller that later changes the
     * list changes what getItemCount reports.
     */
    List<Apps> mData;
    Context mContext;


    public AppsAdapter(Context context, List<Apps> data){
        mContext = context;
        mData = data;
    }

    @NonNull
    @Override
    public AppsAdapter.dataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        LayoutInflater mInflater = LayoutInflater.from(mContext);

        view = mInflater.inflate(R.layout.item_apps,parent,false);
        return new dataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AppsAdapter.dataViewHolder holder, int position) {
        final Apps apps = mData.get(position);

        holder.apps_name.setText(apps.getApps_name());
        holder.apps_devloper.setText(apps.getApps_author());
        // The score arrives as text: "4.3" becomes 4.3 stars. Text that is not a number makes
        // parseFloat throw NumberFormatException, and the bind fails.
        holder.apps_rating.setRating(Float.parseFloat(apps.getApps_rating()));
        Picasso.get().load(apps.getApps_icon()).into(holder.apps_icon);

        // On card item Click open Apps Details
        holder.apps_linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Context context = view.getContext();

                Constant.apps_id = apps.getApps_id();
                Constant.apps_name = apps.getApps_name();

                Intent intent = new Intent(context, AppDetails.class);
                // NEW_TASK lets startActivity succeed even when the clicked view's Context is not
                // an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class dataViewHolder extends RecyclerView.ViewHolder{
        public ImageView apps_icon;
        public TextView apps_name;
        public TextView apps_devloper;
        public RatingBar apps_rating;
        public LinearLayout apps_linearLayout;

        /**
         * Each child view is found once here, so binding a recycled row needs no further
         * findViewById calls.
         */
        public dataViewHolder(@NonNull View itemView) {
            super(itemView);
            apps_icon = itemView.findViewById(R.id.apps_icon);
            apps_name = itemView.findViewById(R.id.apps_name);
            apps_devloper = itemView.findViewById(R.id.apps_devloper);
            apps_rating = itemView.findViewById(R.id.apps_rating);
            apps_linearLayout = itemView.findViewById(R.id.apps_linearlayout);
        }
    }

}
