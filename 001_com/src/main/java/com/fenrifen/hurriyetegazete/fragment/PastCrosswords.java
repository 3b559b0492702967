/*
 * Lists saved crossword puzzles, opens one in a Game fragment when tapped, and deletes entries
 * either by swipe or after a long-press confirmation. puzzles and cells are SparseArrays that
 * share keys. A row's position is turned into a key with keyAt, and that key looks up both the
 * puzzle and its cell grid. The adapter stores the same SparseArray object the fragment passes in,
 * so a removal through either one changes both. Deleting renames the saved JSON with a "_DELETED"
 * marker, undo renames it back and re-adds the entry, and discard deletes by that marker. On
 * phones the action bar title is hidden while the list is shown, and it is shown again on back or
 * detach.
 */
package com.fenrifen.hurriyetegazete.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrifen.hurriyetegazete.MainActivity;
import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.common.FileCache;
import com.fenrifen.hurriyetegazete.models.Puzzle;
import com.fenrifen.hurriyetegazete.util.Utils;
import com.fenrifen.hurriyetegazete.views.Cell;
import com.fenrifen.hurriyetegazete.views.EnhancedListView;

public class PastCrosswords extends BaseFragment {

	SparseArray<Puzzle> puzzles;
	SparseArray<SparseArray<Cell>> cells;

	public PastCrosswords() {
	}

	public PastCrosswords(SparseArray<Puzzle> p, SparseArray<SparseArray<Cell>> c) {
		// Fragment ID 8 with an empty title.
		super(8, "");

		puzzles = p;
		cells = c;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);

		final MainActivity mActivity = (MainActivity) getActivity();
		final pastCrosswordsAdapter mAdapter;

		// Hidden only on phones. The back button, the back key and onDetach each make it visible
		// again.
		if(!Utils.isTablet()) {
			mActivity.findViewById(R.id.actionBar_titleLayout).setVisibility(View.GONE);
		}

		LinearLayout mainLayout = (LinearLayout) inflater.inflate(
				R.layout.fragment_past_crosswords, container, false);
		final EnhancedListView crosswordList = (EnhancedListView) mainLayout
				.findViewById(R.id.pastCrosswordsList);

