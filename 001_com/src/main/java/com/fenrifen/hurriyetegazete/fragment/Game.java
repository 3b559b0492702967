/*
 * Runs one crossword puzzle on a 9-column grid: tapping a cell picks a horizontal or vertical
 * word, the on-screen keyboard writes letters into it, and a clock counts elapsed time. The click
 * handler, the keyboard handlers and changeQuestion share three fields: the highlighted word, the
 * selected cell position and the current orientation. They redraw cells through highlight and
 * dimm. The finish button checks the grid against the puzzle's answer string and reports a full
 * solution through MemberAnd. Leaving the view stores the clock text and saves the puzzle and
 * cells to the file cache.
 */
package com.fenrifen.hurriyetegazete.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrifen.hurriyetegazete.JalrefenApplication;
import com.fenrifen.hurriyetegazete.MainActivity;
import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.common.FileCache;
import com.fenrifen.hurriyetegazete.helpers.ToolTip;
import com.fenrifen.hurriyetegazete.models.Puzzle;
import com.fenrifen.hurriyetegazete.models.Word;
import com.fenrifen.hurriyetegazete.util.JalrefenUtils;
import com.fenrifen.hurriyetegazete.util.Utils;
import com.fenrifen.hurriyetegazete.views.Cell;
import com.fenrifen.hurriyetegazete.views.ToolTipRelativeLayout;
import com.fenrifen.hurriyetegazete.views.ToolTipView;
import com.fenrifen.hurriyetegazete.ws.MemberAnd;

import java.util.Formatter;
import java.util.Timer;
import java.util.TimerTask;

public class Game extends BaseFragment {

	private ToolTipRelativeLayout mToolTipFrameLayout;
	private ToolTipView mToolTipView;

	/**
	 * Grid of 9 columns by 16 rows, so a cell at row r and column c sits at position r*9+c; the
	 * handlers step by 1 for horizontal moves and by 9 for vertical ones.
	 */
	GridView boxes;
	/**
	 * Replaced on every startTime call, so the old instance has to be cancelled before a restart
	 * or two clocks would tick the same text view.
	 */
	Timer timer;

	LinearLayout keyboard;
	View gameLayout;

	Puzzle puzzle;
	SparseArray<Cell> cells;

	/**
	 * Word currently coloured on the grid; it stays null until the first tap on a letter cell.
	 */
	Word highlighted = null;
	TextView questionBar;
	/**
	 * Position of the selected cell, where the next letter goes; -1 until a cell has been chosen.
	 */
	int lastPosition = -1;

	public enum Orientation {
		Vertical, Horizontal, Undef
	}

	/**
	 * Direction of the highlighted word; Undef only before the first choice, and then the click
	 * handler prefers a horizontal word.
	 */
	Orientation orientation = Orientation.Undef;

	private ImageButton finishButton;

	public Game(String caption, Puzzle puzzle, SparseArray<Cell> cells) {
		super(8, caption);
		this.puzzle = puzzle;
		this.cells = cells;
	}

	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		((MainActivity) getActivity()).findViewById(R.id.actionBar).setVisibility(View.GONE);
		gameLayout = inflater.inflate(R.layout.fragment_game, null);
		mToolTipFrameLayout = (ToolTipRelativeLayout) gameLayout.findViewById(R.id.tooltipframelayout);
		boxes = (GridView) gameLayout.findViewById(R.id.boxes);

		questionBar = (TextView) gameLayout.findViewById(R.id.keyboard_question_bar);
		final TextView time = (TextView) gameLayout.findViewById(R.id.game_time);

