/*
 * Base class that keeps an integer id and a title in the fragment's arguments bundle. While
 * resumed it sets isRunning and pushes the title into the activity's titleView; onPause clears the
 * flag.
 */
package com.fenrifen.hurriyetegazete.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrifen.hurriyetegazete.R;

public class BaseFragment extends Fragment  {

	protected static final String KEY_ID = "ID";
	protected static final String KEY_TITLE = "TITLE";


	/**
	 * Leaves the arguments null, so getTitle returns an empty string because the exception from
	 * reading them is swallowed.
	 */
	public BaseFragment() {
		super();
	}

	/**
	 * Create a new instance of any fragment with given id and title. 
	 */
	public BaseFragment(int id, String title) {
		super();

		Bundle args = new Bundle();

		args.putInt(KEY_ID, id);
		args.putString(KEY_TITLE, title);

		setArguments(args);
	}

	protected boolean isRunning;

	protected TextView titleView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		this.isRunning = true;

		// Looked up on each resume, so a title changed with setTitle shows the next time the
		// fragment resumes; the activity layout must contain R.id.titleView.
		titleView = (TextView) getActivity().findViewById(R.id.titleView);
		titleView.setText(getTitle());

	}

	@Override
	public void onPause() {
		super.onPause();
		this.isRunning = false;
	}

	public void setTitle(String title){
		getArguments().putString(KEY_TITLE, title);
	}

	public String getTitle(){
		// The empty string comes back only when reading the arguments throws; arguments without a
		// title yield null.
		String argTitle = "";
		try{
			argTitle = getArguments().getString(KEY_TITLE);
		}catch (Exception e) {
		}
		return argTitle;
	}
	
	public int getKeyId(){
		return getArguments().getInt(KEY_ID);
	}

}
