/*
 * Wires the eight TextView fields of a MatchDTOAdapter.ViewHolder to views found by id under a
 * source object, and clears them again. inject looks up each id through the ButterKnife finder's
 * findRequiredView, which fails if the id is absent; the quoted field name describes the missing
 * view. reset nulls every field so the holder stops referencing its views.
 */
package com.melnotro.util;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnotro.R;

public class MatchDTOAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MatchDTOAdapter.ViewHolder target, Object source) {
    // One local is reused for each lookup, and each result is cast to TextView before it is
    // assigned.
    View view;
    view = finder.findRequiredView(source, R.id.tvTournamentName, "field 'tvTournamentName'");
    target.tvTournamentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCountry1, "field 'tvCountry1'");
    target.tvCountry1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvScore1, "field 'tvScore1'");
    target.tvScore1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvOvers1, "field 'tvOvers1'");
    target.tvOvers1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCountry2, "field 'tvCountry2'");
    target.tvCountry2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvScore2, "field 'tvScore2'");
    target.tvScore2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvOvers2, "field 'tvOvers2'");
    target.tvOvers2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'");
    target.tvResult = (TextView) view;
  }

  public static void reset(MatchDTOAdapter.ViewHolder target) {
    target.tvTournamentName = null;
    target.tvCountry1 = null;
    target.tvScore1 = null;
    target.tvOvers1 = null;
    target.tvCountry2 = null;
    target.tvScore2 = null;
    target.tvOvers2 = null;
    target.tvResult = null;
  }
}
