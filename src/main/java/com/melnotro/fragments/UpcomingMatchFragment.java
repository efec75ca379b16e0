/*
 * Passes status "2" and overrides createAdapter, the only step that differs. Its cards therefore
 * come from UpcomingMatchCardAdapter rather than the score cards of MatchCardAdapter.
 */
package com.melnotro.fragments;

import android.support.v7.widget.RecyclerView;

import com.melnotro.dto.MatchDTO;
import com.melnotro.util.UpcomingMatchCardAdapter;

import java.util.List;

/**
 * Matches still to come, with their time, date and venue.
 */
public class UpcomingMatchFragment extends MatchListFragment {

	public UpcomingMatchFragment() {
		super("2");
	}

	@Override
	protected RecyclerView.Adapter createAdapter(List<MatchDTO> matches) {
		return new UpcomingMatchCardAdapter(matches);
	}
}
