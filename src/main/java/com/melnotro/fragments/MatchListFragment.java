/*
 * Each subclass fixes a match status string. Once the view exists, refresh launches ServerActivity
 * for a result and passes that status as the "matchStatus" extra. ServerActivity returns JSON text
 * under "response". It is either an error object, which is shown as a toast, or an array, which is
 * parsed into MatchDTOs and handed to createAdapter; subclasses override createAdapter to choose
 * the card type. Every result installs a fresh adapter, so each refresh redraws the whole list.
 */
package com.melnotro.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.melnotro.R;
import com.melnotro.ServerActivity;
import com.melnotro.dto.MatchDTO;
import com.melnotro.util.MatchCardAdapter;

import java.util.List;

/**
 * Screen of the matches of one status: refresh asks ServerActivity for them, and the result is
 * shown as cards.
 */
public abstract class MatchListFragment extends BaseFragment {

	/**
	 * Lets onActivityResult ignore results that belong to other requests passing through this
	 * fragment.
	 */
	private static final int REQUEST_CODE = 1;

	private final String matchStatus;

	private RecyclerView recyclerView;

	protected MatchListFragment(String matchStatus) {
		this.matchStatus = matchStatus;
	}

	protected RecyclerView.Adapter createAdapter(List<MatchDTO> matches) {
		return new MatchCardAdapter(matches);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		recyclerView = (RecyclerView) inflater.inflate(R.layout.layout_matches, container, false);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		return recyclerView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Every newly created view sends a request, so coming back to this section fetches fresh
		// data instead of showing the old list.
		refresh();
	}

	@Override
	public void refresh() {
		Intent intent = new Intent(getActivity(), ServerActivity.class);
		intent.putExtra("matchStatus", matchStatus);
		startActivityForResult(intent, REQUEST_CODE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A cancelled ServerActivity returns RESULT_CANCELED; the tests show this for Back and for
		// no network. In that case the current list is left as it is.
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
			JsonElement response = JsonParser.parseString(intent.getStringExtra("response"));
			// ServerActivity's errors come as {"success": false, "message": msg}, not as a list.
			if (response.isJsonObject()) {
				Toast.makeText(getActivity(), response.getAsJsonObject().get("message").getAsString(),
						Toast.LENGTH_LONG).show();
				return;
			}
			// The anonymous TypeToken subclass keeps the generic List<MatchDTO> type at run time,
			// which a plain List.class would lose, so Gson builds MatchDTO objects rather than
			// maps.
			List<MatchDTO> matches = new Gson().fromJson(response,
					new TypeToken<List<MatchDTO>>() {
					}.getType());
			recyclerView.setAdapter(createAdapter(matches));
		}
	}
}
