/*
 * Fetches the customer help question list from the server and shows it in a list. Each tapped row
 * opens CustomerHelpssActivity with its question and answer. The request starts in onCreate, and
 * the reply arrives through onReceivedData, which fills the list.
 */
package com.ixnezo.shoushua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.adapter.CustomerHelpAdapter;
import com.ixnezo.shoushua.data.HelpData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

public class CommonProblemActivity extends BaseActionBarActivity implements HttpEngine.DataListener {
	/**
	 * 常见问题界面
	 * */
	private ListView common_problem_listview;
	private CustomerHelpAdapter mAdapter;
	/**
	 * Stays null until a successful reply for api 65 arrives. The item click handler indexes into
	 * it, so rows can only be tapped once the adapter has been built from this same list.
	 */
	private ArrayList<HelpData> helpData;
	private LinearLayout prent_ll;
	private ImageView return_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_problem);

		prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
		fullScreen(CommonProblemActivity.this, prent_ll);
		NoticeUtils.setStatusTextColor(true, CommonProblemActivity.this);
		return_btn = (ImageView) findViewById(R.id.return_btn);
		return_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonProblemActivity.this.finish();
			}
		});
		common_problem_listview = (ListView) findViewById(R.id.common_problem_listview);
		common_problem_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// The question and answer are passed as the extras "help1" and "help2". The list
				// position maps directly to the index in helpData, because the adapter is built
				// from this list.
				intent.putExtra("help1", helpData.get(position).getQaQuestion());
				intent.putExtra("help2", helpData.get(position).getQaAnswer());
				intent.setClass(CommonProblemActivity.this, CustomerHelpssActivity.class);
				startActivity(intent);
			}
		});
		// The engine reports back through this activity's DataListener callbacks, and the result
		// is handled in onReceivedData under api id 65.
		HandBrushHttpEngine.getInstance().customerHelp(CommonProblemActivity.this);

	}

	@Override
	public void onReceivedData(int apiId, Object object, int errorId) {
		// An errorId of 1 shows the network-disconnected dialog instead of handling the data. Any
		// other errorId goes on to the api-id dispatch.
		if (errorId == 1) {
			UtilDialog.showNetDisconnectDialog();
		} else {
			if (apiId == 65) {// 客服帮助
				if (object != null) {
					// The reply object is cast unchecked to the list type, which relies on api 65
					// always delivering an ArrayList of HelpData.
					helpData = (ArrayList<HelpData>) object;
					mAdapter = new CustomerHelpAdapter(CommonProblemActivity.this, helpData);
					common_problem_listview.setAdapter(mAdapter);
				} else {
					UtilDialog.showNormalToast("连接服务器失败！");
				}
			}
		}
	}

	/**
	 * No progress indicator is shown for this screen, so the start and end hooks do nothing.
	 */
	@Override
	public void onRequestStart(int apiId) {

	}

	@Override
	public void onRequestEnd(int apiId) {

	}

}
