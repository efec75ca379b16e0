/*
 * A fragment that adds no members beyond those of Fragment.
 */
package com.melnotro.fragments;

import android.support.v4.app.Fragment;

public class EmptyFragment extends Fragment {


}
