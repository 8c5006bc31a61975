/*
 * Lists common questions as numbered one-line text rows.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;

import com.ixnezo.shoushua.data.HelpData;

import java.util.ArrayList;

/**
 * 常见问题列表(只显示问题，点击后显示答案)
 */

public class CustomerHelpAdapter extends TextListAdapter<HelpData> {

	public CustomerHelpAdapter(Context context, ArrayList<HelpData> mDatas) {
		super(context, mDatas);
	}

	@Override
	protected String getText(HelpData item, int position) {
		// Numbering starts from one, so position 0 shows "1、" followed by the question text.
		return (position + 1) + "、" + item.getQaQuestion();
	}
}
