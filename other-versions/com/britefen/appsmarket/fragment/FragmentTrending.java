/*
 * Fetches the trending ("movers_shakers") app collection from the API as JSON and lists it in a
 * RecyclerView, with a progress bar while loading and a text view for failures. onCreateView
 * inflates the layout, sets the layout manager and starts the first load. setUserVisibleHint loads
 * again only when the fragment is visible and resumed, has a view, and its list is still empty.
 * loadViewData sends a Volley GET, parses "results" into lstApps and sets a new AppsAdapter. Both
 * entry points call FacebookAds.ShowInter, which bumps a shared static counter and, with the
 * default values, shows an interstitial on every sixth call.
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

public class FragmentTrending extends Fragment {
    View view;
    RecyclerView myrecyclerView;
    AppsAdapter appsAdapter;
    /**
     * Must stay declared above URL_APPS_DATA, because field initialisers run top to bottom and
     * that field reads this one once.
     */
    String collectionName = "movers_shakers";
    /**
     * Written only by the success callback; setUserVisibleHint reloads while it is empty.
     */
    List<Apps> lstApps = new ArrayList<>();
    /** One queue serves every load of this fragment, so a reload starts no new threads. */
    RequestQueue requestQueue;
    /**
     * Fixed at construction from Constant; with the defaults it is URL_API followed by
     * apps/?collection=movers_shakers&category=APPLICATION&country=US. Changing Constant
     * afterwards does not alter an existing fragment's URL.
     */
    String URL_APPS_DATA = Constant.URL_API+"apps/?collection="+collectionName+"&category="+Constant.category_id+"&country="+Constant.country_id;

    /**
     * True only after a hint that found the fragment visible, resumed and with a view.
     */
    boolean isViewShown = false;

    /**
     * Runs on every view creation, so each new view fetches regardless of what lstApps already
     * holds.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_apps, container, false);

        myrecyclerView = view.findViewById(R.id.apps_recyclerview);
        new FacebookAds(getContext()).ShowInter();

        // The layout manager has to be in place before the response calls setAdapter.
        myrecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadViewData();
        return view;
    }

    /**
     * Hints may come before onCreateView; the getView() check keeps loadViewData away from a null
     * view.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() == null || !isVisibleToUser || !isResumed()) {
            isViewShown = false;
            return;
        }
        isViewShown = true;
        new FacebookAds(getContext()).ShowInter();
        // Fetch again only when no item has been loaded yet.
        if(lstApps.isEmpty()) {
            loadViewData();
        }
    }

    void loadViewData(){
        // All lookups use view, so this needs onCreateView to have run.
        final ProgressBar lyt_progress = view.findViewById(R.id.progress_indeterminate);
        lyt_progress.setVisibility(View.VISIBLE);
        lyt_progress.setAlpha(1.0f);
        final TextView no_connection = view.findViewById(R.id.no_connection);

        // Both listeners run on the main thread under Volley, so they may touch the captured views
        // directly.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL_APPS_DATA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        lyt_progress.setVisibility(View.GONE);
                        try{
                            // Throws JSONException, handled below, for a body that is not a JSON
                            // object or lacks "results".
                            JSONObject jsonRootObject = new JSONObject(response);
                            JSONArray jsonArray = jsonRootObject.getJSONArray("results");
                            // Each response replaces the list, so a reload or a second
                            // pending fetch never repeats a row.
                            lstApps.clear();

                            // A missing key in any item makes getString throw, keeping earlier
                            // rows in lstApps but setting no adapter.
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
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
                            // Each response builds a new adapter; an empty array shows no rows and
                            // keeps lstApps empty, so the next visible hint fetches again.
                            appsAdapter = new AppsAdapter(getContext(), lstApps);
                            myrecyclerView.setAdapter(appsAdapter);

                        }catch (JSONException E){
                            // A body that does not parse is shown like a server error.
                            no_connection.setText(R.string.no_collection);
                            no_connection.setVisibility(View.VISIBLE);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        lyt_progress.setVisibility(View.GONE);
                        // Timeout or no connectivity shows no_connection, ServerError shows
                        // no_collection, and other error kinds only hide the progress bar.
                        if (volleyError instanceof TimeoutError || volleyError instanceof NoConnectionError) {
                            no_connection.setText(R.string.no_connection);
                            no_connection.setVisibility(View.VISIBLE);
                        } else if (volleyError instanceof ServerError) {
                            no_connection.setText(R.string.no_collection);
                            no_connection.setVisibility(View.VISIBLE);
                        }
                    }
                });

        // Made on the first load with the application context, not the activity; getActivity()
        // must not be null then.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        requestQueue.add(stringRequest);
    }
}
