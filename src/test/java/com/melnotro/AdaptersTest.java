/*
 * Robolectric tests that build the adapters directly, without MainActivity or the score server.
 * One parses a finished match from JSON and renders a single row through MatchDTOAdapter; the
 * other checks the page count and the titles of CustomFragmentPagerAdapter.
 */
package com.melnotro;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melnotro.dto.MatchDTO;
import com.melnotro.util.CustomFragmentPagerAdapter;
import com.melnotro.util.MatchDTOAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

	@Test
	public void matchListRowShowsScoresWithoutWickets() {
		// wicket1 is "4", yet the row's score view is expected to show "120" alone. This adapter
		// therefore shows the score without the wicket count, unlike the match cards, where
		// MainActivityTest expects "120/4".
		MatchDTO match = new Gson().fromJson("{\"tournament\": \"Cup\", \"team1\": \"NEP\", \"score1\": \"120\","
				+ " \"wicket1\": \"4\", \"overs1\": \"20.0\", \"team2\": \"UAE\", \"score2\": \"98\", \"wicket2\": \"10\","
				+ " \"overs2\": \"18.3\", \"matchstatus\": \"0\", \"info\": \"NEP won\"}", MatchDTO.class);
		// A null convertView asks the adapter for a newly built row rather than a recycled one.
		View row = new MatchDTOAdapter(RuntimeEnvironment.getApplication(), R.layout.match_layout,
				Collections.singletonList(match)).getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
		assertEquals("120", ((TextView) row.findViewById(R.id.tvScore1)).getText().toString());
		assertEquals("18.3", ((TextView) row.findViewById(R.id.tvOvers2)).getText().toString());
		assertEquals("NEP won", ((TextView) row.findViewById(R.id.tvResult)).getText().toString());
	}

	@Test
	public void pagerHasFourTitledPages() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		CustomFragmentPagerAdapter pager = new CustomFragmentPagerAdapter(activity.getSupportFragmentManager());
		assertEquals(4, pager.getCount());
		// Joining the four titles into one string lets a single assert show the whole order when
		// it fails.
		assertEquals("Live, Match Info, 1st Innings, 2nd Innings", pager.getPageTitle(0) + ", " + pager.getPageTitle(1)
				+ ", " + pager.getPageTitle(2) + ", " + pager.getPageTitle(3));
	}
}
