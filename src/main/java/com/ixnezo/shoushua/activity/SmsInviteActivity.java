/*
 * Lets the signed-in user pick phone contacts and send them an invitation through the server.
 * onCreate runs initView first, since testGetAllContact needs the list view. It then reads every
 * phone entry from the contacts provider into SmsData items, which SmsInviteAdapter displays. The
 * checked rows are tracked in the adapter's static map from getIsSelected(), keyed by list
 * position, and checkNum is a running count of them. Submitting joins the selected names and
 * numbers into comma-separated strings for sms_push. The reply for API id 91 becomes a toast, and
 * a loading dialog covers the request.
 */
package com.ixnezo.shoushua.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.adapter.SmsInviteAdapter;
import com.ixnezo.shoushua.data.SmsData;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.ixnezo.shoushua.views.LoadingDialog;
import com.xiumin.shoushua.R;

import java.util.ArrayList;
import java.util.List;

public class SmsInviteActivity extends BaseActionBarActivity implements View.OnClickListener, HttpEngine.DataListener {

    private ListView listview;
    private SmsInviteAdapter mAdapter;
    /**
     * Contacts in query order; a position in this list is the key into the adapter's selection
     * map.
     */
    private List<SmsData> list;
    private ImageView sms_invite_select;
    private ImageView sms_invite_cancel;
    private TextView sms_invite_context;
    private Button sms_invite_submit;
    private LinearLayout all_submit;
    private LinearLayout cancle_submit;
    private LoadingDialog dialog;
    private LinearLayout prent_ll;

