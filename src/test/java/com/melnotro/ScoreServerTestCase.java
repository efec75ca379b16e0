/*
 * Base class for the Robolectric tests that talk to a local HTTP score server on a free port.
 * Before each test it binds the server without starting it and points Constants.MATCH_URL and
 * HOME_URL at that server. After each test it tears down MainActivity and stops the server. The
 * helpers start MainActivity, tap drawer rows by their text, and run the main looper. They also
 * act as the system for startActivityForResult: they run the requested ServerActivity and deliver
 * its result back.
 */
package com.melnotro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnotro.util.Constants;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import server.CricketServer;

/**
 * Runs each test against the score server stand-in, bound to a free port of 127.0.0.1, with the
 * app's Constants pointed at it. A test starts it when the server may answer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScoreServerTestCase {

	/**
	 * Package-private so that tests can call server.start() themselves. Binding and starting are
	 * kept apart so that a test can send a request while nothing is answering yet.
	 */
	HttpServer server;
	private ActivityController<MainActivity> main;

	@Before
	public void bindServer() throws Exception {
		// Runs before every test. A test that needs other data calls bindServer again, which stops
		// this server first.
		bindServer(Paths.get("stubs/server/matches.json"));
	}

	/** Serves matchesFile instead of the stand-in's own matches. */
	void bindServer(Path matchesFile) throws Exception {
		if (server != null) {
			// stop(0) closes the server at once rather than waiting for exchanges that are still
			// in progress.
			server.stop(0);
		}
		// The port is read back from the bound address because it is chosen when the server binds.
		server = CricketServer.create(0, matchesFile);
		String url = "http://127.0.0.1:" + server.getAddress().getPort();
		// These static URLs stay set after a test ends; since every test binds again in @Before,
		// no test sees an earlier test's port.
		Constants.MATCH_URL = url + "/json/jparse.php";
		Constants.HOME_URL = url + "/sms";
	}

	/** Ends MainActivity, and with it Home's poll, then the server. */
	@After
	public void stopServer() {
		// main is null when a test never started MainActivity, as in ServerActivityTest.
		if (main != null) {
			main.pause().stop().destroy();
		}
		server.stop(0);
	}

	/** Starts the server, then MainActivity. */
	MainActivity startMain() {
		// The server starts before setup, so Home's first request can reach it.
		server.start();
		main = Robolectric.buildActivity(MainActivity.class).setup();
		// Fragment transactions commit through the main looper, so idle lets the first section's
		// fragment and its request start before the test looks.
		idle();
		return main.get();
	}

	/** The first view under root that shows the text, or null. */
	static TextView withText(View root, String text) {
		// contentEquals compares against any CharSequence, such as styled text, without converting
		// it to a String first.
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return (TextView) root;
		}
		// Searches depth first in child order, so the first match found wins. The loop condition
		// also stops at once for views that are not groups.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			TextView found = withText(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the drawer's row of that section. */
	static void tapSection(Activity activity, String title) {
		// Throws NullPointerException when no view shows exactly that text.
		withText(activity.findViewById(android.R.id.content), title).performClick();
		// Lets the fragment replacement commit, so the new section's view and its request exist
		// when this returns.
		idle();
	}

	static void idle() {
		// Runs only the tasks that are already due on Robolectric's main looper; it does not wait
		// for work on other threads.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the main looper run, as Volley delivers on it, until done or 10 s have passed. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		idle();
		while (!done.getAsBoolean()) {
			// Fails instead of hanging when the condition never comes true.
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Sleeping gives background threads, such as Volley's network thread and the server,
			// time to progress between looper runs.
			Thread.sleep(20);
			idle();
		}
	}

	/** Runs ServerActivity from the intent until it finishes. */
	static ShadowActivity runServerActivity(Intent intent) throws InterruptedException {
		ServerActivity serverActivity = Robolectric.buildActivity(ServerActivity.class, intent).setup().get();
		// ServerActivity finishes by itself once it has set its answer or its cancellation.
		waitFor(serverActivity::isFinishing);
		return shadowOf(serverActivity);
	}

	/** Runs the ServerActivity that the activity started next and hands its result back. */
	static Intent answerNextRequest(Activity activity) throws InterruptedException {
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		ShadowActivity serverActivity = runServerActivity(request);
		// Delivers the result as the system would after the request finishes, so it reaches the
		// requesting activity's onActivityResult and its fragments. The idle afterwards lets the
		// resulting UI updates run.
		shadowOf(activity).receiveResult(request, serverActivity.getResultCode(), serverActivity.getResultIntent());
		idle();
		return request;
	}
}
