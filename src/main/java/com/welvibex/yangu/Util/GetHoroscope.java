/*
 * Fetches horoscope text for a sign and a period from a web API through Volley, then shows it in
 * the given TextViews and moves the tab strip to the matching tab. The four load methods share one
 * pattern. Each shows the progress dialog, builds the URL as base + sign + "/" + period, queues a
 * GET through MySingleton and returns a new two-slot array at once. That array is filled only
 * later, when the response arrives, so at return it holds nulls. Both the success and the error
 * callbacks dismiss the dialog. The methods differ only in the JSON key read for slot 1 and the
 * tab index they select, 0 to 3.
 */
package com.welvibex.yangu.Util;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.welvibex.example.Util.MySingleton;

import org.json.JSONObject;

public class GetHoroscope {
    /**
     * Context and views are shared by all four load methods and are written from the Volley
     * callbacks.
     */
    Context context;
    NavigationTabStrip navigationTabStrip;
    TextView duration, mainHoroscope;
    /**
     * Each load method reassigns its own array. The callbacks read the field when the response
     * arrives, so if the same method was called again in between, the older response fills the
     * newer array.
     */
    String[] dailyHoroscope, weekly, monthly, yearly;

    /**
     * The "horoscope.api" system property overrides the default. The value must end with "/"
     * because the sign is appended directly: a sign "leo" and a period "week" give base +
     * "leo/week".
     */
    String baseUrl = System.getProperty("horoscope.api", "http://horoscope-api.herokuapp.com/horoscope/");
    String sign = "";

    public GetHoroscope(Context context, NavigationTabStrip
            navigationTabStrip, TextView mainHoroscope, TextView duration) {
        this.context = context;
        this.navigationTabStrip = navigationTabStrip;
        this.mainHoroscope = mainHoroscope;
        this.duration = duration;
    }

    /**
     * Slot 0 receives the horoscope text and slot 1 the "date" value. Tab 0 is selected on
     * success.
     */
    public String[] loadDailyHoroscope(String sign,
                                 String day, final ProgressDialog progressDialog) {
        // A fresh array is made per call and returned before the request completes.
        dailyHoroscope = new String[2];
        // The dialog is shown before the request is queued, so it stays up for the whole request.
        progressDialog.show();
        String url = baseUrl + sign + "/" + day;
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A body that is not JSON throws here and ends in the catch, with the views
                    // left unchanged.
                    JSONObject jsonObject = new JSONObject(response);
                    dailyHoroscope[0] = jsonObject.getString("horoscope");
                    // Strips list-style brackets: "['Good day']" becomes "Good day". Every
                    // occurrence is removed, not just the ones at the ends.
                    dailyHoroscope[0] = dailyHoroscope[0].replace("['", "");
                    dailyHoroscope[0] = dailyHoroscope[0].replace("']", "");
                    // A missing "horoscope" or "date" key throws JSONException, which is caught
                    // below, so the tab and views keep their old state and the dialog is closed.
                    dailyHoroscope[1] =jsonObject.getString("date");
                    // Volley delivers callbacks on the main thread by default, so the tab strip
                    // and the TextViews can be updated directly here.
                    navigationTabStrip.setTabIndex(0);
                    mainHoroscope.setText(dailyHoroscope[0]);
                    duration.setText(dailyHoroscope[1]);
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("value", e.getMessage());
                    progressDialog.dismiss();
                }
            }
        };
        // error listener
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // String.valueOf turns a null error message, which is common for timeouts, into
                // the text "null" before logging.
                Log.e("value", String.valueOf(error.getMessage()));
                progressDialog.dismiss();
            }
        };
        // The GET request carries both listeners. Exactly one of them runs per request, and each
        // one dismisses the dialog.
        StringRequest request = new StringRequest(Request.Method.GET, url, listener, errorListener);
        // add it to the RequestQueue
        MySingleton.getInstance(context).addToRequestQueue(request);
        // The caller gets the array right away. Reading it before the response arrives yields
        // nulls.
        return dailyHoroscope;
    }

    /**
     * Same flow as the daily load, but slot 1 comes from the "week" key and tab 1 is selected.
     */
    public String[] loadWeeklyHoroscope(String sign,
                                 String week, final ProgressDialog progressDialog) {
        weekly = new String[2];
        progressDialog.show();
        String url = baseUrl + sign + "/" + week;
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    weekly[0] = jsonObject.getString("horoscope");
                    weekly[0] = weekly[0].replace("['", "");
                    weekly[0] = weekly[0].replace("']", "");
                    // A response without "week" throws and is handled by the catch below.
                    weekly[1] =jsonObject.getString("week");
                    navigationTabStrip.setTabIndex(1);
                    mainHoroscope.setText(weekly[0]);
                    duration.setText(weekly[1]);
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("value", e.getMessage());
                    progressDialog.dismiss();
                }
            }
        };
        // error listener
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("value", String.valueOf(error.getMessage()));
                progressDialog.dismiss();
            }
        };
        StringRequest request = new StringRequest(Request.Method.GET, url, listener, errorListener);
        // add it to the RequestQueue
        MySingleton.getInstance(context).addToRequestQueue(request);
        return weekly;
    }

    /**
     * Same flow, with slot 1 from the "month" key and tab 2.
     */
    public String[] loadMonthlyHoroscope(String sign,
                                        String month, final ProgressDialog progressDialog) {
        monthly = new String[2];
        progressDialog.show();
        String url = baseUrl + sign + "/" + month;
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    monthly[0] = jsonObject.getString("horoscope");
                    monthly[0] = monthly[0].replace("['", "");
                    monthly[0] = monthly[0].replace("']", "");
                    // The period label comes from "month" here, not from "date".
                    monthly[1] =jsonObject.getString("month");
                    navigationTabStrip.setTabIndex(2);
                    mainHoroscope.setText(monthly[0]);
                    duration.setText(monthly[1]);
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("value", e.getMessage());
                    progressDialog.dismiss();
                }
            }
        };
        // error listener
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("value", String.valueOf(error.getMessage()));
                progressDialog.dismiss();
            }
        };
        StringRequest request = new StringRequest(Request.Method.GET, url, listener, errorListener);
        // add it to the RequestQueue
        MySingleton.getInstance(context).addToRequestQueue(request);
        return monthly;
    }

    /**
     * Same flow, with slot 1 from the "year" key and tab 3.
     */
    public String[] loadYearlyHoroscope(String sign,
                                         String year, final ProgressDialog progressDialog) {
        yearly = new String[2];
        progressDialog.show();
        String url = baseUrl + sign + "/" + year;
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    yearly[0] = jsonObject.getString("horoscope");
                    yearly[0] = yearly[0].replace("['", "");
                    yearly[0] = yearly[0].replace("']", "");
                    // The period label comes from "year".
                    yearly[1] =jsonObject.getString("year");
                    // Index 3 is the last of the four tabs used by these methods.
                    navigationTabStrip.setTabIndex(3);
                    mainHoroscope.setText(yearly[0]);
                    duration.setText(yearly[1]);
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("value", e.getMessage());
                    progressDialog.dismiss();
                }
            }
        };
        // error listener
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("value", String.valueOf(error.getMessage()));
                progressDialog.dismiss();
            }
        };
        StringRequest request = new StringRequest(Request.Method.GET, url, listener, errorListener);
        // add it to the RequestQueue
        MySingleton.getInstance(context).addToRequestQueue(request);
        return yearly;
    }

}
