/*
 * Lets a signed-in user search bank branches by keyword and pick one, returning it to the caller.
 * Either the keyboard's search action or the search button sends the keyword, plus the bankId from
 * the starting intent, to HandBrushHttpEngine. The reply arrives in onReceivedData and is posted
 * to the handler, which refills the shared mBanks list and refreshes the adapter. Tapping a row
 * finishes the screen with RESULT_OK and the chosen BranchData.
 */
package com.ixnezo.shoushua.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.Util;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.adapter.BranchAdapter;
import com.ixnezo.shoushua.data.BranchData;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.xiumin.shoushua.R;

import java.util.ArrayList;
import java.util.List;

public class SearchBankActivity extends BaseActionBarActivity implements TextView.OnEditorActionListener, HttpEngine.DataListener {
    private SearchBankActivity context = this;

    private EditText mET_Search;
    private ListView mLV_Banks;
    /**
     * Backing list shared by the adapter, the row click handler and the handler. It is changed in
     * place so the adapter keeps the same reference.
     */
    private List<BranchData> mBanks;

    private BranchAdapter bankAdapter;
    private UserData userData;
    private Button mBtn_Cancel;
    /**
     * Branch filter read from the launching intent's "bankId" extra and passed with both search
     * calls; it is null when the extra is absent.
     */
    private String bankId;
    private LinearLayout prent_ll;
    private ImageView return_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_bank_layout);
        initView();
        init();
        bankId = getIntent().getStringExtra("bankId");
    }

    private void init() {
        userData = HandBrushHttpEngine.getInstance().getUserData();
        // Without a valid signed-in account the screen closes, and the return skips the list and
        // adapter setup below.
        if (!HandBrushUtil.checkAccountSign(SearchBankActivity.this, userData)) {
            finish();
            return;
        }

        initView();
        mBanks = new ArrayList<>();

        bankAdapter = new BranchAdapter(this, mBanks);
        mLV_Banks.setAdapter(bankAdapter);
        mLV_Banks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes mBanks by the row id, not the position, so this relies on the adapter
                // reporting each row's position as its id.
                BranchData bankEntity = mBanks.get((int) id);
                // Reuses the launching intent as the result, so the caller gets its own extras
                // back plus the chosen branch, keyed by the BranchData class name.
                setResult(RESULT_OK, getIntent().putExtra(BranchData.class.getName(), bankEntity));
                finish();
            }
        });
    }

    private void initView() {

        mLV_Banks = (ListView) findViewById(R.id.bank_list);
        mET_Search = (EditText) findViewById(R.id.search_edit);
        mET_Search.setOnEditorActionListener(this);
        prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        fullScreen(this, prent_ll);
        NoticeUtils.setStatusTextColor(true, this);

        return_btn = (ImageView) findViewById(R.id.return_btn);
        return_btn.setOnClickListener(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Every space character is removed before searching, so "a b c" is sent as "abc".
            String keyWord = v.getText().toString().replace(" ", "");
            HandBrushHttpEngine.getInstance().searchBank(context, keyWord, bankId);
        }

        // Returning true consumes every editor action, including non-search ones, so the
        // keyboard's default handling never runs.
        return true;
    }


    private final int FILL_LIST = 1;
    /**
     * Bound to the thread that constructs the activity, so the list and adapter change on that
     * thread whichever thread delivers the network reply.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FILL_LIST:
                    ArrayList<BranchData> bankEntities = msg.getData().getParcelableArrayList("data");
                    // Replaces rather than appends, so each search shows only its latest results.
                    mBanks.clear();
                    mBanks.addAll(bankEntities);
                    bankAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);


        switch (v.getId()) {
            case R.id.return_btn:
               finish();
                break;
            case R.id.search_btn:
                String keyWord = mET_Search.getText().toString().replace(" ", "");
                HandBrushHttpEngine.getInstance().searchBank(context, keyWord, bankId);
                break;
        }

    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        // errorId 1 is treated as a lost connection, and handling stops before any result check.
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
            return;
        }
        // Only apiId 12 replies are handled; a null body there means the server could not be
        // reached.
        if (apiId == 12) {
            if (object != null) {
                ArrayList<BranchData> bankEntities = (ArrayList<BranchData>) object;

                Message msg = new Message();
                msg.what = FILL_LIST;
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("data", bankEntities);
                msg.setData(bundle);
                handler.sendMessage(msg);

                // The keyboard is hidden only after a non-null result list.
                Util.hideSoftKeyBoard(context);
            } else {
                UtilDialog.showNormalToast(com.velvovik.library.R.string.tip_connect_server_failed);
            }
        }
    }

    @Override
    public void onRequestStart(int apiId) {
        UtilDialog.showDialogLoading(this, "正在搜索", null, true);
    }

    @Override
    public void onRequestEnd(int apiId) {
        UtilDialog.dismissLoadingDialog(this);
    }
}