		ImageButton backButton = (ImageButton) mainLayout.findViewById(R.id.game_back);
		backButton.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View arg0) {
				if(!Utils.isTablet()) {
					mActivity.findViewById(R.id.actionBar_titleLayout).setVisibility(View.VISIBLE);
				}
				mActivity.getSupportFragmentManager().popBackStackImmediate();
			}
		});

		mAdapter = new pastCrosswordsAdapter(mActivity, inflater, puzzles);

		crosswordList.setAdapter(mAdapter);
		crosswordList
				.setDismissCallback(new EnhancedListView.OnDismissCallback() {
					@Override
					public EnhancedListView.Undoable onDismiss(EnhancedListView listView, final int position) {
						// Item and key are captured before removal so undo can restore them.
						// position is a list index, and keyAt turns it into the SparseArray key.
						final Puzzle item = mAdapter.getItem(position);
						final int key = puzzles.keyAt(position);
						puzzles.remove(key);
						mAdapter.remove(key);

						// The saved puzzle is only renamed so the deletion can still be undone
						FileCache.getInstance().renamePuzzleJSON(item.getPubDate() + item.getType(), true);

						return new EnhancedListView.Undoable() {
							@Override
							public void undo() {
								// Reverses the rename by using the same pubDate-plus-type base
								// with the "_DELETED" suffix added.
								FileCache.getInstance().renamePuzzleJSON(item.getPubDate() + item.getType() + "_DELETED", false);

								// SparseArray keeps its keys sorted, so the puzzle returns to its
								// original row order under its original key.
								puzzles.append(key, item);

								mAdapter.insert(key, item);
							}

							@Override
							public void discard() {
								// Runs once undo is no longer offered. It is given only the
								// "_DELETED" suffix, not this item's name.
								FileCache.getInstance().deletePuzzleJSON("_DELETED", true);
							}
						};
					}
				});


		crosswordList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener () {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// setCancelable(false) means the dialog can only be closed with one of its two
				// buttons.
				AlertDialog dialog = new AlertDialog.Builder(getActivity())
				.setTitle(R.string.game_reset_header)
				.setMessage(R.string.game_delete_msg).setCancelable(false)
				.setPositiveButton(R.string.bsa_tamam, 
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {										
						// position is the long-pressed row, captured when the dialog was built.
						crosswordList.delete(position);
						
					}
				}).setNegativeButton(R.string.bsa_iptal, 

						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						dialog.cancel();
					}
				}).create();

				((MainActivity) getActivity()).showDialog(dialog);
				return true;
			}

		});

		crosswordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The key is looked up from the row position. With rows keyed 3 and 7, tapping the
				// second row opens puzzle 7 with cells.get(7).
				final BaseFragment myApp = new Game(getString(R.string.mac_crossword), puzzles.get(puzzles.keyAt(position)), cells.get(puzzles.keyAt(position)));
				mActivity.goToFragment(myApp, true);
			}

		});

		crosswordList.setSwipingLayout(R.id.swiping_layout);
		crosswordList.setUndoStyle(EnhancedListView.UndoStyle.COLLAPSED_POPUP);
		crosswordList.setSwipeDirection(EnhancedListView.SwipeDirection.BOTH);

		crosswordList.enableSwipeToDismiss();


		// The layout must hold focus for its key listener below to receive the back key.
		mainLayout.setFocusableInTouchMode(true);
		mainLayout.requestFocus();

		mainLayout.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean flag = false;

				// Only ACTION_DOWN is handled, so the matching ACTION_UP does not pop a second
				// time. Returning true consumes the key.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {             
					if(!Utils.isTablet()) {
						mActivity.findViewById(R.id.actionBar_titleLayout).setVisibility(View.VISIBLE);
					}              
					mActivity.getSupportFragmentManager().popBackStackImmediate();           
					flag = true;            
				}

				return flag;
			}
		});       


		return mainLayout;
	}

	@Override
	public void onDetach() {
		if(!Utils.isTablet()) {
			getActivity().findViewById(R.id.actionBar_titleLayout).setVisibility(View.VISIBLE);
		}
		super.onDetach();
	};

	public class pastCrosswordsAdapter extends BaseAdapter {

		/**
		 * This empty array is replaced at once by the constructor's argument.
		 */
		SparseArray<Puzzle> puzzles = new SparseArray<Puzzle>();

		public pastCrosswordsAdapter(final MainActivity mActivity, final LayoutInflater inflater, SparseArray<Puzzle> p) {
			puzzles = p;
		}

		@Override
		public int getCount() {
			return puzzles.size();
		}

		@Override
		public Puzzle getItem(int position) {
			return puzzles.get(puzzles.keyAt(position));
		}

		@Override
		public long getItemId(int position) {

			// The SparseArray key serves as the row id, so the id follows the puzzle rather than
			// its position.
			return puzzles.keyAt(position);

		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			Puzzle aPuzzle = getItem(position);
			PropertyHolder propertyHolder;

			// Each new row view gets its holder stored in the tag, so a recycled row skips the
			// findViewById lookups.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = (RelativeLayout) inflater.inflate(
						R.layout.past_crossword_item, null);
				propertyHolder = new PropertyHolder(aPuzzle, convertView);
				convertView.setTag(propertyHolder);
			}
			else {
				propertyHolder = (PropertyHolder) convertView.getTag();
			}

			// Square puzzles get the square icon and label; any other type gets the hook ones.
			propertyHolder.icon.setImageResource( (aPuzzle.getType() == Puzzle.Type.SQUARE) ? R.drawable._kare_icon : R.drawable._cengel_bulmaca);
			propertyHolder.date.setText(Utils.getFormattedArchiveDate(aPuzzle.getPubDate()));
			propertyHolder.time.setText(getResources().getString(R.string.finishTime) + " " + aPuzzle.getTime());
			propertyHolder.type.setText( (aPuzzle.getType() == Puzzle.Type.SQUARE) ? getResources().getString(R.string.game_type_square) : getResources().getString(R.string.game_type_hook) );

			return convertView;

		}

		/**
		 * The argument is a SparseArray key, not a list index; the dismiss callback passes
		 * puzzles.keyAt(position).
		 */
		public void remove(int position) {
			puzzles.remove(position);
			notifyDataSetChanged();
		}

		public void insert(int position, Puzzle item) {
			// put replaces any puzzle already stored under that key.
			puzzles.put(position, item);
			notifyDataSetChanged();
		}

		private class PropertyHolder {
			TextView date;
			TextView time;
			TextView type;
			ImageView icon;

			public PropertyHolder(Puzzle aPuzzle, View holder) {
				icon = (ImageView) holder.findViewById(R.id.pastCrosswordImage);
				date = (TextView) holder.findViewById(R.id.pastCrosswordDate);
				time = (TextView) holder.findViewById(R.id.pastCrosswordTime);
				type = (TextView) holder.findViewById(R.id.pastCrosswordType);
			}
		}

	}

}
