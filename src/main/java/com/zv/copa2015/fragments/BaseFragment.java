package com.zv.copa2015.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zv.copa2015.MainActivity;
import com.zv.copa2015.httpclient.ContentLoader;

/**
 * Base of every drawer section's fragment: its type, its root view and the activity's loader,
 * which hands the server's answers back through OnResult.
 */
public abstract class BaseFragment extends Fragment {

	protected View rootView;
	protected ContentLoader contentLoader;
	private FragmentType fragmentType;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		contentLoader = ((MainActivity) context).getContentLoader();
	}

	public void setFragmentType(FragmentType fragmentType) {
		this.fragmentType = fragmentType;
	}

	/**
	 * Fills the given view with the current content.
	 */
	protected abstract void UpdateContent(View rootView);

	/**
	 * Receives the server's answer to a sent action. The result is null when the request failed.
	 */
	public void OnResult(String result, boolean isSucceeded) {
	}

	/**
	 * True while this fragment's section is the one selected in the drawer.
	 */
	public boolean isCurrentSelectedFragment() {
		MainActivity activity = (MainActivity) getActivity();
		return activity != null && activity.getCurrentFragmentType() == fragmentType;
	}
}
