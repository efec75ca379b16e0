/*
 * Runs ServerActivity on its own, without MainActivity, to pin down its contract. It sends the
 * intent's status to the server and finishes with RESULT_OK and the server's JSON array under
 * "response". When the request fails it still finishes with RESULT_OK, but the answer is an error
 * object. With no network, or when Back is pressed, it finishes with RESULT_CANCELED and no result
 * intent.
 */
package com.melnotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnotro.dto.MatchDTO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class ServerActivityTest extends ScoreServerTestCase {

	/**
	 * Parses the response the same way MatchListFragment does and lists each match's status, so
	 * one string assert checks both the filter and the order.
	 */
	private static String statuses(ShadowActivity serverActivity) {
		assertEquals(Activity.RESULT_OK, serverActivity.getResultCode());
		List<MatchDTO> matches = new Gson().fromJson(serverActivity.getResultIntent().getStringExtra("response"),
				new TypeToken<List<MatchDTO>>() {
				}.getType());
		List<String> statuses = new ArrayList<>();
		for (MatchDTO match : matches) {
			statuses.add(match.getMatchstatus());
		}
		return statuses.toString();
	}

	@Test
	public void returnsTheMatchesOfTheStatusAskedFor() throws Exception {
		server.start();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServerActivity.class);
		// Without a matchStatus extra, every match comes back in the server's order.
		assertEquals("[0, 0, 1, 2, 2]", statuses(runServerActivity(intent)));
		// putExtra returns the same intent it changes, so this second run reuses the first intent
		// with the status added; only the two upcoming matches remain.
		assertEquals("[2, 2]", statuses(runServerActivity(intent.putExtra("matchStatus", "2"))));
	}

	@Test
	public void withoutNetworkCancelsAndSendsNothing() throws Exception {
		server.start();
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes ConnectionManager report no connection.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// ServerActivity is expected to be finishing already after setup, before it sends any
		// request.
		assertCancelled(Robolectric.buildActivity(ServerActivity.class).setup().get());
	}

	@Test
	public void failedRequestsAnswerTheErrorObject() throws Exception {
		bindServer(Paths.get("target/no-such-matches.json"));
		server.start();
		// Two kinds of failure are told apart. A running server without its match file gives
		// "Server Error.", and a stopped server gives "Request Error." Both come back under
		// RESULT_OK, so callers have to check the shape of the JSON.
		assertEquals("{\"success\":false,\"message\":\"Server Error.\"}", errorResponse());
		server.stop(0);
		assertEquals("{\"success\":false,\"message\":\"Request Error.\"}", errorResponse());
	}

	private static String errorResponse() throws InterruptedException {
		ShadowActivity serverActivity = runServerActivity(new Intent(RuntimeEnvironment.getApplication(),
				ServerActivity.class));
		assertEquals(Activity.RESULT_OK, serverActivity.getResultCode());
		return serverActivity.getResultIntent().getStringExtra("response");
	}

	@Test
	public void backCancelsTheRequest() throws Exception {
		ServerActivity serverActivity = Robolectric.buildActivity(ServerActivity.class).setup().get();
		// Back is pressed before the server starts, so no answer can exist yet. Starting the
		// server afterwards checks that a late response does not replace the cancellation.
		serverActivity.onBackPressed();
		server.start();
		assertCancelled(serverActivity);
	}

	/** Finished with RESULT_CANCELED, and no answer comes after it. */
	private static void assertCancelled(Activity serverActivity) throws InterruptedException {
		assertTrue(serverActivity.isFinishing());
		// The half-second sleep and the idle give any late Volley response time to arrive and
		// overwrite the result, which must not happen.
		Thread.sleep(500);
		idle();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(serverActivity).getResultCode());
		assertNull(shadowOf(serverActivity).getResultIntent());
	}
}
