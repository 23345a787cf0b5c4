/*
 * Shows the top free apps for the current category and country, fetched as JSON with Volley and
 * listed through AppsAdapter. onCreateView inflates the layout, sets the layout manager and starts
 * the first load. setUserVisibleHint loads again only for a visible, resumed page with a view and
 * an empty lstApps. loadViewData clears and refills lstApps from the results array, then sets a
 * new adapter over it. If the request or the parse fails, a message appears in the no_connection
 * view.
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

public class FragmentTopFree extends Fragment {

    AppsAdapter appsAdapter;
    RecyclerView myrecyclerView;
    /**
     * Root view from onCreateView. loadViewData searches it for the progress bar and message view,
     * so it must be set before any load.
     */
    View v;

    String collectionName = "topselling_free";

    List<Apps> lstApps = new ArrayList<>();
    /** One queue serves every load of this fragment, so a reload starts no new threads. */
    RequestQueue requestQueue;
    /**
     * Fixed at construction with the category_id and country_id then in Constant:
     * apps/?collection=topselling_free&category=<category_id>&country=<country_id>. A later change
     * in Constant does not alter this URL.
     */
    String URL_APPS_DATA = Constant.URL_API + "apps/?collection="+collectionName+"&category="+ Constant.category_id +"&country="+ Constant.country_id;
    /**
     * Reflects the last hint. It is true while the page is visible, resumed and has a view, and
     * false otherwise.
     */
    boolean isViewShown = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.fragment_apps, container, false);
        myrecyclerView = v.findViewById(R.id.apps_recyclerview);
        // Here the layout manager is attached before the ad call and the first load. Either way,
        // the adapter set later finds it in place.
        myrecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        new FacebookAds(getContext()).ShowInter();

        loadViewData();

        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint may come before onCreateView. These checks keep loadViewData from running while
        // v is null.
        if (this.getView() != null && isVisibleToUser && this.isResumed()) {
            isViewShown = true;
            new FacebookAds(getContext()).ShowInter();

            // A non-empty lstApps needs no second fetch.
            if (lstApps.isEmpty()){
                loadViewData();
            }

        } else {
            isViewShown = false;
        }
    }

    void loadViewData(){
        // Each call looks the views up again. The request's callbacks hold these references.
        final ProgressBar lyt_progress = v.findViewById(R.id.progress_indeterminate);
        lyt_progress.setVisibility(View.VISIBLE);
        lyt_progress.setAlpha(1.0f);
        final TextView noConnection = v.findViewById(R.id.no_connection);


        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL_APPS_DATA, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Hiding the spinner before the try covers both the parsed and the failed case.
                lyt_progress.setVisibility(View.GONE);

                try {
                    JSONObject jsonObject = new JSONObject(response); //response is the response from server (JSON Object)
                    JSONArray jsonArray = jsonObject.getJSONArray("results");
                    // Each response replaces the list, so a reload or a second pending fetch never
                    // repeats a row.
                    lstApps.clear();
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        jsonObject = jsonArray.getJSONObject(i);

                        // A missing key makes getString throw. Items added before it stay in
                        // lstApps, so later visibility hints see a non-empty list and do not
                        // reload.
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

                    // Wraps the refilled list. For five results, getItemCount returns five.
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

                // Timeouts and lost connections map to no_connection, and ServerError maps to
                // no_collection. Any other VolleyError shows nothing beyond hiding the spinner.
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
        // getActivity() must be non-null. The first call creates the queue on the application
        // context.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        requestQueue.add(stringRequest);

    }
}
