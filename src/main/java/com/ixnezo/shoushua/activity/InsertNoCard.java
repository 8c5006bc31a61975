/*
 * Adds a credit card with full details: number, expiry, CVV, phone, ID-card number and holder
 * name. Name, phone and ID card come prefilled from the launching intent's "name", "phone" and
 * "idCard" extras. A TextWatcher regroups the card number into blocks of four with spaces, and two
 * spinners set the expiry month and year. Submit strips and validates the inputs, then sends
 * insertcardinfo with type "1". The submit button stays disabled from onRequestStart to
 * onRequestEnd. The apiId 49 response is handled as in InsertCardActivity: result code 0 returns
 * RESULT_OK and closes the screen.
 */
package com.ixnezo.shoushua.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.xiumin.shoushua.R;

import java.util.Arrays;
import java.util.List;

public class InsertNoCard extends BaseActionBarActivity implements HttpEngine.DataListener {
    private EditText mET_CreditNum;
    private Spinner monthSp1;
    private Spinner yearSp1;
    private ArrayAdapter adapter;
    private ArrayAdapter adapterYear;
    private String money;
    private UserData userData;
    private LinearLayout remember_cardinfo;
    private Button nocardSubmit;
    private EditText nocardMonth;
    private EditText nocardYear;
    private EditText nocardCvv;
    private EditText nocard_idCard1;
    private EditText nocard_name1;
    private EditText nocardPhoneNum;
    /**
     * Default expiry parts sent until a spinner reports a selection; with these defaults the
     * expiry sent is "1001".
     */
    private String month = "01";
    private String year = "10";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert_no_card);
        getSupportActionBar().show();
        setTitle("添加信用卡");
        init();
    }

    private void init() {
        String name = getIntent().getStringExtra("name");
        String phone = getIntent().getStringExtra("phone");
        String idCard = getIntent().getStringExtra("idCard");
        userData = HandBrushHttpEngine.getInstance().getUserData();
        // If the account check fails, the screen closes before any view is looked up or any
        // listener is attached.
        if (!HandBrushUtil.checkAccountSign(this, userData)) {
            finish();
            return;
        }
        nocard_idCard1 = (EditText) findViewById(R.id.nocard_idCard1);
        nocard_name1 = (EditText) findViewById(R.id.nocard_name1);
        mET_CreditNum = (EditText) findViewById(R.id.credit_num_edit11);
        nocardMonth = (EditText) findViewById(R.id.nocard_month1);
        nocardYear = (EditText) findViewById(R.id.nocard_year1);
        nocardCvv = (EditText) findViewById(R.id.nocard_cvv1);
        monthSp1 = (Spinner) findViewById(R.id.month_sp11);
        yearSp1 = (Spinner) findViewById(R.id.year_sp11);
        nocardPhoneNum = (EditText) findViewById(R.id.nocard_phoneNum1);
        nocardSubmit = (Button) findViewById(R.id.nocard_insert);
        nocardPhoneNum.setText(phone);
        nocard_idCard1.setText(idCard);
        nocard_name1.setText(name);
        mET_CreditNum.addTextChangedListener(new TextWatcher() {//监控输入框

            private char[] tempChar;
            // Length before the edit, compared in onTextChanged to skip edits that keep the length
            // the same.
            int beforeTextLength = 0;
            int onTextLength = 0;
            // Set only for an edit that should be reformatted. It also stops the reformat's own
            // setText from reformatting again.
            boolean isChanged = false;

            // Cursor position, kept across the reformat and shifted by the number of spaces added.
            int location = 0;//记录光标的位置
            // Holds a copy of the current text. It is rebuilt on every edit and then stripped and
            // re-spaced in afterTextChanged.
            private StringBuffer buffer = new StringBuffer();
            // Number of spaces before the edit, compared with the spaces after reformatting to
            // move the cursor.
            int konggeNumberB = 0;


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        konggeNumberB++;
                    }
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                onTextLength = s.length();
                buffer.append(s.toString());
                // Reformats only when the length changed and is above 3, so the first four digits
                // never get a space. When setText runs inside afterTextChanged, isChanged is still
                // true, so this falls to the else branch and the nested afterTextChanged does
                // nothing.
                if (onTextLength != beforeTextLength && onTextLength > 3 && !isChanged) {
                    isChanged = true;
                } else {
                    isChanged = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {

                    location = mET_CreditNum.getSelectionEnd();
                    int index = 0;
                    // First removes every space, so the regrouping always starts from the bare
                    // digits whatever the spacing was.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    index = 0;
                    int konggeNumberC = 0;
                    while (index < buffer.length()) {
                        // Spaces go at 4, 9, 14 and 19 because each inserted space shifts the next
                        // group by one. Example: "1234567890" gets a space at 4, giving "1234
                        // 567890", then at 9, giving "1234 5678 90". That is 2 spaces, and index
                        // 14 is never reached.
                        if ((index == 4 || index == 9 || index == 14 || index == 19)) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }

                    // If the edit created more spaces than there were before, the cursor moves
                    // right by the difference. For example, typing a fifth digit turns 0 spaces
                    // into 1 and moves the cursor one place.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Clamps the cursor into the new text so setSelection stays within range after
                    // deletions.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    // Replacing the text fires this watcher again; the guard described in
                    // onTextChanged keeps that pass from reformatting.
                    mET_CreditNum.setText(str);
                    Editable etable = mET_CreditNum.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }

            }
        });
        //Spinner选择月份适配器
        List<String> listMonth = Arrays.asList(getResources().getStringArray(R.array.month));
        // Month choices come from the month string-array resource; the selection is stored in
        // month and shown in nocardMonth.
        adapter = new ArrayAdapter(InsertNoCard.this, android.R.layout.simple_spinner_item, listMonth);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthSp1.setAdapter(adapter);
        monthSp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                month = String.valueOf(adapter.getItem(arg2));
                nocardMonth.setText(month);
                arg0.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                DebugFlag.logBugTracer("NONE");
                arg0.setVisibility(View.VISIBLE);
            }
        });
        //Spinner选择年份适配器
        List<String> listYear = Arrays.asList(getResources().getStringArray(R.array.year));
        // Year choices come from the year string-array resource; the selection is stored in year
        // and shown in nocardYear.
        adapterYear = new ArrayAdapter(InsertNoCard.this, android.R.layout.simple_spinner_item, listYear);
        adapterYear.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSp1.setAdapter(adapterYear);
        yearSp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                year = String.valueOf(adapterYear.getItem(arg2));
                nocardYear.setText(year);
                arg0.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                DebugFlag.logBugTracer("NONE");
                arg0.setVisibility(View.VISIBLE);
            }
        });
        nocardSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Removes the display spaces so only the digits are sent.
                String creditNum = mET_CreditNum.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(creditNum)) {
                    UtilDialog.showNormalToast("信用卡号不可为空！");
                    return;
                }
                String cvv2 = nocardCvv.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(cvv2)) {
                    UtilDialog.showNormalToast("cvv2 不可为空！");
                    return;
                }
                String phoneNum = nocardPhoneNum.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(phoneNum)) {
                    UtilDialog.showNormalToast("手机号不可为空！");
                    return;
                }
                // ID card and name are trimmed only at their ends, so a name with inner spaces
                // keeps them.
                String idCard = nocard_idCard1.getText().toString().trim();
                if (TextUtils.isEmpty(idCard)) {
                    UtilDialog.showNormalToast("身份证号码不可为空！");
                    return;
                }
                String name = nocard_name1.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    UtilDialog.showNormalToast("姓名不可为空！");
                    return;
                }
                // Expiry is sent as year followed by month, e.g. year "10" and month "01" give
                // "1001"; the bank slot is left empty.
                HandBrushHttpEngine.getInstance().insertcardinfo(InsertNoCard.this, userData.getSaruNum(), "1", phoneNum, cvv2,
                        creditNum, year + month,
                        "", name, idCard);

            }
        });
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
            return;
        }
        switch (apiId) {
            case 49:
                if (object != null) {
                    UserData userData = (UserData) object;
                    // Result code 0 means the card was added; the server message is shown either
                    // way, and only success closes the screen.
                    if (userData.getResultCode() == 0) {
                        UtilDialog.showNormalToast(userData.getErrorMsg());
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
    public void onRequestStart(int apiId) {
        // Disabling submit for the duration of a request stops repeated taps from sending the card
        // twice.
        nocardSubmit.setEnabled(false);
    }

    @Override
    public void onRequestEnd(int apiId) {
        nocardSubmit.setEnabled(true);
    }
}
