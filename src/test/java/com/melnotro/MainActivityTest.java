/*
 * End-to-end screen tests. Each one starts MainActivity against the local score server, switches
 * sections by tapping drawer rows, and answers the ServerActivity request that the section
 * started. It then reads back card texts, titles, toasts and dialogs. The expected strings come
 * from the server's match data, so changing that data breaks these asserts.
 */
package com.melnotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

public class MainActivityTest extends ScoreServerTestCase {

	/** The text of the view with that id in the card at that position. */
	private static String card(MainActivity activity, int position, int id) {
		RecyclerView list = activity.findViewById(R.id.recyclerView);
		TextView text = list.getChildAt(position).findViewById(id);
		return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "(hidden)";
	}

	@Test
	public void tappingUpcomingMatchesShowsTheirCards() throws Exception {
		MainActivity activity = startMain();
		// Throws away Home's own startup request, so that the next request answered is the one the
		// tapped section starts.
		shadowOf(activity).getNextStartedActivityForResult();

		tapSection(activity, "Upcoming Matches");
		assertEquals("Upcoming Matches", activity.getTitle());
		// answerNextRequest returns the intent it answered, which lets the test check the status
		// the fragment sent.
		assertEquals("2", answerNextRequest(activity).getStringExtra("matchStatus"));

		assertEquals("NEP", card(activity, 0, R.id.tvCountry1));
		assertEquals("OMA", card(activity, 0, R.id.tvCountry2));
		assertEquals("09:30", card(activity, 0, R.id.tvTime));
		assertEquals("2026-12-18", card(activity, 0, R.id.tvDate));
		assertEquals("Kirtipur", card(activity, 0, R.id.tvVenue));
		assertEquals("(hidden)", card(activity, 1, R.id.tvVenue));
	}

	@Test
	public void recentAndLiveMatchesShowScoreCards() throws Exception {
		MainActivity activity = startMain();
		shadowOf(activity).getNextStartedActivityForResult();

		tapSection(activity, "Recent Matches");
		assertEquals("0", answerNextRequest(activity).getStringExtra("matchStatus"));
		// Score cards join score and wickets with a slash.
		assertEquals("120/4", card(activity, 0, R.id.tvScore1));
		assertEquals("20.0", card(activity, 0, R.id.tvOvers1));
		assertEquals("98/10", card(activity, 0, R.id.tvScore2));
		assertEquals("NEP won by 22 runs", card(activity, 0, R.id.tvResult));
		assertEquals("NAM won by 7 wickets", card(activity, 1, R.id.tvResult));

		tapSection(activity, "Live Matches");
		assertEquals("1", answerNextRequest(activity).getStringExtra("matchStatus"));
		assertEquals("Asia Cup Qualifier", card(activity, 0, R.id.tvTournamentName));
		assertEquals("87/2", card(activity, 0, R.id.tvScore1));
		// The live card uses the score layout but must hide its result line.
		assertEquals("(hidden)", card(activity, 0, R.id.tvResult));
	}

	@Test
	public void serverErrorShowsItsMessage() throws Exception {
		// With a match file that does not exist, ServerActivity reports "Server Error.", and
		// MatchListFragment shows that message as a toast. Calling bindServer again stops the
		// server bound in @Before.
		bindServer(Paths.get("target/no-such-matches.json"));
		MainActivity activity = startMain();
		// Home's startup request is answered first, so the Live section's request is the next one
		// waiting.
		answerNextRequest(activity);

		tapSection(activity, "Live Matches");
		answerNextRequest(activity);
		assertEquals("Server Error.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutShowsItsText() throws Exception {
		MainActivity activity = startMain();
		tapSection(activity, "About");
		// isShown fails if the text exists but sits under a view that is hidden or not attached,
		// so it proves the About view is really on screen.
		assertTrue(withText(activity.findViewById(android.R.id.content),
				activity.getString(R.string.about_text)).isShown());
	}

	@Test
	public void backAsksBeforeExit() throws Exception {
		MainActivity activity = startMain();
		// Back must open a confirm dialog instead of finishing. The negative button keeps the
		// activity, and the positive button finishes it.
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// idle runs whatever the click posted to the main looper before isFinishing is checked.
		idle();
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void homeShowsTheLiveScoreAndTheRefreshSpinner() throws Exception {
		MainActivity activity = startMain();
		TextView tournament = activity.findViewById(R.id.tvTournamentName);
		// Home's data arrives asynchronously, so the test waits until the tournament view is no
		// longer empty instead of asserting at once.
		waitFor(() -> tournament.length() > 0);
		assertEquals("Asia Cup Qualifier", tournament.getText().toString());
		assertEquals("NEP", ((TextView) activity.findViewById(R.id.tvCountry1)).getText().toString());
		assertEquals("87/2", ((TextView) activity.findViewById(R.id.tvScore1)).getText().toString());
		assertEquals("HK", ((TextView) activity.findViewById(R.id.tvCountry2)).getText().toString());
		assertEquals("0/0", ((TextView) activity.findViewById(R.id.tvScore2)).getText().toString());

		MenuItem refresh = shadowOf(activity).getOptionsMenu().findItem(R.id.action_refresh);
		// The first click starts a refresh and shows the spinner. The second click comes while
		// that refresh still runs and must leave the same spinner in place, which shows that a
		// running refresh is not started again.
		shadowOf(activity).clickMenuItem(R.id.action_refresh);
		View spinner = refresh.getActionView();
		assertNotNull(spinner);
		shadowOf(activity).clickMenuItem(R.id.action_refresh);
		assertSame(spinner, refresh.getActionView());
		// The spinner must be removed once the refresh's response has been delivered.
		waitFor(() -> refresh.getActionView() == null);
	}

	@Test
	public void homeSaysNoMatchesWithoutALiveMatch() throws Exception {
		// An empty JSON array means there is no match at all; Home must then say so and blank the
		// "vs" label.
		bindServer(Files.writeString(Files.createTempFile("matches", ".json"), "[]"));
		MainActivity activity = startMain();
		TextView tournament = activity.findViewById(R.id.tvTournamentName);
		waitFor(() -> tournament.length() > 0);
		assertEquals("No matches.", tournament.getText().toString());
		assertEquals("", ((TextView) activity.findViewById(R.id.tvTextVs)).getText().toString());
	}
}
