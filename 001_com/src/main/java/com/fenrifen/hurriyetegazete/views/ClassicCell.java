/*
 * Builds a square view for a cell of a nine-column puzzle grid. An 'x' at column ID%9 of answers
 * gives a plain black cell with view id -1. Any other character gives a white cell that shows the
 * current letter. When the puzzle's ss or ya map has an entry for ID, that entry's box number
 * appears in the cell's top-left corner.
 */
package com.fenrifen.hurriyetegazete.views;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrifen.hurriyetegazete.models.Puzzle;

public class ClassicCell extends Cell {
	/**
	 * This field is assigned only after super returns, so it is still null while createLayout
	 * runs; createLayout uses its parameter instead.
	 */
	Puzzle puzzle;
	
	public ClassicCell(int ID, String answers, Puzzle puzzle, String currentValue, Activity mActivity) {
		super(ID, answers, puzzle, currentValue, mActivity);
		this.puzzle = puzzle;
	}
	
	@Override
	public View createLayout(int ID, String answers, Puzzle puzzle, Activity mActivity) 
	{
		AbsListView.LayoutParams gl = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
		RelativeLayout cellLayout = new RelativeLayout(mActivity);
		cellLayout.setLayoutParams(gl);

		if (answers.charAt(ID % 9) == 'x') {
			// An empty view whose height is forced to its measured width, so the black cell stays
			// square.
			View black = new View(mActivity) {
				@Override
				protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
					int w = getMeasuredWidth();
					setMeasuredDimension(w, w);
				}
			};

			cellLayout.setBackgroundColor(Color.BLACK);
			cellLayout.setLayoutParams(gl);
			cellLayout.addView(black);
			cellLayout.setId(-1);
		} else {
			TextView letter = new TextView(cellLayout.getContext()) {
				@Override
				protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
					int w = getMeasuredWidth();
					setMeasuredDimension(w, w);
				}
			};
			
			letter.setId(ID);
			letter.setLayoutParams(gl);
			letter.setText(currentValue);
			letter.setGravity(Gravity.CENTER);
			letter.setTextSize(20);
			letter.setTextColor(Color.BLACK);
			cellLayout.addView(letter);

			if (puzzle.getSsboxes().get(ID) != null || puzzle.getYaboxes().get(ID) != null) {
				TextView qNum = new TextView(cellLayout.getContext());
				
				int qNumber;
	
				// When both maps hold an entry for this cell, the ss box number is shown.
				if (puzzle.getSsboxes().get(ID) != null) {
					qNumber = puzzle.getSsboxes().get(ID).getBoxnumber();
				} else {
					qNumber = puzzle.getYaboxes().get(ID).getBoxnumber();
				}
				
				qNum.setLayoutParams(gl);
				
				// The number view is transparent and full-size, so it overlays the letter with the
				// number in the top-left corner.
				qNum.setBackgroundColor(Color.TRANSPARENT);
				qNum.setGravity(Gravity.TOP | Gravity.LEFT);
				qNum.setTextSize(10);
				qNum.setText(Integer.toString(qNumber));
				cellLayout.addView(qNum);
			}
			
			cellLayout.setBackgroundColor(Color.WHITE);
			cellLayout.setId(ID);
		}

		return cellLayout;
	}

}
