// Stand-in for Android-PickerView's OptionsPickerBuilder (not served): collects the look of the picker.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

	private final Context mContext;
	private final OnOptionsSelectListener mListener;
	private int mSubCalSize = 17;
	private int mSubmitColor = Color.BLUE;
	private int mCancelColor = Color.BLUE;
	private int mTextColorCenter = Color.BLACK;

	public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
		mContext = context;
		mListener = listener;
	}

	public OptionsPickerBuilder setSubCalSize(int textSizeSubmitCancel) {
		mSubCalSize = textSizeSubmitCancel;
		return this;
	}

	public OptionsPickerBuilder setSubmitColor(int textColorConfirm) {
		mSubmitColor = textColorConfirm;
		return this;
	}

	public OptionsPickerBuilder setCancelColor(int textColorCancel) {
		mCancelColor = textColorCancel;
		return this;
	}

	public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
		mTextColorCenter = textColorCenter;
		return this;
	}

	public <T> OptionsPickerView<T> build() {
		return new OptionsPickerView<T>(mContext, mListener, mSubCalSize, mSubmitColor, mCancelColor, mTextColorCenter);
	}
}
