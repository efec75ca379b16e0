/*
 * Passes status "0", so the shared list asks only for finished matches.
 */
package com.melnotro.fragments;

/**
 * Finished matches, with their results.
 */
public class RecentMatchFragment extends MatchListFragment {

	public RecentMatchFragment() {
		super("0");
	}
}
