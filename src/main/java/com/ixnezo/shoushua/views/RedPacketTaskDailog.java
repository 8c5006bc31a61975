/*
 * Builds a task dialog from the red_packet_task layout, showing a title, description, time, reward
 * and a three-step progress indicator. Builder setters store the texts; create() inflates the
 * layout, writes the texts and chooses the progress display from the jindu string. It then shows
 * the open button wired to its listener, or hides it. Unlike the other red-packet builders,
 * create() positions nothing by display width, leaving all sizing to the layout.
 */
package com.ixnezo.shoushua.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiumin.shoushua.R;

public class RedPacketTaskDailog extends Dialog {


	public RedPacketTaskDailog(Context context) {
		super(context);
	}

	public RedPacketTaskDailog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String closeButtonText;
		private String openButtonText;
		private Button close;
		private Button red_page;
		private ImageView red_packet_bg;
		private OnClickListener closeButtonClickListener, openButtonClickListener;

		/**
		 * Texts shown by create(). jindu is a progress string from "0" to "3" that selects which
		 * indicator steps are highlighted.
		 */
		private String title,jindu,miaoshu,shijian,jiangli;
		/**
		 * The progress widgets: text1..text3 are the step markers whose backgrounds are switched,
		 * and text11..text33 are the matching labels, filled with a count per reached step.
		 */
		private TextView taskDailog_jindu_text1,taskDailog_jindu_text2,taskDailog_jindu_text3,taskDailog_jindu_text11,
				taskDailog_jindu_text22,taskDailog_jindu_text33;

		private LinearLayout taskDailog_jindu_ll1,taskDailog_jindu_ll2;


		public Builder(Context context, int themes) {
			this.context = context;
		}
		public Builder setJiangli(int jiangli) {
			this.jiangli = (String) context.getText(jiangli);
			return this;
		}

		public Builder setJiangli(String jiangli) {
			this.jiangli = jiangli;
			return this;
		}

		/**
		 * The progress must be set before create(), which calls jindu.equals and so needs a
		 * non-null value.
		 */
		public Builder setJindu(int jindu) {
			this.jindu = (String) context.getText(jindu);
			return this;
		}

		public Builder setJindu(String jindu) {
			this.jindu = jindu;
			return this;
		}


		public Builder setShijian(int shijian) {
			this.shijian = (String) context.getText(shijian);
			return this;
		}

		public Builder setShijian(String shijian) {
			this.shijian = shijian;
			return this;
		}


		public Builder setMiaoshu(int miaoshu) {
			this.miaoshu = (String) context.getText(miaoshu);
			return this;
		}

		public Builder setMiaoshu(String miaoshu) {
			this.miaoshu = miaoshu;
			return this;
		}

		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		/**
		 * Set the Dialog title from String
		 *
		 * @param title
		 * @return
		 */
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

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
		public RedPacketTaskDailog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final RedPacketTaskDailog dialog = new RedPacketTaskDailog(context,R.style.DialogTask);
			View layout = inflater.inflate(R.layout.red_packet_task, null);
			red_page = (Button) layout.findViewById(R.id.open_btn);

			// addContentView attaches the layout first; setContentView at the end of create()
			// replaces it with the same view.
			dialog.addContentView(layout, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));


			// load custom layout
			((TextView) layout.findViewById(R.id.task_dailog_jiangli))
					.setText(jiangli);
			((TextView) layout.findViewById(R.id.task_dailog_shijian)).setText(shijian);
			((TextView) layout.findViewById(R.id.task_dailog_miaoshu)).setText(miaoshu);
			((TextView) layout.findViewById(R.id.task_dailog_title)).setText(title);
			taskDailog_jindu_ll1 = (LinearLayout) layout.findViewById(R.id.task_jindu_ll_1);
			taskDailog_jindu_ll2 = (LinearLayout) layout.findViewById(R.id.task_jindu_ll_2);
			taskDailog_jindu_text1 = (TextView) layout.findViewById(R.id.task_jindu_text1);
			taskDailog_jindu_text2 = (TextView) layout.findViewById(R.id.task_jindu_text2);
			taskDailog_jindu_text3 = (TextView) layout.findViewById(R.id.task_jindu_text3);
			taskDailog_jindu_text11 = (TextView) layout.findViewById(R.id.task_jindu_text11);
			taskDailog_jindu_text22 = (TextView) layout.findViewById(R.id.task_jindu_text22);
			taskDailog_jindu_text33 = (TextView) layout.findViewById(R.id.task_jindu_text33);
			// "0" hides both indicator rows and writes the not-finished label into
			// task_dailog_jindu. Values other than "0" to "3" match no branch and keep the
			// layout's defaults.
			if(jindu.equals("0")){
				taskDailog_jindu_ll1.setVisibility(View.GONE);
				taskDailog_jindu_ll2.setVisibility(View.GONE);
				((TextView) layout.findViewById(R.id.task_dailog_jindu)).setText("未完成");
			}else if(jindu.equals("1")){
				// For a level k from 1 to 3, the first k markers get task_num_bg and the rest
				// task_num_normal_bg. The first k labels read 1人 up to k人; for example "2"
				// highlights markers one and two and labels them 1人 and 2人.
				taskDailog_jindu_text1.setBackgroundResource(R.drawable.task_num_bg);
				taskDailog_jindu_text2.setBackgroundResource(R.drawable.task_num_normal_bg);
				taskDailog_jindu_text3.setBackgroundResource(R.drawable.task_num_normal_bg);
				taskDailog_jindu_text11.setText("1人");
			}else if(jindu.equals("2")){
				taskDailog_jindu_text1.setBackgroundResource(R.drawable.task_num_bg);
				taskDailog_jindu_text2.setBackgroundResource(R.drawable.task_num_bg);
				taskDailog_jindu_text3.setBackgroundResource(R.drawable.task_num_normal_bg);
				taskDailog_jindu_text11.setText("1人");
				taskDailog_jindu_text22.setText("2人");
			}else if(jindu.equals("3")){
				// At "3" every marker is highlighted and all three labels are set.
				taskDailog_jindu_text1.setBackgroundResource(R.drawable.task_num_bg);
				taskDailog_jindu_text2.setBackgroundResource(R.drawable.task_num_bg);
				taskDailog_jindu_text3.setBackgroundResource(R.drawable.task_num_bg);
				taskDailog_jindu_text11.setText("1人");
				taskDailog_jindu_text22.setText("2人");
				taskDailog_jindu_text33.setText("3人");
			}

			// set the open button
			if (openButtonText != null) {
				((Button) layout.findViewById(R.id.open_btn))
						.setText(openButtonText);
				// The open click passes the dialog and BUTTON_POSITIVE. If text is set but no
				// listener, the button is visible but has no callback from here.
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
				// Hidden with View.GONE, so it takes no space in the layout.
				layout.findViewById(R.id.open_btn).setVisibility(View.GONE);
			}
			// The dialog keeps the style R.style.DialogTask passed at construction; the caller
			// decides when to show it.
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
