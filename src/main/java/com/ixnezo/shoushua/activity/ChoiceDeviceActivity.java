/*
 * Lets the user choose between an audio and a Bluetooth card reader and stores the choice under
 * the shared-preferences key "device_type". On creation it reads that key to pre-check the
 * matching radio button, then a listener on the group writes each new choice back. When launched
 * with the boolean extra keyed by FragmentMain's class name, a choice also opens AboutUsActivity
 * and closes this screen.
 */
package com.ixnezo.shoushua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velvovik.library.BaseActionBarActivity;
import com.ixnezo.shoushua.utils.SharedPreferencesUtil;
import com.xiumin.shoushua.R;

/**
 * 选择刷卡设备界面
 *
 */
public class ChoiceDeviceActivity extends BaseActionBarActivity {
    private RadioButton mCB_Audio;
    private RadioButton mCB_BlueTooth;
    private RadioGroup mRG_CardReader;

    /**
     * True only when the starting intent carried that extra as true; otherwise it defaults to
     * false.
     */
    private boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choicedevice);

        setTitle("选择刷卡设备");
        getSupportActionBar().show();
        flag = getIntent().getBooleanExtra(FragmentMain.class.getName(), false);
        mCB_Audio = (RadioButton) findViewById(R.id.audio_card_reader_rb);
        mCB_BlueTooth = (RadioButton) findViewById(R.id.bluetooth_card_reader_rb);

        mRG_CardReader = (RadioGroup) findViewById(R.id.card_reader_type_rg);
        String type = SharedPreferencesUtil.getInstance(ChoiceDeviceActivity.this)
                .getStringValue("device_type");
        // An empty, missing or unrecognised stored value leaves both buttons unchecked.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("bluetooth")) {
                mCB_BlueTooth.setChecked(true);
            } else if (type.equals("audio")) {
                mCB_Audio.setChecked(true);
            }
        }
        // Attached after the saved choice is restored, so pre-checking a button neither rewrites
        // the preference nor triggers navigation.
        mRG_CardReader.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.audio_card_reader_rb:
                        SharedPreferencesUtil.getInstance(ChoiceDeviceActivity.this).putValue("device_type", "audio");
                        break;
                    case R.id.bluetooth_card_reader_rb:
                        SharedPreferencesUtil.getInstance(ChoiceDeviceActivity.this).putValue("device_type", "bluetooth");
                        break;
                }
                // The preference is written before this check, so the choice is saved even though
                // this screen then finishes.
                if (flag ) {
                    Intent intent = new Intent();
                    intent.setClass(ChoiceDeviceActivity.this, AboutUsActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

}
