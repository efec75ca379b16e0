/*
 * Inflates the fixed About layout without attaching it to the container, because the fragment
 * manager adds the returned view itself; it holds no state and sends no requests.
 */
package com.melnotro.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnotro.R;

/**
 * Shows the About text.
 */
public class AboutFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_about, container, false);
	}
}
