/*
 * Passes status "1", so the shared list asks only for live matches.
 */
package com.melnotro.fragments;

/**
 * Matches being played now.
 */
public class LiveMatchFragment extends MatchListFragment {

	public LiveMatchFragment() {
		super("1");
	}
}
