/*
 * Builds the navigation drawer's account header and sections, then immediately launches
 * ServerActivity for a result, asking for matches with status "0". The reply arrives in
 * onActivityResult as a JSON string in the "response" extra, which is parsed into MatchDTO objects
 * and printed. Back presses open a confirmation dialog instead of leaving at once. The two
 * progress helpers share one dialog field, so hideProgress depends on showProgress having run
 * first.
 */
package com.melnotro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.melnotro.dto.MatchDTO;
import com.melnotro.fragments.AboutFragment;
import com.melnotro.fragments.DashboardFragment;
import com.melnotro.fragments.LiveMatchFragment;
import com.melnotro.fragments.RecentMatchFragment;
import com.melnotro.fragments.UpcomingMatchFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import it.neokree.materialnavigationdrawer.MaterialNavigationDrawer;
import it.neokree.materialnavigationdrawer.MaterialSection;
import it.neokree.materialnavigationdrawer.User;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends MaterialNavigationDrawer {

	private final static String TAG = MainActivity.class.getSimpleName();
	User account;

	private ProgressDialog progressDialog;

	/**
	 * Ties the launch in init to the check in onActivityResult; results that come back with any
	 * other request code are ignored there.
	 */
	private static final int REQUEST_CODE = 1;

	/**
	 * Called by the drawer base class; sections appear in the order they are added, with a divider
	 * after Home and About added as a bottom section.
	 */
	@Override
	public void init(Bundle bundle) {

		account = new User(getResources(), "CricNepal",
				"Nepali Cricket Lovers", R.drawable.logo_bat,
				R.drawable.team_nepal);
		addAccount(account);

		MaterialSection home = newSection("Home", new DashboardFragment());

		MaterialSection recentMatches = newSection("Recent Matches",
				new RecentMatchFragment());
		MaterialSection liveMatches = newSection("Live Matches",
				new LiveMatchFragment());
		MaterialSection upcomingMatches = newSection("Upcoming Matches",
				new UpcomingMatchFragment());
		MaterialSection about = newSection("About", new AboutFragment());

		/*
		 * home fragment
		 */
		addSection(home);
		addDivisor();

		addSection(recentMatches);
		addSection(liveMatches);
		addSection(upcomingMatches);

		addBottomSection(about);

		setBackPattern(2);

		// ServerActivity returns only the matches whose status equals this extra; without the
		// extra the whole list would come back.
		Intent intent = new Intent(MainActivity.this, ServerActivity.class);
		intent.putExtra("matchStatus", "0");
		startActivityForResult(intent, REQUEST_CODE);
	}

	@Override
	protected MaterialSection backToSection(MaterialSection section) {
		return section;
	}

	/**
	 * The activity finishes only when the user taps Yes; No just closes the dialog, and the dialog
	 * cannot be cancelled any other way.
	 */
	@Override
	public void onBackPressed() {
		showExitDialog();
	}

	private void showExitDialog() {

		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.app_name))
				.setMessage("Are you sure you want to exit?")
				.setCancelable(false)
				.setNegativeButton("No", null)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int id) {
								finish();
							}
						}).show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Only valid after showProgress, the sole place where progressDialog is assigned; until then
	 * the field is null.
	 */
	private void hideProgress() {

		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	private void showProgress(String msg) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(msg);
		progressDialog.setIndeterminate(true);
		progressDialog.show();
		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A cancelled result from ServerActivity, on no network or a back press, carries no
		// intent, so both checks must pass before the extra is read.
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
			String jsonStr = intent.getStringExtra("response");

			Gson gson = new Gson();

			// On success the "response" extra holds a JSON array of MatchDTO, so it is parsed as a
			// list; ServerActivity's error object {"success": false, ...} is no list and is skipped.
			if (jsonStr.startsWith("{")) {
				return;
			}
			ArrayList<MatchDTO> matchResponse = gson.fromJson(jsonStr,
					new TypeToken<List<MatchDTO>>() {
					}.getType());

			for (MatchDTO matchDTO : matchResponse) {
				System.out.println(matchDTO.getInfo());
			}
		}
	}

}
