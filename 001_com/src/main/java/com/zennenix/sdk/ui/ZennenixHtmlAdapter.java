package com.zennenix.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/** Rows of a template's description, shown as HTML with working links, white on the blurred image. */
public class ZennenixHtmlAdapter extends ArrayAdapter<String> {

	private String guid;

	public ZennenixHtmlAdapter(Context context, int listViewId, String[] objects) {
		super(context, 0, objects);
	}

	/** The template the rows belong to; each row carries it as its tag. */
	public void setGuidParameter(String guid) {
		this.guid = guid;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
		int pad = Math.round(16 * getContext().getResources().getDisplayMetrics().density);
		row.setPadding(pad, pad, pad, pad);
		row.setTextColor(Color.WHITE);
		row.setText(Html.fromHtml(getItem(position)));
		row.setMovementMethod(LinkMovementMethod.getInstance());
		row.setTag(guid);
		return row;
	}
}
