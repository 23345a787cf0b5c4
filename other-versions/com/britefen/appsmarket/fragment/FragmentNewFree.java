/*
 * Shows the newest free top sellers for the current category and country as a list of Apps loaded
 * over Volley. onCreateView inflates the layout and runs the first loadViewData.
 * setUserVisibleHint runs loadViewData again only when the page turns visible with a view,
 * resumed, and lstApps is empty. Each successful response refills lstApps and sets a new
 * AppsAdapter over it. A failed request or an unparseable body puts a message into the
 * no_connection view instead.
 */
package com.britefen.appsmarket.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.britefen.appsmarket.R;
import com.britefen.appsmarket.adapter.AppsAdapter;
import com.britefen.appsmarket.model.Apps;
import com.britefen.appsmarket.utils.Constant;
import com.britefen.appsmarket.utils.FacebookAds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentNewFree extends Fragment {

    AppsAdapter appsAdapter;
    RecyclerView myrecyclerView;
    /**
     * Holds the layout inflated in onCreateView. Every view that loadViewData touches is looked up
     * from it.
     */
    View v;

    String collectionName = "topselling_new_free";

    List<Apps> lstApps = new ArrayList<>();
    /** One queue serves every load of this fragment, so a reload starts no new threads. */
    RequestQueue requestQueue;
    /**
     * Evaluated when the fragment is constructed, so it keeps the category_id and country_id read
     * then, giving
     * apps/?collection=topselling_new_free&category=<category_id>&country=<country_id>. Later
     * changes to Constant are not picked up.
     */
    String URL_APPS_DATA = Constant.URL_API + "apps/?collection="+collectionName+"&category="+ Constant.category_id +"&country="+ Constant.country_id;
    /**
     * Follows the latest visibility hint. It is true only when the page is visible, resumed and
     * has a view.
     */
    boolean isViewShown = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.fragment_apps, container, false);

        myrecyclerView = v.findViewById(R.id.apps_recyclerview);
        // Each creation of the view builds a FacebookAds on the current Context and calls
        // ShowInter. setUserVisibleHint does the same each time the page becomes visible.
        new FacebookAds(getContext()).ShowInter();

        myrecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        loadViewData();

        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Without getView() and isResumed(), an early hint would reach loadViewData while v is
        // still null.
        if (this.getView() != null && isVisibleToUser && this.isResumed()) {
            isViewShown = true;
            new FacebookAds(getContext()).ShowInter();

            // A filled list needs no second fetch.
            if (lstApps.isEmpty()){
                loadViewData();
            }

        } else {
            isViewShown = false;
        }
    }

    void loadViewData(){

        // The views are found again on every call, and the callbacks keep these references. A
        // response therefore updates the views that existed when the request was queued.
        final ProgressBar lyt_progress = v.findViewById(R.id.progress_indeterminate);
        lyt_progress.setVisibility(View.VISIBLE);
        lyt_progress.setAlpha(1.0f);
        final TextView noConnection = v.findViewById(R.id.no_connection);


        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL_APPS_DATA, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                lyt_progress.setVisibility(View.GONE);

                try {
                    JSONObject jsonObject = new JSONObject(response); //response is the response from server (JSON Object)
                    JSONArray jsonArray = jsonObject.getJSONArray("results");
                    // Each response replaces the list, so a reload or a second pending fetch never
                    // repeats a row.
                    lstApps.clear();
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        jsonObject = jsonArray.getJSONObject(i);

                        // If an item lacks one of these six keys, getString throws and control
                        // jumps to the catch. Earlier items stay in lstApps, and the new adapter
                        // is never set.
                        Apps apps = new Apps(
                                jsonObject.getString("appId"),
                                jsonObject.getString("title"),
                                jsonObject.getString("icon"),
                                jsonObject.getString("url"),
                                jsonObject.getString("developer"),
                                jsonObject.getString("score")
                        );
                        lstApps.add(apps);
                    }

                    // Wraps the refilled lstApps. With two results, getItemCount reports two.
                    appsAdapter = new AppsAdapter(getContext(),lstApps);
                    myrecyclerView.setAdapter(appsAdapter);

                } catch (JSONException e) {
                    // A body that does not parse is shown like a server error.
                    noConnection.setText(R.string.no_collection);
                    noConnection.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                lyt_progress.setVisibility(View.GONE);

                // TimeoutError and NoConnectionError show no_connection, and ServerError shows
                // no_collection. Other errors leave the message view as it was.
                if (!(error instanceof TimeoutError || error instanceof NoConnectionError)) {
                    if (error instanceof ServerError) {

                        noConnection.setText(R.string.no_collection);
                        noConnection.setVisibility(View.VISIBLE);

                    }
                } else {
                    noConnection.setText(R.string.no_connection);
                    noConnection.setVisibility(View.VISIBLE);
                }
            }
        });
        // The queue is built on the application context at the first call. Needs the fragment
        // attached so getActivity() is non-null.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        requestQueue.add(stringRequest);

    }
}
