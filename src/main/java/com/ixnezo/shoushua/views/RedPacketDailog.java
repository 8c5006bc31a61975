/*
 * Builds the red-packet dialog from the red_packet layout, showing a name line above an open
 * button and an optional close button. Builder setters only store values; create() inflates the
 * layout and scales the background, button and name positions against a 750-unit design width
 * using Constants.displayWidth. It then sets the name text and connects each shown button to its
 * stored listener. Stored values are read once in create(), while listener fields are read at
 * click time.
 */
package com.ixnezo.shoushua.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnezo.shoushua.utils.Constants;
import com.xiumin.shoushua.R;

public class RedPacketDailog extends Dialog {


	public RedPacketDailog(Context context) {
		super(context);
	}

	public RedPacketDailog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String name;
		private String closeButtonText;
		private String openButtonText;
		private Button close;
		private Button red_page;
		private ImageView red_packet_bg;
		private OnClickListener closeButtonClickListener, openButtonClickListener;
		private String money;

		private TextView red_packet_name;
		public Builder(Context context, int themes) {
			this.context = context;
		}

		public Builder setName(int name) {
			this.name = (String) context.getText(name);
			return this;
		}

		public Builder setName(String name) {
			this.name = name;
			return this;
		}

		/**
		 * Close text decides visibility: null text hides the close button in create(), and its
		 * listener is then never attached.
		 */
		public Builder setCloseButton(int closeButtonText, OnClickListener listener) {
			this.closeButtonText = (String) context.getText(closeButtonText);
			this.closeButtonClickListener = listener;
			return this;
		}

		public Builder setCloseButton(String closeButtonText, OnClickListener listener) {
			this.closeButtonText = closeButtonText;
			this.closeButtonClickListener = listener;
			return this;
		}
		public Builder setOpenButton(int openButtonText, OnClickListener listener) {
			this.openButtonText = (String) context.getText(openButtonText);
			this.openButtonClickListener = listener;
			return this;
		}

		public Builder setOpenButton(String openButtonText, OnClickListener listener) {
			this.openButtonText = openButtonText;
			this.openButtonClickListener = listener;
			return this;
		}
		public RedPacketDailog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final RedPacketDailog dialog = new RedPacketDailog(context,R.style.Dialog);
			View layout = inflater.inflate(R.layout.red_packet, null);
			red_page = (Button) layout.findViewById(R.id.open_btn);
			red_packet_bg = (ImageView) layout.findViewById(R.id.red_packet_bg);
			red_packet_name = (TextView) layout.findViewById(R.id.red_packet_name);
			// Background height follows the 750:1334 design ratio. For displayWidth 750 it is
			// exactly 1334; for 1080 it is 1920.
			int bgHeight = Constants.displayWidth *1334 /750;
			red_packet_bg.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT , bgHeight));
			// Each cast to FrameLayout.LayoutParams requires the view to be a direct FrameLayout
			// child in red_packet, or it throws ClassCastException.
			FrameLayout.LayoutParams lm = (FrameLayout.LayoutParams) red_page.getLayoutParams();
			// The open button sits 645 design units down and is 150 units square. Left 300 centers
			// it, since 300 + 75 = 375 is half of 750.
			lm.setMargins((int) (Constants.displayWidth / 750.0 * 300), Constants.displayWidth *645 /750, 0, 0);
			lm.width = (int) (Constants.displayWidth / 750.0 * 150);
			lm.height = Constants.displayWidth *150 /750;
			red_page.setLayoutParams(lm);

			FrameLayout.LayoutParams lm1 = (FrameLayout.LayoutParams) red_packet_name.getLayoutParams();
			// The name spans the full width, 400 units from the top. For displayWidth 1080 that is
			// 1080*400/750 = 576 px.
			lm1.setMargins(0, Constants.displayWidth *400 /750, 0, 0);
			lm1.width = LayoutParams.MATCH_PARENT;
			lm1.height = LayoutParams.WRAP_CONTENT;
			red_packet_name.setLayoutParams(lm1);
			// A null name simply leaves the TextView empty.
			red_packet_name.setText(name);

			dialog.addContentView(layout, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			// set the open button
			if (openButtonText != null) {
				((Button) layout.findViewById(R.id.open_btn))
						.setText(openButtonText);
				// The listener is attached only when both text and listener were given. Otherwise
				// the visible button has no click callback from here.
				if (openButtonClickListener != null) {
					((Button) layout.findViewById(R.id.open_btn))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									openButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_POSITIVE);
								}
							});
				}
			} else {
				layout.findViewById(R.id.open_btn).setVisibility(View.GONE);
			}
			// set the close button
			if (closeButtonText != null) {
				// if the close button is set
				close = (Button) layout
						.findViewById(R.id.close);
				close.setText(closeButtonText);
				if (closeButtonClickListener != null) {
					((Button) layout
							.findViewById(R.id.close))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									// The close click also reports BUTTON_POSITIVE, so a shared
									// listener cannot tell the two buttons apart by this argument.
									closeButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_POSITIVE);
								}
							});
				}
			} else {
				// if the close button is not set
				layout.findViewById(
						R.id.close)
						.setVisibility(View.GONE);
			}
			// Only a shown close button is repositioned: 100 units square at left 325, top 960.
			// For 1080 this gives 144 px at left 468, top 1382.
			if (close != null) {
				FrameLayout.LayoutParams lm2 = (FrameLayout.LayoutParams) close.getLayoutParams();
				lm2.setMargins((int) (Constants.displayWidth / 750.0 * 325), Constants.displayWidth *960 /750, 0, 0);
				lm2.width = (int) (Constants.displayWidth / 750.0 * 100);
				lm2.height = Constants.displayWidth *100 /750;
				close.setLayoutParams(lm2);
			}
			// This layout replaces what addContentView added and becomes the dialog's content; the
			// caller shows the dialog.
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
