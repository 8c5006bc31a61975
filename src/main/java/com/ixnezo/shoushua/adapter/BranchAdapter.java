/*
 * Shows bank branches as one-line text rows, using each branch's name as the row text through the
 * shared text-list adapter.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;

import com.ixnezo.shoushua.data.BranchData;

import java.util.List;

/**
 * 支行列表
 */

public class BranchAdapter extends TextListAdapter<BranchData> {

	public BranchAdapter(Context context, List<BranchData> mDatas) {
		super(context, mDatas);
	}

	@Override
	protected String getText(BranchData item, int position) {
		return item.getBankBranchName();
	}
}
