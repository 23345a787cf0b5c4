/*
 * Shows the top grossing collection for the current category and country as a list of Apps,
 * fetched with Volley. onCreateView inflates the layout, sets up the list and starts the first
 * load. setUserVisibleHint loads again only when the page becomes visible, its view exists and the
 * list is still empty. loadViewData turns the JSON results into Apps and hands lstApps to a new
 * AppsAdapter. If the fetch or the parse fails, it shows a message in the no_connection view.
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

public class FragmentGrossing extends Fragment {

    AppsAdapter appsAdapter;
    RecyclerView myrecyclerView;
    /**
     * Root of the inflated layout. loadViewData finds its progress bar and message view here, so
     * it cannot run before onCreateView.
     */
    View v;

    String collectionName = "topgrossing";

    List<Apps> lstApps = new ArrayList<>();
    /** One queue serves every load of this fragment, so a reload starts no new threads. */
    RequestQueue requestQueue;
    /**
     * Built once, when the fragment object is created, from the values Constant.category_id and
     * Constant.country_id hold at that moment:
     * apps/?collection=topgrossing&category=<category_id>&country=<country_id>. Later changes to
     * those fields do not reach this instance.
     */
    String URL_APPS_DATA = Constant.URL_API + "apps/?collection="+collectionName+"&category="+ Constant.category_id +"&country="+ Constant.country_id;
    /**
     * True only while the last hint said the page is visible and the fragment was resumed with a
     * view.
     */
    boolean isViewShown = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.fragment_apps, container, false);

        myrecyclerView = v.findViewById(R.id.apps_recyclerview);
        new FacebookAds(getContext()).ShowInter();

        myrecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        loadViewData();

        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView. At that point v is still null and loadViewData
        // could not find its views.
        if (this.getView() != null && isVisibleToUser && this.isResumed()) {
            isViewShown = true;
            new FacebookAds(getContext()).ShowInter();

           // Reload only when empty; a loaded list needs no second fetch.
           if (lstApps.isEmpty()){
               loadViewData();
           }

        } else {
            isViewShown = false;
        }
    }

    void loadViewData(){

        final ProgressBar lyt_progress = v.findViewById(R.id.progress_indeterminate);
        lyt_progress.setVisibility(View.VISIBLE);
        lyt_progress.setAlpha(1.0f);
        final TextView noConnection = v.findViewById(R.id.no_connection);


        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL_APPS_DATA, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Hidden before parsing, so the spinner goes away whether the body parses or not.
                lyt_progress.setVisibility(View.GONE);

                try {
                    JSONObject jsonObject = new JSONObject(response); //response is the response from server (JSON Object)
                    JSONArray jsonArray = jsonObject.getJSONArray("results");
                    // Each response replaces the list, so a reload or a second pending fetch never
                    // repeats a row.
                    lstApps.clear();
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        // getString throws JSONException when a key is missing. The rows added
                        // before that item stay in lstApps, but no adapter is set.
                        jsonObject = jsonArray.getJSONObject(i);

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

                    // A fresh adapter over the same lstApps. For a results array of three objects,
                    // the list shows three rows.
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
                // A timeout or missing connection shows no_connection, and a ServerError shows
                // no_collection. Any other VolleyError only hides the progress bar.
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
        // The first call creates the queue on the application context, which needs getActivity()
        // to be non-null.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        requestQueue.add(stringRequest);

    }
}
