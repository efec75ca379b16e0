/*
 * Binds DashboardFragment's six TextView fields to views in its layout, and clears them again.
 * inject looks each id up in source through the ButterKnife finder, casts the view to TextView and
 * stores it in the matching package-visible field; the string argument names that field for the
 * finder's error when a view is missing. reset sets every one of those fields back to null, so
 * they must not be used afterwards.
 */
package com.melnotro.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnotro.R;

public class DashboardFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnotro.fragments.DashboardFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTournamentName, "field 'tvTournamentName'");
    target.tvTournamentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCountry1, "field 'tvCountry1'");
    target.tvCountry1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvScore1, "field 'tvScore1'");
    target.tvScore1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCountry2, "field 'tvCountry2'");
    target.tvCountry2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvScore2, "field 'tvScore2'");
    target.tvScore2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvTextVs, "field 'tvTextVs'");
    target.tvTextVs = (TextView) view;
  }

  public static void reset(DashboardFragment target) {
    target.tvTournamentName = null;
    target.tvCountry1 = null;
    target.tvScore1 = null;
    target.tvCountry2 = null;
    target.tvScore2 = null;
    target.tvTextVs = null;
  }
}
