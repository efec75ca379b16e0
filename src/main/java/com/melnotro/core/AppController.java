/*
 * Keeps the running Application in a static field set in onCreate, and builds one Volley
 * RequestQueue on first use rather than at start. Callers tag each request as they add it, so
 * cancelPendingRequests can later drop every queued request that carries the same tag. getInstance
 * returns null until onCreate has run.
 */
package com.melnotro.core;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The Application: holds the one Volley RequestQueue that the screens send their requests
 * through, made when it is first needed.
 */
public class AppController extends Application {

	private static AppController mInstance;

	private RequestQueue mRequestQueue;

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
	}

	public static synchronized AppController getInstance() {
		return mInstance;
	}

	// Synchronized because DashboardFragment adds its requests from a Timer thread.
	private synchronized RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return mRequestQueue;
	}

	public <T> void addToRequestQueue(Request<T> req, String tag) {
		req.setTag(tag);
		getRequestQueue().add(req);
	}

	public void cancelPendingRequests(Object tag) {
		getRequestQueue().cancelAll(tag);
	}
}
