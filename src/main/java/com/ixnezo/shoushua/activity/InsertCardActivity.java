/*
 * Adds a credit card from a card number, a holder name and an issuing bank picked from a
 * server-supplied list. init checks the account, then requests the bank list, which comes back in
 * onReceivedData under apiId 5. That list is stored in banks and wrapped in one BankAdapter, which
 * backs both the spinner and the picker dialog opened from bank_tv. Picking a bank fills the
 * bank-name field and bankId. The next button validates the three inputs and sends insertcardinfo.
 * A response under apiId 49 with result code 0 returns RESULT_OK to the caller and closes the
 * screen.
 */
package com.ixnezo.shoushua.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.adapter.BankAdapter;
import com.ixnezo.shoushua.data.BankEntity;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.xiumin.shoushua.R;

import java.util.List;

public class InsertCardActivity extends BaseActionBarActivity implements View.OnClickListener, HttpEngine.DataListener {
    private ImageView return_btn;
    private EditText credit_cardnum;    //信用卡卡号
    private EditText credit_name;       //持卡人姓名
    private TextView credit_bankname;   //发卡银行名称
    private Button insert_next;         //下一步
    private UserData userData;
    private List<BankEntity> banks;
    private BankAdapter adapter;
    private Spinner bankSpinners;
    /**
     * Set only when a bank is picked in the dialog, and sent with the card as the bank identifier.
     */
    private String bankId;
    private TextView bank_tv;
    private String cardNum;
    private String cardName;
    private String cardBankName;
    private LinearLayout prent_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert_card);
        initView();
        init();
    }

    private void init() {
        userData = HandBrushHttpEngine.getInstance().getUserData();
        // If the account check fails, the screen closes before the bank list is requested or any
        // click listener is set.
        if (!HandBrushUtil.checkAccountSign(this, userData)) {
            finish();
            return;
        }
        bankSpinners = (Spinner) findViewById(R.id.banks_sp);
        bank_tv = (TextView) findViewById(R.id.bank_tv);
        HandBrushHttpEngine.getInstance().getBanks(this);
        credit_cardnum = (EditText) findViewById(R.id.credit_num);
        credit_name = (EditText) findViewById(R.id.credit_name);
        credit_bankname = (TextView) findViewById(R.id.credit_bankname);
        insert_next = (Button) findViewById(R.id.huankuan_next);
        insert_next.setOnClickListener(this);
        bank_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bank_tv:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                // The dialog reuses the adapter built from the bank list, so the tapped index
                // which points to the same entry in banks.
                builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //获取所选的值
                        BankEntity entity = banks.get(which);
                        // The visible name is what the next button checks, while the head-office
                        // number goes into the request.
                        credit_bankname.setText(entity.getBankHeadOfficeName());
                        bankId = entity.getBankHeadOfficeNum();
                    }
                });
                builder.setCancelable(true);
                builder.create().show();
                break;
            case R.id.huankuan_next:
                cardNum = credit_cardnum.getText().toString();
                if (TextUtils.isEmpty(cardNum)) {
                    UtilDialog.showNormalToast("信用卡号不能为空！");
                    return;
                }
                cardName = credit_name.getText().toString();
                if (TextUtils.isEmpty(cardName)) {
                    UtilDialog.showNormalToast("持卡人姓名不能为空！");
                    return;
                }
                cardBankName = credit_bankname.getText().toString();
                // This field gets its text when a bank is chosen in the dialog, so an empty name
                // means no bank has been picked.
                if (TextUtils.isEmpty(cardBankName)) {
                    UtilDialog.showNormalToast("银行不能为空！");
                    return;
                }
                // Uses type "2" and sends empty strings for the phone, CVV, expiry and ID-card
                // slots. InsertNoCard uses the same call with type "1" and fills those slots.
                HandBrushHttpEngine.getInstance().insertcardinfo(this, userData.getSaruNum(), "2", "", "",
                        cardNum, "",
                        bankId, cardName, "");
                break;
        }
    }


    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
            return;
        }
        switch (apiId) {
            // apiId 5 carries the bank list; a null result shows a toast and leaves banks and
            // adapter unchanged.
            case 5:
                if (object != null) {
                    banks = (List<BankEntity>) object;
                    adapter = new BankAdapter(this, banks);
                    bankSpinners.setAdapter(adapter);
                } else {
                    UtilDialog.showNormalToast("连接服务器失败！");
                    return;
                }
                break;
            case 49:
                if (object != null) {
                    // This local hides the userData field; the response reuses the UserData type
                    // only for its result code and message.
                    UserData userData = (UserData) object;
                    // Result code 0 means the card was added. The server message is shown in both
                    // branches, and only success closes the screen.
                    if (userData.getResultCode() == 0) {
                        UtilDialog.showNormalToast(userData.getErrorMsg());
                        // Returning RESULT_OK with the launching intent tells the calling screen
                        // that a card was added.
                        setResult(RESULT_OK, getIntent());
                        finish();
                    } else {
                        UtilDialog.showNormalToast(userData.getErrorMsg());
                    }
                } else {
                    UtilDialog.showNormalToast("连接服务器失败");
                }
                break;
        }
    }

    @Override
    public void onRequestStart(int i) {

    }

    @Override
    public void onRequestEnd(int i) {

    }

    /**
     * Called before init so the full-screen layout and back button work even if init closes the
     * screen early.
     */
    private void initView() {
        prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        fullScreen(this, prent_ll);
        NoticeUtils.setStatusTextColor(true, this);
        return_btn = (ImageView) findViewById(R.id.return_btn);
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
