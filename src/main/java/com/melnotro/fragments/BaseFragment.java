/*
 * Abstract fragment base whose subclasses must supply a refresh operation.
 */
package com.melnotro.fragments;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {
	public abstract void refresh();
}