		keyboard = (LinearLayout) gameLayout.findViewById(R.id.game_keyboard);
		ImageButton backButton = (ImageButton) gameLayout.findViewById(R.id.game_back);
		ImageButton resetButton = (ImageButton) gameLayout.findViewById(R.id.game_reset);
		finishButton = (ImageButton) gameLayout.findViewById(R.id.game_finish);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).findViewById(R.id.actionBar).setVisibility(View.VISIBLE);
				getActivity().getSupportFragmentManager().popBackStackImmediate();
			}
		});

		finishButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// -1 means some letter cell is empty, 0 means all are filled but one differs from
				// the answer, 1 means every letter matches.
				int finishCase = finishTest();
				final MainActivity activity = JalrefenApplication.getMainActivity();
				String msg = "";
				String title = "";
				switch (finishCase) {
				case -1:
					msg = activity.getString(R.string.game_not_completed);
					break;
				case 0:
					msg = activity.getString(R.string.game_finish_failure);
					break;
				case 1:
					gameLayout.findViewById(R.id.loading_circle).setVisibility(View.VISIBLE);
					Log.e("puzzle", "startdate:" + puzzle.getStartDate() + " enddate:" + puzzle.getFinishDate());
					// Sends the puzzle id, start date and current time; only a response containing
					// "Success" counts as saved, and null or any other text gives the error
					// message.
					String state = MemberAnd.cozumKaydet(String.valueOf(puzzle.ID), puzzle.getStartDate(),
							Utils.getCurrentDate());
					Log.d("Game", "çözümKaydet: " + state);
					if (state != null && state.contains("Success")) {
						// Stops the clock once the solution is stored, so the shown time stays at
						// the solving time.
						timer.cancel();
						puzzle.setFinishDate(Utils.getCurrentDate());
						((ImageView) gameLayout.findViewById(R.id.game_finish))
								.setBackgroundResource(R.drawable._bitmis_bulmaca);
						msg = activity.getString(R.string.game_finish_success);
						title = activity.getString(R.string.game_finish_header_success);
					} else {
						msg = activity.getString(R.string.game_finish_error);
					}
					gameLayout.findViewById(R.id.loading_circle).setVisibility(View.INVISIBLE);

					break;
				}
				// title stays empty unless the save succeeded, so the dialog's button leaves the
				// game only after a stored solution and just closes in every other case.
				final String temp = title;
				AlertDialog dialog = new AlertDialog.Builder(getActivity()).setMessage(msg)
						.setPositiveButton(R.string.game_finish_confirm, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (temp.equals(activity.getString(R.string.game_finish_header_success))) {
									JalrefenApplication.getMainActivity().findViewById(R.id.actionBar)
											.setVisibility(View.VISIBLE);
									JalrefenApplication.getMainActivity().getSupportFragmentManager()
											.popBackStackImmediate();
								} else {
									dialog.dismiss();
								}
							}
						}).setCancelable(false).create();
				JalrefenApplication.getMainActivity().showDialog(dialog);
			}

			private int finishTest() {
				String answers = puzzle.getAnswers();
				Log.e("puzzle", "answers:" + answers);
				for (int i = 0; i < ((PuzzleAdapter) boxes.getAdapter()).cells.size(); i++) {
					RelativeLayout cellLayout = (RelativeLayout) ((PuzzleAdapter) boxes.getAdapter()).cells.valueAt(i)
							.getCellLayout();
					// A layout id of -1 marks a cell that takes no letter; for every other cell
					// the id is its index into the answer string.
					if (cellLayout.getId() != -1 && ((TextView) cellLayout.getChildAt(0)).getText().equals("")) {
						return -1;
					}
				}

				for (int i = 0; i < ((PuzzleAdapter) boxes.getAdapter()).cells.size(); i++) {
					RelativeLayout cellLayout = (RelativeLayout) ((PuzzleAdapter) boxes.getAdapter()).cells.valueAt(i)
							.getCellLayout();
					if (cellLayout.getId() != -1
							&& !((TextView) cellLayout.getChildAt(0)).getText().equals(answers.charAt(cellLayout.getId()) + "")) {
						return 0;
					}
				}

				return 1;

			}
		});

		android.content.SharedPreferences prefs = JalrefenUtils.getPrefs();
		// The tip appears after 200 ms until the user taps it once, which clears the finishTip
		// preference in addToolTipView.
		if (prefs.getBoolean("finishTip", true)) {
			Handler mHandler = new Handler();

			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					addToolTipView();
				}
			}, 200);
		}

		resetButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.game_reset_header)
						.setMessage(R.string.game_reset_body).setCancelable(false)
						.setPositiveButton(R.string.game_reset_btn_confirm, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								((ImageView) gameLayout.findViewById(R.id.game_finish))
										.setBackgroundResource(R.drawable._bitti);
								// The timer is cancelled here because startTime below creates a
								// new one.
								timer.cancel();
								for (int i = 0; i < ((PuzzleAdapter) boxes.getAdapter()).cells.size(); i++) {
									RelativeLayout cellLayout = (RelativeLayout) ((PuzzleAdapter) boxes.getAdapter()).cells
											.valueAt(i).getCellLayout();
									// Only the shown text of letter cells is cleared; the clock
									// restarts from 00:00.
									if (cellLayout.getId() != -1)
										((TextView) cellLayout.getChildAt(0)).setText("");
								}
								time.setText("00:00");
								startTime(time);
							}
						})
						.setNegativeButton(R.string.game_reset_btn_cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						}).create();
				((MainActivity) getActivity()).showDialog(dialog);

			}
		});

		boxes.setHorizontalSpacing(1);
		boxes.setVerticalSpacing(1);
		boxes.setNumColumns(9);
		boxes.setAdapter(new PuzzleAdapter(puzzle, getActivity(), cells));
		boxes.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Cell cell = (Cell) boxes.getItemAtPosition(position);
				// Cells with id -1 take no letter and ignore taps.
				if (cell.getCellLayout().getId() == -1)
					return;
				Word chosen;

				// First branch: the tapped cell is not where any word starts, or it starts the
				// word already highlighted; the choice then depends on the previous tap and the
				// orientation. Otherwise the else branch picks a new word starting at this cell.
				if ((puzzle.getSsboxes().get(position) == null && puzzle.getYaboxes().get(position) == null)
						|| (highlighted != null && highlighted.getBoxnumber() == position)) {
					// A second tap on the same cell switches direction when the cell also belongs
					// to a word in the other direction. Example: position 20 in a horizontal word
					// starting at 18 and a vertical word starting at 2 has ya 2, so the vertical
					// word is chosen.
					if (position == lastPosition) {
						if (orientation == Orientation.Horizontal) {
							if (cell.ya == -1) {
								chosen = puzzle.getSsboxes().get(cell.ss);
							} else {
								chosen = puzzle.getYaboxes().get(cell.ya);
								orientation = Orientation.Vertical;
							}
						} else {
							if (cell.ss == -1) {
								chosen = puzzle.getYaboxes().get(cell.ya);
							} else {
								chosen = puzzle.getSsboxes().get(cell.ss);
								orientation = Orientation.Horizontal;
							}
						}
					} else if (orientation != Orientation.Undef) {
						if (orientation == Orientation.Vertical) {
							chosen = puzzle.getYaboxes().get(cell.ya);
							// Keeps the vertical direction only if the cell has a vertical word
							// and, when a horizontal word also exists, the previous cell lay in
							// the same vertical word; otherwise it turns horizontal.
							if (puzzle.getYaboxes().get(cell.ya) == null
									|| (!isInit(lastPosition, chosen.getOnCells()) && puzzle.getSsboxes().get(cell.ss) != null)) {
								chosen = puzzle.getSsboxes().get(cell.ss);
								orientation = Orientation.Horizontal;
							}
						} else {
							chosen = puzzle.getSsboxes().get(cell.ss);
							if (chosen != null)
								orientation = Orientation.Horizontal;
							else {
								chosen = puzzle.getYaboxes().get(cell.ya);
								orientation = Orientation.Vertical;
							}
						}
					} else {
						chosen = puzzle.getSsboxes().get(cell.ss);
						if (chosen != null)
							orientation = Orientation.Horizontal;
						else {
							chosen = puzzle.getYaboxes().get(cell.ya);
							orientation = Orientation.Vertical;
						}
					}
				} else {
					// A tap on a word's first cell opens that word, with horizontal taking
					// precedence when both directions start there.
					if (puzzle.getSsboxes().get(position) != null) {
						chosen = puzzle.getSsboxes().get(position);
						orientation = Orientation.Horizontal;
					} else {
						chosen = puzzle.getYaboxes().get(position);
						orientation = Orientation.Vertical;
					}
				}

				if (highlighted != null) {
					dimm(highlighted);
				}
				// highlight replaces the highlighted field, so the old word is dimmed first while
				// the field still points to it.
				highlight(position, chosen);
				questionBar.setText(highlighted.getBoxdesc());

				if (!keyboard.isShown()) {
					keyboard.setVisibility(View.VISIBLE);
				}

				lastPosition = position;
			}

			// Tells whether a position is one of the word's cells.
			boolean isInit(int lastPosition, int[] onCells) {
				for (int i = 0; i < onCells.length; i++) {
					if (lastPosition == onCells[i]) {
						return true;
					}
				}
				return false;
			}
		});

		// Every touchable in the keyboard gets a handler by id; the ids not matched below are
		// letter keys, whose button text is written into the grid.
		for (View button : keyboard.getTouchables()) {
			switch (button.getId()) {
			case R.id.keyboard_dell:
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View button) {
						if (lastPosition != -1) {
							((TextView) ((RelativeLayout) ((Cell) boxes.getItemAtPosition(lastPosition))
									.getCellLayout()).getChildAt(0)).setText("");
							cells.get(lastPosition).setCurrentValue("");

							// Deleting steps back one cell unless the selection is on the word's
							// first cell. Example: horizontal word {18,19,20} with the selection
							// on 20 clears 20 and moves to 19; on 18 it only clears.
							if (lastPosition > highlighted.getOnCells()[0]) {
								((Cell) boxes.getItemAtPosition(lastPosition)).getCellLayout().setBackgroundResource(
										R.color.game_highlighted);

								lastPosition = (orientation == Orientation.Horizontal ? (lastPosition - 1)
										: (lastPosition - 9));
								((Cell) boxes.getItemAtPosition(lastPosition)).getCellLayout()
										.setBackgroundResource(R.color.game_selected);
								highlighted.doHighlight(lastPosition);
							}

						}
					}
				});
				break;
			case R.id.keyboard_prevq:
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View button) {
						changeQuestion(false);
					}
				});
				break;
			case R.id.keyboard_nextq:
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View button) {
						changeQuestion(true);
					}
				});
				break;
			case R.id.keyboard_question_bar:
				break;
			default:
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View button) {
						if (lastPosition != -1) {
							((TextView) ((RelativeLayout) ((Cell) boxes.getItemAtPosition(lastPosition)).getCellLayout())
									.getChildAt(0)).setText(((Button) button).getText());
							cells.get(lastPosition).setCurrentValue(((Button) button).getText() + "");

							// Typing advances unless the selection is on the word's last cell.
							// Example: vertical word {2,11,20} with the selection on 11 writes the
							// letter and moves to 20, 9 positions on.
							if (lastPosition < highlighted.getOnCells()[highlighted.getOnCells().length - 1]) {
								((Cell) boxes.getItemAtPosition(lastPosition)).getCellLayout().setBackgroundResource(
										R.color.game_highlighted);

								lastPosition = (orientation == Orientation.Horizontal ? (lastPosition + 1)
										: (lastPosition + 9));
								((Cell) boxes.getItemAtPosition(lastPosition)).getCellLayout()
										.setBackgroundResource(R.color.game_selected);
								highlighted.doHighlight(lastPosition);
							}

						}
					}
				});
			}
		}

		gameLayout.setFocusableInTouchMode(true);
		gameLayout.requestFocus();
		gameLayout.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back first hides the keyboard; only a second press leaves the game. Returning
				// true consumes the key so the activity does not handle it again.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyboard.isShown()) {
						keyboard.setVisibility(View.GONE);
					} else {
						((MainActivity) getActivity()).findViewById(R.id.actionBar).setVisibility(View.VISIBLE);
						getActivity().getSupportFragmentManager().popBackStackImmediate();
					}
					return true;
				} else {
					return false;
				}
			}
		});

		// The start date is set once, on the first opening; a resumed puzzle keeps its first start
		// and its saved clock text.
		if (puzzle.getStartDate().equals(""))
			puzzle.setStartDate(Utils.getCurrentDate());
		time.setText(puzzle.getTime());
		startTime(time);
		return gameLayout;
	}

	/**
	 * Shows the finish tip next to the finish button and removes it after 4000 ms; tapping it
	 * turns the tip off for later games.
	 */
	public void addToolTipView() {
		ToolTip toolTip = new ToolTip()
				.withText(JalrefenApplication.getMainActivity().getString(R.string.game_finish_tip))
				.withColor(getResources().getColor(R.color.gray_jalrefen_menu_border))
				.withTextColor(getResources().getColor(R.color.red_jalrefen))
				.withAnimationType(ToolTip.AnimationType.FROM_TOP).withShadow();
		mToolTipView = mToolTipFrameLayout.showToolTipForView(toolTip, finishButton);
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mToolTipView.remove();
			}
		}, 4000);
		mToolTipView.setOnToolTipViewClickedListener(new ToolTipView.OnToolTipViewClickedListener() {

			@Override
			public void onToolTipViewClicked(ToolTipView view) {
				SharedPreferences.Editor editor = JalrefenUtils.getPrefs().edit();
				editor.putBoolean("finishTip", false);
				editor.commit();
			}
		});
	}

	/**
	 * Stores the shown clock text in the puzzle before saving, so a later opening resumes from
	 * that time. The puzzle is saved under its publication date plus type, and the key with the
	 * "_TEMP" suffix is deleted.
	 */
	public void onDestroyView() {
		puzzle.setTime("" + ((TextView) gameLayout.findViewById(R.id.game_time)).getText());
		FileCache fileCache = FileCache.getInstance();
		fileCache.savePuzzlesJSON(Crosswords.createCrosswordJSON(puzzle, cells), puzzle.getPubDate()+""+puzzle.getType().toString());
		fileCache.deletePuzzleJSON(puzzle.getPubDate()+""+puzzle.getType().toString()+"_TEMP");
		timer.cancel();
		// Clears the highlight state on the word so it is not kept when the puzzle is saved.
		if (highlighted != null)
			dimm(highlighted);
		super.onDestroyView();
	}

	/**
	 * Asks the puzzle for the next or previous word in the current direction; -1 leaves everything
	 * as it is. Otherwise the selection moves to the first cell of that word and the keyboard is
	 * shown.
	 */
	public void changeQuestion(final boolean isNext) {
		if (highlighted == null)
			return;
		int nextQ = puzzle.nextQuestion(highlighted.getBoxnumber(), orientation, isNext);
		if (nextQ != -1) {
			dimm(highlighted);
			if (orientation == Orientation.Horizontal) {
				lastPosition = puzzle.getSsboxes().get(nextQ).getBoxnumber();
				highlighted = puzzle.getSsboxes().get(nextQ);
			} else {
				lastPosition = puzzle.getYaboxes().get(nextQ).getBoxnumber();
				highlighted = puzzle.getYaboxes().get(nextQ);
			}
			highlight(lastPosition, highlighted);
			questionBar.setText(highlighted.getBoxdesc());
			if (!keyboard.isShown()) {
				keyboard.setVisibility(View.VISIBLE);
			}
		} else {
			Log.d("FragmentGame", "nothing is changed.");
		}
	}

	/**
	 * Sets the word as highlighted and marks the given position in it. The selected cell gets
	 * game_selected and the word's other cells get game_highlighted.
	 */
	public void highlight(int position, Word chosen) {
		highlighted = chosen;
		int[] onCells = highlighted.getOnCells();

		highlighted.doHighlight(position);

		for (int i = 0; i < onCells.length; i++) {
			if (onCells[i] != position) {
				((Cell) boxes.getItemAtPosition(onCells[i])).getCellLayout().setBackgroundResource(
						R.color.game_highlighted);
			} else {
				((Cell) boxes.getItemAtPosition(onCells[i])).getCellLayout().setBackgroundResource(
						R.color.game_selected);

			}
		}
	}

	/**
	 * Takes the word as a parameter rather than the field, so callers can clear the old word
	 * before highlighting a new one; all its cells go back to white.
	 */
	public void dimm(Word highlighted) {
		int[] onCells = highlighted.getOnCells();
		highlighted.removeHighlight();

		for (int i = 0; i < onCells.length; i++) {
			((Cell) boxes.getItemAtPosition(onCells[i])).getCellLayout().setBackgroundResource(R.color.white);
		}
	}

	/**
	 * Ticks every 1000 ms with no initial delay, parsing the mm:ss text and writing it back on the
	 * UI thread. Example: "05:59" becomes "06:00". Minutes are not wrapped, so they can pass 99
	 * and print with more digits.
	 */
	private void startTime(final TextView time) {
		timer = new Timer();
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						String arr[] = ((String) time.getText()).split(":");
						int min = Integer.parseInt(arr[0]);
						int sec = Integer.parseInt(arr[1]);
						sec++;
						if (sec == 60) {
							sec = 0;
							min++;
						}
						Formatter formatter = new Formatter();
						time.setText(formatter.format("%02d:%02d", min, sec).toString());
						formatter.close();
					}
				});
			}
		}, 0, 1000);

	}

	/**
	 * Serves the Cell objects from the shared SparseArray by grid position.
	 */
	public class PuzzleAdapter extends BaseAdapter {

		Puzzle current;
		SparseArray<Cell> cells;

		public PuzzleAdapter(Puzzle puzzle, Activity mActivity, SparseArray<Cell> cells) {
			this.current = puzzle;
			this.cells = cells;
			// Link every cell to the first cell of the horizontal and vertical word it belongs to
			for (int i = 0; i < current.getSsboxes().size(); i++) {
				Word temp = current.getSsboxes().valueAt(i);
				for (int cellNo : temp.getOnCells()) {
					cells.get(cellNo).ss = temp.getOnCells()[0];
				}
			}
			for (int i = 0; i < current.getYaboxes().size(); i++) {
				Word temp = current.getYaboxes().valueAt(i);
				for (int cellNo : temp.getOnCells()) {
					cells.get(cellNo).ya = temp.getOnCells()[0];
				}
			}
		}

		public int getCount() {
			// Fixed 9 by 16 grid, 144 positions, matching the 9 columns set on the GridView.
			return 9 * 16;
		}

		public Object getItem(int i) {
			return cells.get(i);
		}

		public long getItemId(int i) {
			return i;
		}

		public View getView(int i, View v, ViewGroup vg) {
			// Returns the layout held by the Cell itself and ignores the recycled view, so each
			// position always shows its own cell and the letters stored in it.
			return cells.get(i).getCellLayout();
		}

	}

}