    private ImageView return_btn;
    //选中的人的数量
    private int checkNum;
    //用户手机号
    private String phoneNumber = "";
    //用户名称
    private String name = "";
    //用户信息
    private UserData userData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_invite);

        dialog = new LoadingDialog(SmsInviteActivity.this);

        initView();
        // Any Throwable from reading contacts, for example a SecurityException when contacts
        // permission is not granted, is printed, and the screen stays open.
        try {
            testGetAllContact();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


    /**
     * 读取所有联系人
     *
     * @throws Throwable
     */
    public void testGetAllContact() throws Throwable {
        // 使用ContentResolver查找联系人数据
        list = new ArrayList<SmsData>();
        // The query reads the phone data table, so a contact with several numbers gives one row,
        // and one SmsData, per number.
        Cursor cursor = this.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        // 遍历查询结果，获取系统中所有联系人
        while (cursor != null && cursor.moveToNext()) {

            // 查询联系人姓名
            String uname = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            // 查询联系人电话号码
            String unumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            // Rows without a number are skipped. A missing name becomes an empty string, and both
            // values are trimmed, so "  A B " is stored as "A B".
            if (unumber == null) {
                continue;
            }

            SmsData smsData = new SmsData(uname == null ? "" : uname.trim(), unumber.trim());
            list.add(smsData);

        }

        // The cast holds because list was created as an ArrayList above.
        mAdapter = new SmsInviteAdapter((ArrayList<SmsData>) list, this);

        listview.setAdapter(mAdapter);


        listview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                for (int i = 0; i < list.size(); i++) {
                    SmsInviteAdapter.getIsSelected().put(i, true);
                }
                checkNum = list.size();
                dataChanged();

            }
        });


    }

    private void dataChanged() {
        // 通知listView刷新
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {

        // The field keeps the signed-in user, whose SaruNum is sent with each invitation. On a
        // failed check, finish and return leave listview unset.
        userData = HandBrushHttpEngine.getInstance().getUserData();
        if (!HandBrushUtil.checkAccountSign(this, userData)) {
            finish();
            return;
        }
        listview = (ListView) findViewById(R.id.listview);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Relies on the adapter storing a ViewHolder as each row's tag.
                SmsInviteAdapter.ViewHolder holder = (SmsInviteAdapter.ViewHolder) arg1.getTag();
                holder.cb.toggle();// 在每次获取点击的item时将对于的checkbox状态改变，同时修改map的值。

                // arg2 is the row position, the same key the submit loop reads.
                SmsInviteAdapter.getIsSelected().put(arg2, holder.cb.isChecked());

                if (holder.cb.isChecked()) {

                    // checkNum follows each toggle: checking adds one and unchecking subtracts
                    // one.
                    checkNum++;
                } else {

                    checkNum--;
                }

            }
        });

        sms_invite_submit = (Button) findViewById(R.id.sms_invite_submit);
        sms_invite_context = (TextView) findViewById(R.id.sms_invite_context);
        // The invitation text is built with the app name from resources and is only displayed;
        // sms_push below is not given it.
        sms_invite_context.setText("您的好友邀请您使用" + getResources().getString(R.string.app_name) + "APP，可收款，能赚钱，费率最低至0.32%。");
        sms_invite_submit.setOnClickListener(this);

        all_submit = (LinearLayout) findViewById(R.id.all_submit);
        all_submit.setOnClickListener(this);

        cancle_submit = (LinearLayout) findViewById(R.id.cancle_submit);
        cancle_submit.setOnClickListener(this);

        sms_invite_select = (ImageView) findViewById(R.id.sms_invite_select);
        sms_invite_cancel = (ImageView) findViewById(R.id.sms_invite_cancel);
        prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        fullScreen(this, prent_ll);
        NoticeUtils.setStatusTextColor(true, this);

        return_btn = (ImageView) findViewById(R.id.return_btn);
        return_btn.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.sms_invite_submit:
                String strname = "";
                String strphone = "";

                // Each position whose map value is true is added with its spaces removed and a
                // trailing comma, so numbers "123 45" and "678" give "12345,678,". get(i) is
                // unboxed, so every position needs an entry in the map.
                for (int i = 0; i < list.size(); i++) {
                    if (SmsInviteAdapter.getIsSelected().get(i)) {
                        strname += list.get(i).getName().replaceAll(" ", "") + ",";
                        strphone += list.get(i).getPhone().replaceAll(" ", "") + ",";
                    }
                }

                // When nothing is selected, both strings are empty and are still sent.
                HandBrushHttpEngine.getInstance().sms_push(this, userData.getSaruNum(), strphone, strname);
                break;
            case R.id.all_submit:
                sms_invite_select.setImageResource(R.drawable.sms_invite_select2);
                sms_invite_cancel.setImageResource(R.drawable.sms_invite_cancel1);
                // Marks every position as checked, sets checkNum to the list size and redraws the
                // rows after the icons swap.
                for (int i = 0; i < list.size(); i++) {
                    SmsInviteAdapter.getIsSelected().put(i, true);
                }
                checkNum = list.size();
                dataChanged();
                break;
            case R.id.cancle_submit:
                sms_invite_select.setImageResource(R.drawable.sms_invite_select1);
                sms_invite_cancel.setImageResource(R.drawable.sms_invite_cancel2);
                for (int i = 0; i < list.size(); i++) {
                    // Only entries that were true are cleared and counted down, so checkNum
                    // returns to zero when it matched the checked rows.
                    if (SmsInviteAdapter.getIsSelected().get(i)) {
                        SmsInviteAdapter.getIsSelected().put(i, false);
                        checkNum--;
                    }
                }
                dataChanged();
                break;
        }
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {

        // errorId 1 shows only the disconnect dialog.
        if (errorId == 1) {

            UtilDialog.showNetDisconnectDialog();
        } else {

            switch (apiId) {
                case 91:

                    if (object != null) {
                        // This local userData is the server reply, not the signed-in user kept in
                        // the field.
                        UserData userData = (UserData) object;

                        // Result code 0 shows a success toast, and any other code shows the
                        // reply's error message. A null reply shows nothing.
                        if (userData.getResultCode() == 0) {
                            UtilDialog.showNormalToast("发送成功");

                        } else {
                            UtilDialog.showNormalToast(userData.getErrorMsg());
                        }
                    }

                    break;

            }
        }
    }

    @Override
    public void onRequestStart(int apiId) {


        // Tapping outside does not close the loading dialog; onRequestEnd dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    @Override
    public void onRequestEnd(int apiId) {
        dialog.dismiss();
    }


}
