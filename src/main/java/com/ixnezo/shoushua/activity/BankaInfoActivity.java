/*
 * Completes a credit card application: the CreditCardData passed in as the "param" extra gets the
 * applicant name and phone typed here, is serialized with Gson and sent via credit_card_info. A
 * successful reply opens DetailsWebActivity on the record's promotional link and closes this
 * screen; engine callbacks arrive in onReceivedData.
 */
package com.ixnezo.shoushua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.UtilDialog;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixnezo.shoushua.data.CreditCardData;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.xiumin.shoushua.R;

public class BankaInfoActivity extends BaseActionBarActivity implements View.OnClickListener, HttpEngine.DataListener
{
    private EditText banka_info_name , banka_info_phone;
    private Button banka_info_submit;
    private ImageView return_btn;
    private LinearLayout prent_ll;
    private CreditCardData param;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banka_info);
        initView();
    }

    private void initView()
    {
        banka_info_name = (EditText) findViewById(R.id.banka_info_name);
        banka_info_phone = (EditText) findViewById(R.id.banka_info_phone);
        banka_info_submit = (Button) findViewById(R.id.banka_info_submit);
        // Read once here; submit() writes into this object and the success handler reads its
        // promotional link, so the launching intent has to supply it.
        param = getIntent().getParcelableExtra("param");
        banka_info_submit.setOnClickListener(this);

        prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        fullScreen(this, prent_ll);
        NoticeUtils.setStatusTextColor(true, this);
        return_btn = (ImageView) findViewById(R.id.return_btn);
        return_btn.setOnClickListener(this);
    }

    /**
     * 将一个bean对象转为Json(String)
     *
     * @param bean   object传入的bean对象，你要转为json的对象
     * @param gsonTF int类型 ，判断你用那个类型转为Gson
     *               gsonTF = 1 using GSON 正常的GSON解析
     *               gsonTF = 2 using Mxb 大写的GSON解析
     * @return json string 返回的json字符串
     */
    private String toJson(Object bean, int gsonTF) {
        // Any gsonTF other than 1 or 2 falls through and returns this empty string.
        String json = "";
        if (gsonTF == 1) {
            Gson gson = new Gson();
            json = gson.toJson(bean);
        }
        if (gsonTF == 2) {
            // UPPER_CAMEL_CASE capitalises the first letter of each JSON key, so a field named
            // applyName would be written as ApplyName.
            Gson gsonMxb = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
            json = gsonMxb.toJson(bean);
        }
        return json;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.return_btn:
                finish();
                break;
            case R.id.banka_info_submit:
                submit();
                break;
        }
    }

    /**
     * Validates name, then phone, stopping at the first empty one with a toast; the name is
     * written into param before the phone is checked, so a failed phone check leaves it already
     * set.
     */
    private void submit()
    {
        String name = banka_info_name.getText().toString().trim();
        if (TextUtils.isEmpty(name))
        {
            Toast.makeText(this , "请输入申请人姓名" , Toast.LENGTH_SHORT).show();
            return;
        }
        param.setApplyName(name);
        String phone = banka_info_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone))
        {
            Toast.makeText(this , "请输入申请人手机号码" , Toast.LENGTH_SHORT).show();
            return;
        }
        param.setApplyMoblie(phone);
        // Mode 1 is plain Gson, so JSON keys keep the Java field names.
        HandBrushHttpEngine.getInstance().credit_card_info(this , toJson(param , 1));
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId)
    {
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
        } else if (apiId == 89)
        {
            if (object != null)
            {
                UserData userData = (UserData) object;
                // On result code 0 the web screen opens as the credit centre, loading param's
                // promotional link, and this screen finishes so Back skips it.
                if (userData.getResultCode()==0)
                {
                    Intent intent = new Intent(this , DetailsWebActivity.class);
                    intent.putExtra("name" , "信用卡中心");
                    intent.putExtra("type" , "credit");
                    intent.putExtra("url" , param.getPromotionalLinks());
                    startActivity(intent);
                    finish();
                }else {
                    UtilDialog.showNormalToast(userData.getErrorMsg());
                }
            }
        }
    }

    /**
     * Left empty, so no loading indicator is shown during the request.
     */
    @Override
    public void onRequestStart(int apiId) {

    }

    @Override
    public void onRequestEnd(int apiId) {

    }
}
