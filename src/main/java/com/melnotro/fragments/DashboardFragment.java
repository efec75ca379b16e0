/*
 * Shows one live-match summary on the home screen by polling a plain-text endpoint every 20
 * seconds. A java.util.Timer fires requestData off the main thread, which only queues a Volley
 * StringRequest; the listeners then stop the refresh button animation and write the parsed text
 * into the injected TextViews. The refresh menu item restarts the timer so a request goes out at
 * once, and onDestroy cancels the timer so polling stops with the fragment.
 */
package com.melnotro.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.melnotro.R;
import com.melnotro.core.AppController;
import com.melnotro.util.AnimatingRefreshButtonManager;
import com.melnotro.util.Constants;

import java.util.Timer;
import java.util.TimerTask;

public class DashboardFragment extends Fragment {

	@InjectView(R.id.tvTournamentName)
	TextView tvTournamentName;

	@InjectView(R.id.tvCountry1)
	TextView tvCountry1;

	@InjectView(R.id.tvScore1)
	TextView tvScore1;

	@InjectView(R.id.tvCountry2)
	TextView tvCountry2;

	@InjectView(R.id.tvScore2)
	TextView tvScore2;

	@InjectView(R.id.tvTextVs)
	TextView tvTextVs;

	private AnimatingRefreshButtonManager mRefreshButtonManager;

	/**
	 * Replaced on each manual refresh, since a cancelled Timer cannot accept new tasks.
	 */
	private Timer myTimer;

	private static final String TAG = DashboardFragment.class.getSimpleName();

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.layout_home, container, false);
		// Fills the six annotated TextViews from this view through
		// DashboardFragment$$ViewInjector; the fields are null until this runs.
		ButterKnife.inject(this, view);

		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The first run has zero delay, so data is requested as soon as the view exists; later
		// runs follow at a fixed 20000 ms rate.
		myTimer = new Timer();
		MyTimerTask myTimerTask = new MyTimerTask();
		// This timer will make new request
		// every 20 seconds
		myTimer.scheduleAtFixedRate(myTimerTask, 0, 20000);

	}

	/**
	 * Runs on the Timer's own thread; requestData only queues work, so no view is touched from
	 * here.
	 */
	private class MyTimerTask extends TimerTask {
		@Override
		public void run() {
			System.out.println("calling refresh");
			requestData();
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Needed for onCreateOptionsMenu to be called, which in turn creates
		// mRefreshButtonManager.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_refresh, menu);
		MenuItem refreshItem = menu.findItem(R.id.action_refresh);
		mRefreshButtonManager = new AnimatingRefreshButtonManager(getActivity(),refreshItem);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_refresh) {
			// Taps are ignored while the manager reports a refresh in progress; the success and
			// error listeners end it.
			if (!mRefreshButtonManager.mIsRefreshInProgress) {
				mRefreshButtonManager.onRefreshBeginning();
				// The old timer is cancelled first so two schedules never poll side by side.
				myTimer.cancel();
				myTimer = new Timer();
				MyTimerTask myTimerTask = new MyTimerTask();
				// This timer will make new request
				// every 20 seconds
				myTimer.scheduleAtFixedRate(myTimerTask, 0, 20000);

			}
		}

		return super.onOptionsItemSelected(item);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Either may be null if the view or the options menu was never created.
		if (myTimer != null) {
			myTimer.cancel();
		}
		if (mRefreshButtonManager != null) {
			mRefreshButtonManager.onRefreshComplete();
		}

	}

	Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			Log.d(TAG, error.toString());
			// The first answer may come before the options menu that makes the manager.
			if (mRefreshButtonManager != null) {
				mRefreshButtonManager.onRefreshComplete();
			}
			if (error instanceof TimeoutError) {
				Log.d(TAG, "Timeout error");

			} else if (error instanceof ServerError) {
				Log.d(TAG, "Server Error");
			}
		}
	};

	Response.Listener<String> successListener = new Response.Listener<String>() {

		@Override
		public void onResponse(String response) {
			Log.d(TAG, response.toString());
			//Hide the refresh button drawable.
			if (mRefreshButtonManager != null) {
				mRefreshButtonManager.onRefreshComplete();
			}
			processResponse(response);
		}
	};

	/**
	 * A StringRequest given only a URL is a GET; each call queues a new one tagged with TAG.
	 */
	private void requestData() {
		StringRequest req = new StringRequest(Constants.HOME_URL,
				successListener, errorListener);

		// add the req to the queue
		req.setRetryPolicy(new DefaultRetryPolicy(5000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		AppController.getInstance().addToRequestQueue(req, TAG);

	}

	/**
	 * Expects "<tournament>, <team1> <score1> <word> <team2> <score2>": for "Cup, A 120/5 vs B
	 * 98/7" the comma split gives "Cup" and " A 120/5 vs B 98/7", the trimmed space split gives
	 * [A, 120/5, vs, B, 98/7], and tokens 0, 1, 3 and 4 are shown while token 2 is replaced by a
	 * fixed "vs".
	 */
	private void processResponse(String response) {
		try {
			String[] countryNameAndScore = response.split(",");
			String tournamentName = countryNameAndScore[0];

			String[] score = countryNameAndScore[1].trim().split(" ");
			String country1 = score[0];
			String scoreCountry1 = score[1];

			String country2 = score[3];
			String scoreCountry2 = score[4];

			tvTournamentName.setText(tournamentName);
			tvCountry1.setText(country1);
			tvCountry2.setText(country2);
			tvScore1.setText(scoreCountry1);
			tvScore2.setText(scoreCountry2);
			tvTextVs.setText("vs");
		} catch (Exception ex) {
			ex.printStackTrace();
			tvTournamentName.setText("No matches.");
			tvCountry1.setText("");
			tvCountry2.setText("");
			tvScore1.setText("");
			tvScore2.setText("");
			tvTextVs.setText("");
		}

	}

}
