/*
 * Fetches the match list for MainActivity, hands it back as a result and closes itself. With no
 * network it finishes at once with RESULT_CANCELED; otherwise it queues one JSON request and waits
 * on the two listeners. On success the "live_match" array is returned, filtered by the caller's
 * "matchStatus" extra when one was given; on a Volley error a {"success": false, "message": ...}
 * object is returned instead. Both outcomes use RESULT_OK with a "response" extra, so the caller
 * tells them apart by the JSON's first character.
 */
package com.melnotro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melnotro.core.AppController;
import com.melnotro.dto.MatchDTO;
import com.melnotro.util.ConnectionManager;
import com.melnotro.util.Constants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerActivity extends Activity {

	private static final String TAG = ServerActivity.class.getSimpleName();

	String matchStatus;

	/**
	 * Only used for the log line; the request itself reads Constants.MATCH_URL directly.
	 */
	String URL = Constants.MATCH_URL;

	Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			Log.d(TAG, error.toString());
			// Every error sets a result and finishes; timeout and server errors get their own
			// message.
			if (error instanceof TimeoutError) {
				Log.d(TAG, "Timeout error");
				setErrorResponse("Timout Error.");

			} else if (error instanceof ServerError) {
				Log.d(TAG, "Server Error");
				setErrorResponse("Server Error.");
			} else {
				setErrorResponse("Request Error.");
			}
		}
	};

	/**
	 * Declared with the raw Listener type; Volley hands the parsed JSONObject body to onResponse.
	 */
	Response.Listener successListener = new Response.Listener<JSONObject>() {

		@Override
		public void onResponse(JSONObject response) {
			Log.d(TAG, response.toString());
			setResponse(response);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Finishing before any request is queued means neither listener ever runs and the caller
		// receives no intent.
		if (!ConnectionManager.haveNetworkConnection(this)) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}

		Bundle extras = getIntent().getExtras();
		// Without extras matchStatus stays null, and setResponse then returns the whole array
		// unfiltered.
		if (extras != null) {
			matchStatus = extras.getString("matchStatus");
		}

		makeServerRequest();

		Drawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
		getWindow().setBackgroundDrawable(colorDrawable);

	}

	private void makeServerRequest() {
		Log.d(TAG, URL);
		// Passing a non-null JSONObject body makes JsonObjectRequest send a POST; the body here is
		// an empty object.
		JsonObjectRequest req = new JsonObjectRequest(Constants.MATCH_URL,
				new JSONObject(), successListener, errorListener) {

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "application/json");
				return headers;
			}
		};

		// add the request to the queue
		req.setRetryPolicy(new DefaultRetryPolicy(5000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// A 5000 ms initial timeout with Volley's default retry count and backoff multiplier; the
		// TAG lets onBackPressed cancel this request.
		AppController.getInstance().addToRequestQueue(req, TAG);
	}

	@Override
	public void onBackPressed() {
		// Cancelling by tag keeps a late response from calling setResult and finish after the
		// activity has already finished.
		AppController.getInstance().cancelPendingRequests(TAG);
		setResult(RESULT_CANCELED);
		finish();
	}

	/**
	 * If a put fails the object may be incomplete, but a result is still set and the activity
	 * still finishes.
	 */
	private void setErrorResponse(String msg) {
		JSONObject response = new JSONObject();
		try {
			response.put("success", false);
			response.put("message", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Intent returnIntent = new Intent();
		returnIntent.putExtra("response", response.toString());
		setResult(RESULT_OK, returnIntent);

		finish();
	}

	private void setResponse(JSONObject response) {
		Intent returnIntent = new Intent();
		JSONArray allMatches = null;
		try {
			// A body without "live_match" throws here and lands in the catch, which returns an
			// empty array instead.
			allMatches = response.getJSONArray("live_match");

			if (matchStatus == null) {
				returnIntent.putExtra("response",
						response.getJSONArray("live_match").toString());
			} else {
				Gson gson = new Gson();
				ArrayList<MatchDTO> matches = gson.fromJson(
						allMatches.toString(),
						new TypeToken<List<MatchDTO>>() {
						}.getType());
				ArrayList<MatchDTO> matchSpecificResponse = new ArrayList<MatchDTO>();
				// Keeps only exact string matches; for example with "0" requested, statuses "0",
				// "1", "0" leave two matches in the result.
				for (MatchDTO matchDTO : matches) {
					if (matchDTO.getMatchstatus().equals(matchStatus)) {
						matchSpecificResponse.add(matchDTO);
					}
					System.out.println(matchDTO.getInfo());
				}

				// Serialized back to a JSON array so the caller parses the same shape whether or
				// not filtering ran.
				String jsonStr = gson.toJson(matchSpecificResponse,
						new TypeToken<List<MatchDTO>>() {
						}.getType());

				returnIntent.putExtra("response", jsonStr);

			}
		} catch (JSONException e) {
			e.printStackTrace();
			returnIntent.putExtra("response", new JSONArray().toString());
		}
		setResult(RESULT_OK, returnIntent);
		finish();
	}
}
