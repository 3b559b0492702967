/*
 * Builds one square view for a cell of a nine-column puzzle grid. createLayout is called from the
 * Cell constructor and reads the row string answers at column ID%9. An 'x' there makes a clue cell
 * that lists the descriptions of the boxes to its right (ID+1) and below (ID+9). Any other
 * character makes a letter cell that shows the stored value, plus arrow images chosen from the
 * puzzle's ss and ya box maps at ID. Clue cells get view id -1 and letter cells get ID.
 */
package com.fenrifen.hurriyetegazete.views;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.models.Puzzle;

import java.util.ArrayList;

public class AlternateCell extends Cell {
	
	public AlternateCell(int ID, String answers, Puzzle puzzle, String currentValue, Activity mActivity) {
		super(ID, answers, puzzle, currentValue, mActivity);
	}

	@Override
	public View createLayout(int ID, String answers, Puzzle puzzle, Activity mActivity) 
	{
		RelativeLayout cellLayout;

		AbsListView.LayoutParams gl = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);

		cellLayout = new RelativeLayout(mActivity);
		cellLayout.setLayoutParams(gl);

		if (answers.charAt(ID%9) == 'x') {

			// onMeasure sets the height to the measured width, so the clue cell stays square
			// whatever height the grid gives it; the letter view below does the same.
			LinearLayout ll = new LinearLayout(mActivity) {
				@Override
				protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
					int w = getMeasuredWidth();
					setMeasuredDimension(w, w);
				}
			};
			ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			ll.setGravity(Gravity.CENTER);
			ll.setOrientation(LinearLayout.VERTICAL);
			ll.setBackgroundColor(Color.parseColor("#FEF2E2"));



			TextView firstQuestion = new TextView(ll.getContext());
			firstQuestion.setTextSize(8);
			firstQuestion.setGravity(Gravity.CENTER);
			firstQuestion.setBackgroundColor(Color.parseColor("#FEF2E2"));
			firstQuestion.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			boolean isFirstQEmpty = true;

			// The ss lookup at ID+1 is skipped when ID is in the last column, because ID+1 would
			// then be the first cell of the next row. For example, ID 17 gives (18%9)==0, so only
			// the ya map is read at 18. When both maps hold an entry, the ss description is shown.
			if ( ((ID+1)%9 != 0 && puzzle.getSsboxes().get(ID + 1) != null) || puzzle.getYaboxes().get(ID + 1) != null) {
				if ( ((ID+1)%9 != 0 && puzzle.getSsboxes().get(ID+1) != null )) {
					firstQuestion.setText( puzzle.getSsboxes().get(ID + 1).getBoxdesc());
				} else {
					firstQuestion.setText( puzzle.getYaboxes().get(ID + 1).getBoxdesc());
				}
				isFirstQEmpty = false;

				ll.addView(firstQuestion);
			}

			// Final copy so the anonymous Drawable can capture it; it is true when no first
			// description was added.
			final boolean isLineExist = isFirstQEmpty;

			TextView secondQuestion = new TextView(ll.getContext());
			// Separator line above the second question, drawn only when a first question is shown
			secondQuestion.setCompoundDrawables(null, new Drawable() {
				@Override
				public void draw(Canvas canvas) {
					if(!isLineExist) {
						// Four lines at y -2 to 1 form a band about four pixels thick and 320
						// pixels wide around the drawable's origin, drawn with the default black
						// Paint.
						for (int k = -2; k < 2; k++) {
							canvas.drawLine(-160, k, 160, k, new Paint());
						}
					}
				}

				@Override
				public void setAlpha(int i) {
				}

				@Override
				public void setColorFilter(ColorFilter colorFilter) {
				}

				@Override
				public int getOpacity() {
					return 0;
				}
			}, null, null);
			secondQuestion.setTextSize(8);
			secondQuestion.setGravity(Gravity.CENTER);
			secondQuestion.setBackgroundColor(Color.parseColor("#FEF2E2"));
			secondQuestion.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));



			if (puzzle.getSsboxes().get(ID+9) != null || puzzle.getYaboxes().get(ID+9) != null) {
				if (puzzle.getSsboxes().get(ID+9) != null ){
					secondQuestion.setText( puzzle.getSsboxes().get(ID + 9).getBoxdesc());
				}  else {
					secondQuestion.setText(  puzzle.getYaboxes().get(ID + 9).getBoxdesc());
				}

				ll.addView(secondQuestion);
			}



			cellLayout.setBackgroundColor(Color.BLACK);
			cellLayout.setLayoutParams(gl);
			cellLayout.addView(ll);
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
			letter.setGravity(Gravity.CENTER);
			letter.setTextSize(20);
			// The Cell constructor sets currentValue before it calls createLayout, so the stored
			// letter shows as soon as the view is built.
			letter.setText(currentValue);
			letter.setTextColor(Color.BLACK);
			cellLayout.setBackgroundColor(Color.WHITE);
			cellLayout.setId(ID);
			cellLayout.addView(letter);


			// Arrow size and margins scale with a tenth of the display width. On a 1080-pixel-wide
			// display w is 108, so each arrow is 36 by 36, the right arrow sits 21 down and the
			// down arrow sits 36 to the right.
			WindowManager wm = (WindowManager) mActivity.getSystemService(mActivity.getApplicationContext().WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			int w = (display.getWidth() / 10);


			// The codes collected here pick the image in the loop below: 0 is down-to-right, 1 is
			// right, 2 is right-to-down and 3 is down. t_arrow records whether code 1 was added.
			ArrayList<Integer> arrow = new ArrayList<Integer>();
			int t_arrow = -1;


			if (puzzle.getSsboxes().get(ID) != null){
				if ((ID % 9) > 0){
					arrow.add(+1);
					t_arrow = 1;
				} else {
					arrow.add(+0);
					t_arrow = 0;
				}
			}


			if (puzzle.getYaboxes().get(ID) != null)
			{
				// A ya entry gives a plain down arrow, unless the cell to the left is a clue cell
				// and no right arrow was added; then the right-to-down arrow is used. For example,
				// column 3 with 'x' at column 2 and only a ya entry yields code 2.
				if ((ID % 9) > 0 && answers.charAt((ID % 9)-1) == 'x'){
					if (t_arrow != 1){
						arrow.add(+2);
					} else {
						arrow.add(+3);
					}

				} else {
					arrow.add(+3);
				}
			}


			for(int idx = 0; idx < arrow.size(); idx++) {
				ImageView img = new ImageView(cellLayout.getContext());
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT );
				params.height = (w / 3);
				params.width = (w / 3);

				switch (arrow.get(idx)){
					case 0:
						img.setImageResource(R.drawable.puzzle_down_to_right_arrow);
						break;
					case 1://sağa
						img.setImageResource(R.drawable.puzzle_right_arrow);
						params.setMargins(0, w / 5, 0, 0);
						break;
					case 2:
						img.setImageResource(R.drawable.puzzle_right_to_down_arrow);
						break;
					case 3://aşağı
						img.setImageResource(R.drawable.puzzle_down_arrow);
						params.setMargins(w / 3, 0, 0, 0);
						break;
				}



				img.setLayoutParams(params);

				img.setPadding(2, 2 , 2, 2);
				img.setBackgroundColor(Color.TRANSPARENT);
				cellLayout.addView(img);
			}





		}

		return cellLayout;
	}

}
