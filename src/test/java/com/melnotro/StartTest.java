/*
 * A single end-to-end run of app start-up. It checks the drawer built in MainActivity's init: the
 * header texts, the section rows with the divider shown as "-", and the bottom About row. It also
 * checks that Home is the first section and that Home's first request is a ServerActivity call for
 * finished matches. It then feeds ServerActivity's real result back while capturing System.out.
 * The printed text must contain the results of finished matches and nothing of live or upcoming
 * ones.
 */
package com.melnotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/** The README's start command: the app opens and runs its first request end to end. */
public class StartTest extends ScoreServerTestCase {

	@Test
	public void opensTheDrawerOnHomeAndPrintsTheFinishedMatches() throws Exception {
		MainActivity activity = startMain();

		// The index paths follow the drawer's view tree. Child 0 of the content is the
		// DrawerLayout, and its child 1 is the panel. Inside the panel, the account header
		// inserted at 0 pushes the sections to 1, the spacer to 2 and the bottom sections to 3.
		ViewGroup drawer = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		ViewGroup panel = (ViewGroup) drawer.getChildAt(1);
		assertEquals("[CricNepal, Nepali Cricket Lovers]", texts(panel.getChildAt(0)));
		assertEquals("[Home, -, Recent Matches, Live Matches, Upcoming Matches]", texts(panel.getChildAt(1)));
		assertEquals("[About]", texts(panel.getChildAt(3)));
		assertEquals("Home", activity.getTitle());
		assertNotNull(activity.findViewById(R.id.tvTextVs));

		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(ServerActivity.class.getName(), request.getComponent().getClassName());
		assertEquals("0", request.getStringExtra("matchStatus"));
		ShadowActivity serverActivity = runServerActivity(request);

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			shadowOf(activity).receiveResult(request, serverActivity.getResultCode(), serverActivity.getResultIntent());
		} finally {
			System.setOut(out);
		}
		// Echoes the captured text, so it still shows in the test log.
		System.out.print("MainActivity printed:\n" + printed);
		assertTrue(printed.toString().contains("NEP won by 22 runs\n"));
		assertTrue(printed.toString().contains("NAM won by 7 wickets\n"));
		// No text from a live match and no upcoming match time may appear, so only status "0"
		// matches are printed.
		assertFalse(printed.toString().contains("NEP batting"));
		assertFalse(printed.toString().contains("09:30"));
	}

	/** The texts of a view's children, a plain View such as a divider as "-". */
	static String texts(View view) {
		List<String> texts = new ArrayList<>();
		ViewGroup group = (ViewGroup) view;
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof TextView) {
				texts.add(((TextView) child).getText().toString());
			} else if (child.getClass() == View.class) {
				texts.add("-");
			}
		}
		return texts.toString();
	}
}
