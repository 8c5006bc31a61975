/*
 * Bank list adapter that shows each BankEntity by its head office name, using TextListAdapter for
 * the rows.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;

import com.ixnezo.shoushua.data.BankEntity;

import java.util.List;

/**
 * 银行(总行)列表
 */

public class BankAdapter extends TextListAdapter<BankEntity> {

	public BankAdapter(Context context, List<BankEntity> mDatas) {
		super(context, mDatas);
	}

	/**
	 * The position argument is not used; each row shows only the entity's name.
	 */
	@Override
	protected String getText(BankEntity item, int position) {
		return item.getBankHeadOfficeName();
	}
}
