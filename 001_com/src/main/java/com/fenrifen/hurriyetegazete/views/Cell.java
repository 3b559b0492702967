/*
 * Base class for puzzle grid cells. The constructor stores the cell's current value and then
 * builds its view through the subclass's createLayout, which getCellLayout returns.
 */
package com.fenrifen.hurriyetegazete.views;

import android.app.Activity;
import android.view.View;

import com.fenrifen.hurriyetegazete.models.Puzzle;

public abstract class Cell {
	public int ss = -1;
	public int ya = -1;
	protected String currentValue = "";
	
	private View cellLayout;
	
	public Cell(int ID, String answers, Puzzle puzzle, String currentValue, Activity mActivity) {
		// Assigned before createLayout so subclasses can read it there; subclass fields are still
		// unset at that point.
		this.currentValue = currentValue;
		cellLayout = createLayout(ID, answers, puzzle, mActivity);
	}
	
	public View getCellLayout() {
		return cellLayout;
	}

	public void setCurrentValue(String currentValue) {
		this.currentValue = currentValue;
	}

	public String getCurrentValue() {
		return this.currentValue;
	}

	public abstract View createLayout(int ID, String answers, Puzzle puzzle, Activity mActivity);
}
