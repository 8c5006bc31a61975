/*
 * Lets the user pick a bank. The list is requested on creation and shown through BankAdapter when
 * the reply arrives, and a tap returns the chosen BankEntity to the caller as the result. A
 * loading dialog covers the request through onRequestStart and onRequestEnd.
 */
package com.ixnezo.shoushua.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.adapter.BankAdapter;
import com.ixnezo.shoushua.data.BankEntity;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.xiumin.shoushua.R;

import java.util.List;

public class BanksObtainActivity extends BaseActionBarActivity implements HttpEngine.DataListener {
    private ListView mLV_Banks;
    private List<BankEntity> banks;
    private BankAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banks_obtain);
        init();
    }

    private void init() {
        // Views are set up before the request so the reply can attach its adapter to mLV_Banks.
        initViews();
        HandBrushHttpEngine.getInstance().getBanks(this);
    }

    private void initViews() {
        getSupportActionBar().show();
        this.setTitle("银行列表");
        mLV_Banks = (ListView) findViewById(R.id.banks_list);
        mLV_Banks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match banks because the adapter is built from this same list, and taps
                // can only happen after it is set.
                BankEntity branchData = banks.get(position);
                // The chosen bank is added to the launching intent under BankEntity's class name,
                // and that intent is returned as the RESULT_OK data.
                setResult(RESULT_OK, getIntent().putExtra(BankEntity.class.getName(), branchData));
                finish();
            }
        });
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
        } else if (apiId == 5) {
            if (object != null) {
                // Relies on the engine delivering a List<BankEntity> for apiId 5.
                banks = (List<BankEntity>) object;
                adapter = new BankAdapter(this, banks);
                mLV_Banks.setAdapter(adapter);
            } else {
                UtilDialog.showNormalToast("连接服务器失败！");
            }
        }
    }

    @Override
    public void onRequestStart(int apiId) {
        UtilDialog.showDialogLoading(this, "正在获取银行列表...", null, true);
    }

    @Override
    public void onRequestEnd(int apiId) {
        UtilDialog.dismissLoadingDialog(this);
    }
}
