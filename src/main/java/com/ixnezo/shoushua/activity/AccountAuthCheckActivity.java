/*
 * Runs a two-step identity check: the user photographs an ID card, the image is uploaded as a
 * Base64 string for recognition, and the returned name and ID number fill the form. The next
 * button then swaps the ID panel for a settlement-card panel, where a card photo can be recognised
 * into the card number and a branch is picked through SearchBankActivity after a card-type lookup.
 * Every server reply comes back through onReceivedData keyed by an API id, with onRequestStart and
 * onRequestEnd around each call; fields such as idCardString, bank_num, banks and adapter carry
 * state between these callbacks. A successful submission broadcasts action.auth1, opens
 * AccountAuthActivity and closes this screen.
 */
package com.ixnezo.shoushua.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.CustomAlertDialogCreater;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.Base64;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.adapter.BankAdapter;
import com.ixnezo.shoushua.data.AuthData;
import com.ixnezo.shoushua.data.BankEntity;
import com.ixnezo.shoushua.data.BranchData;
import com.ixnezo.shoushua.data.CameraCard;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.data.ZhiHnagData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.Base64Util;
import com.ixnezo.shoushua.utils.HandBrushImageUtil;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.MPermissionUtils;
import com.ixnezo.shoushua.utils.UtilGetHeadImage;
import com.ixnezo.shoushua.utils.Utils;
import com.ixnezo.shoushua.views.LoadingDialog;
import com.xiumin.shoushua.R;

import java.util.List;

import myapplication.FileUtil;
import myapplication.camera.CameraActivity;

/**
 * 确认认证信息
 */
public class AccountAuthCheckActivity extends BaseActionBarActivity implements HttpEngine.DataListener,
        View.OnClickListener {
    /**
     * Kept so the anonymous listeners below can hand this activity to helpers without writing
     * AccountAuthCheckActivity.this.
     */
    private AccountAuthCheckActivity context = this;

    /**
     * Blocking progress dialog, shown only while the submission (API 63) is running and dismissed
     * in onRequestEnd.
     */
    private LoadingDialog dialog;

    private Button rightFunction;
    private TextView auth_zhihang;
    // 结算卡识别后，银行卡号输入框
    private EditText auth_account_cardnum;
    private TextView auth_account_zhihang;

    private EditText auth_account_name;
    private TextView auth_account_idcard;
    private Button auth_bankcard_next;
    /**
     * Fetched from the shared HandBrushHttpEngine in initView; its getSaruNum value is sent with
     * both image uploads and with the submission.
     */
    private UserData userData;
    private Button auth_camera_btn;
    /**
     * Created only when the account check in initView passes; it drives the ID photo capture on
     * SDK versions above 25.
     */
    private UtilGetHeadImage mUtilGetHeadImage;

    private EditText mET_BlanceAccountNum;
    private TextView mET_BlanceAccountName;
    private TextView mET_IDCard;

    private ImageView auth_img_state1;
    private ImageView auth_img_state2;
    private ImageView auth_camera_img;
    private ImageView auth_bankcard_camera;
    private ImageView auth_account_bank_camera;    //拍照识别结算卡号

    private Button auth_camera_next;
    private ImageView auth_camera_show;

    private ImageView auth_account_return;
    private LinearLayout auth_account_bankcard_ll;
    private LinearLayout auth_account_info_ll;
    private LinearLayout auth_account_input_ll;

    /**
     * Set only when the user picks a bank from the list dialog, then passed to SearchBankActivity.
     */
    private String bankId;          // 银行id ICBK
    /**
     * Filled from the BranchData that SearchBankActivity returns; it stays null until a branch has
     * been chosen and is sent with the submission.
     */
    private String bank_num;         // 支行id
    /**
     * Taken from the launching intent's "phone" extra and passed unchanged to authInfo.
     */
    private String phone;
    private BranchData branchData;
    /**
     * 拍照图片路径
     **/
    private String photoString;
    /**
     * Request code for the bundled CameraActivity ID capture, used on SDK 25 and below.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    /**
     * Request code for the bank card capture; onActivityResult checks it in a separate if after
     * the else-if chain.
     */
    private static final int REQUEST_CODE_BANKCARD = 110;

    private String idCard;
    private String bankCardString;
    /**
     * Base64 ID card image, kept after upload so the photo can be shown once API 82 reports
     * success.
     */
    private String idCardString;

    private Spinner banks_sp;
    private BankEntity entity;
    /**
     * Bank list from API 5; the bank dialogs index it by the tapped row, so it must stay in the
     * same order as the adapter built from it.
     */
    private List<BankEntity> banks;
    private BankAdapter adapter;

    private LinearLayout prent_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_auth2);
        // initView looks up views and reads the intent, so it must run after setContentView.
        initView();
    }

    private void initView() {
        dialog = new LoadingDialog(this);

        phone = getIntent().getStringExtra("phone");

        prent_ll = (LinearLayout) findViewById(R.id.prent_ll);

        Utils.fullScreen(context, prent_ll, R.color.customer_profite);

        auth_account_return = (ImageView) findViewById(R.id.auth_account_return);
        auth_img_state1 = (ImageView) findViewById(R.id.auth_img_state1);
        auth_img_state2 = (ImageView) findViewById(R.id.auth_img_state2);
        auth_camera_img = (ImageView) findViewById(R.id.auth_camera_img);
        auth_account_bank_camera = (ImageView) findViewById(R.id.auth_account_bank_camera);
        auth_camera_btn = (Button) findViewById(R.id.auth_camera_btn);
        auth_account_info_ll = (LinearLayout) findViewById(R.id.auth_account_info_ll);
        auth_camera_show = (ImageView) findViewById(R.id.auth_camera_show);

        auth_account_name = (EditText) findViewById(R.id.auth_account_name);
        auth_account_idcard = (TextView) findViewById(R.id.auth_account_idcard);

        auth_account_input_ll = (LinearLayout) findViewById(R.id.auth_account_input_ll);
        auth_camera_next = (Button) findViewById(R.id.auth_camera_next);
        auth_account_cardnum = (EditText) findViewById(R.id.auth_account_cardnum);
        auth_account_zhihang = (TextView) findViewById(R.id.auth_account_zhihang);
        auth_account_bankcard_ll = (LinearLayout) findViewById(R.id.auth_account_bankcard_ll);
        auth_bankcard_next = (Button) findViewById(R.id.auth_bankcard_next);

        banks_sp = (Spinner) findViewById(R.id.banks_sp);

        auth_account_zhihang.setOnClickListener(this);

        auth_account_bank_camera.setOnClickListener(this);
        auth_camera_img.setOnClickListener(this);
        auth_camera_btn.setOnClickListener(this);
        auth_camera_next.setOnClickListener(this);
        auth_bankcard_next.setOnClickListener(this);
        auth_account_return.setOnClickListener(this);
        userData = HandBrushHttpEngine.getInstance().getUserData();

        // When the account check fails the screen finishes at once, and neither the bank list
        // request nor the image helper is created.
        if (!HandBrushUtil.checkAccountSign(context, userData)) {
            finish();
        } else {
            // The bank list arrives later as API 5 in onReceivedData and fills the spinner.
            HandBrushHttpEngine.getInstance().getBanks(this);
            mUtilGetHeadImage = new UtilGetHeadImage(this, auth_camera_img);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.auth_account_return:
                finish();
                break;
            // Asks for camera and storage permission, drops quick repeat taps, then starts either
            // the UtilGetHeadImage capture or the bundled CameraActivity with an output file and
            // the IDCardFront content type.
            case R.id.auth_camera_img://拍照上传身份证照片
                MPermissionUtils.requestPermissionsResult(this
                        , 1
                        , new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        , new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (Utils.isNotFastClick()) {
                            // SDK_INT above 25 means Android 8.0 and later take the
                            // UtilGetHeadImage path; older versions use CameraActivity and return
                            // with REQUEST_CODE_CAMERA.
                            if (Build.VERSION.SDK_INT > 25) {
                                mUtilGetHeadImage.captureImageInitialization();
                            } else {
                                Intent intent = new Intent(AccountAuthCheckActivity.this
                                        , CameraActivity.class);
                                intent.putExtra("outputFilePath", FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                                intent.putExtra("contentType", "IDCardFront");
                                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                            }
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(AccountAuthCheckActivity.this);
                    }
                });
                break;
            // Same permission and capture flow as the ID image tap above.
            case R.id.auth_camera_btn://拍照上传身份证照片
                MPermissionUtils.requestPermissionsResult(this
                        , 1
                        , new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        , new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (Utils.isNotFastClick()) {
                            if (Build.VERSION.SDK_INT > 25) {
                                mUtilGetHeadImage.captureImageInitialization();
                            } else {
                                Intent intent = new Intent(AccountAuthCheckActivity.this
                                        , CameraActivity.class);
                                intent.putExtra("outputFilePath", FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                                intent.putExtra("contentType", "IDCardFront");
                                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                            }
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(AccountAuthCheckActivity.this);
                    }
                });
                break;
            case R.id.auth_camera_next:
                // Moves from the ID step to the card step: hides the ID inputs, swaps the two step
                // indicators and shows the card panel; nothing on the form is checked at this
                // point.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        auth_account_input_ll.setVisibility(View.GONE);
                        auth_camera_next.setVisibility(View.GONE);
                        auth_img_state1.setImageResource(R.drawable.auth_normal);
                        auth_img_state2.setImageResource(R.drawable.auth_card_state);
                        auth_account_bankcard_ll.setVisibility(View.VISIBLE);
                        auth_bankcard_next.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case R.id.auth_account_bank_camera:
                if (Utils.isNotFastClick()) {
                    // Opens CameraActivity in bankCard mode; the recognised card number comes back
                    // later as API 83.
                    Intent intent1 = new Intent(AccountAuthCheckActivity.this, CameraActivity.class);
                    intent1.putExtra("outputFilePath", FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                    intent1.putExtra("contentType", "bankCard");
                    startActivityForResult(intent1, REQUEST_CODE_BANKCARD);
                }
                break;
            //跳转查询支行， 要先获取银行的id
            case R.id.auth_account_zhihang:
                //判断结算账号是否为空
                String cardNum1 = auth_account_cardnum.getText().toString().replace(" ", "");
                // Spaces are stripped first, so a number typed in groups such as "6222 0000" is
                // sent as "62220000"; the card-type lookup reply comes back as API 69.
                if (TextUtils.isEmpty(cardNum1)) {
                    UtilDialog.showNormalToast("结算账号不可为空！");
                    return;
                }
                HandBrushHttpEngine.getInstance().zhihangInfo(this, cardNum1);
                break;
            // Where default sits does not affect matching in a Java switch, so the case after it
            // is still reached by its id.
            default:
                break;

            case R.id.auth_bankcard_next:
                //判断身份证信息
                String auth_idCard = auth_account_idcard.getText().toString().replace(" ", "");
                // Checks run in the order ID number, card number, name, branch; the first empty
                // one shows a toast and returns, so no request is sent.
                if (TextUtils.isEmpty(auth_idCard)) {
                    UtilDialog.showNormalToast("身份证信息不可为空！");
                    return;
                }

                //判断结算账号是否为空
                String cardNum = auth_account_cardnum.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(cardNum)) {
                    UtilDialog.showNormalToast("结算账号不可为空！");
                    return;
                }
                //判断姓名是否为空
                String accountNmae = auth_account_name.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(accountNmae)) {
                    UtilDialog.showNormalToast("姓名不可为空！");
                    return;
                }
                //判断结算账户的支行是否为空
                String zhihang = auth_account_zhihang.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(zhihang)) {
                    UtilDialog.showNormalToast("支行信息不可为空！");
                    return;
                }
                // Every text value goes up with spaces removed; bank_num is the branch id from
                // SearchBankActivity, while zhihang is the branch name shown in the field.
                HandBrushHttpEngine.getInstance().authInfo(this, userData.getSaruNum(), phone, cardNum, accountNmae, auth_idCard, bank_num, zhihang); //bank_num 支行对应的id，bankId 就是银行对应的id
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the grant results to MPermissionUtils, the helper the camera taps asked for
        // permission through, before the base handling.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        // errorId 1 is treated as a network failure for every API; any other value falls through
        // to the per-API handling of object.
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
        } else {

            /***********查询所有银行返回数据集合************/
            if (apiId == 5) {

                // A null object means the bank list request failed; otherwise the spinner and the
                // bank dialogs share this list and adapter.
                if (object != null) {
                    banks = (List<BankEntity>) object;
                    adapter = new BankAdapter(this,banks);
                    banks_sp.setAdapter(adapter);
                } else {
                    UtilDialog.showNormalToast("连接服务器失败！");
                }
                /****************提交认证信息******************/
            } else if (apiId == 63) {
                if (object != null) {
                    AuthData authData = (AuthData) object;
                    //服务器返回代码
                    if (authData.getCode().equals("0")) {
                        Intent intent = new Intent();
                        // One intent is first broadcast with action.auth1 and then reused with an
                        // explicit class to open AccountAuthActivity, so the action stays set on
                        // the started intent too.
                        intent.setAction("action.auth1");
                        sendBroadcast(intent);
                        intent.setClass(context,AccountAuthActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        showUpVerDialog(authData.getError());
                        }

                } else {
                    UtilDialog.showNormalToast("连接服务器失败！");
                }
                    /***********智能结算卡返回信息************/
            } else if (apiId == 69) {
                if (object != null) {
                    ZhiHnagData zhiHnagData = (ZhiHnagData) object;
                    // 返回类型数据判空
                    if (!zhiHnagData.equals(null)) {
                        // DEBIT_CARD goes straight to branch search with the bank id from the
                        // lookup, CREDIT_CARD is refused with a toast, and any other type lets the
                        // user pick the bank from the list first.
                        if (zhiHnagData.getCardType().equals("DEBIT_CARD")) {
                            Intent intent = new Intent();
                            intent.putExtra("bankId", zhiHnagData.getBankId());
                            intent.setClass(this, SearchBankActivity.class);
                            startActivityForResult(intent, 1);
                        } else if (zhiHnagData.getCardType().equals("CREDIT_CARD")) {
                            UtilDialog.showNormalToast("该卡号是信用卡号！");
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setAdapter(adapter
                                    , new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        // which is the tapped row of the adapter, so banks and the
                                        // adapter must hold the same order; the picked bank's head
                                        // office number becomes bankId for the branch search.
                                        entity = banks.get(which);
                                        bankId = entity.getBankHeadOfficeNum();
                                        Intent intent = new Intent();
                                        intent.putExtra("bankId", bankId);
                                        intent.setClass(AccountAuthCheckActivity.this, SearchBankActivity.class);
                                        startActivityForResult(intent, 1);
                                        }
                    });
                            builder.setCancelable(true);
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        }
                    } else {
                        // Same bank picker as above, reached from the other branch of the check.
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setAdapter(adapter
                                , new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        entity = banks.get(which);
                                        bankId = entity.getBankHeadOfficeNum();
                                        Intent intent = new Intent();
                                        intent.putExtra("bankId", bankId);
                                        intent.setClass(AccountAuthCheckActivity.this, SearchBankActivity.class);
                                        startActivityForResult(intent, 1);
                                    }
                                });
                        builder.setCancelable(true);
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                } else {
                    // A null lookup reply is read as an unsupported settlement card.
                    UtilDialog.showNormalToast("不支持的结算卡，请更换结算卡！");
                }
                //上传身份证信息返回
            } else if (apiId == 82) {
                if (object != null) {
                    final CameraCard cameraCard = (CameraCard) object;
                    // Result code 0 means recognition worked; the view changes are posted with
                    // runOnUiThread.
                    if (cameraCard.getResultCode().intValue() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                auth_account_info_ll.setVisibility(View.GONE);
                                // Decodes the kept idCardString to show the photo that was just
                                // recognised.
                                auth_camera_show.setImageBitmap(Base64Util.convertStringToIcon(idCardString));
                                auth_account_input_ll.setVisibility(View.VISIBLE);
                                auth_camera_next.setVisibility(View.VISIBLE);

                                // The recognised name and ID number prefill the form; the name
                                // field is an EditText, so it stays editable.
                                auth_account_name.setText(cameraCard.getName());
                                auth_account_idcard.setText(cameraCard.getCerNo());

                            }
                        });
                    } else {
                        UtilDialog.showNormalToast("卡片信息识别失败，请重新拍摄");
                    }
                }
                //上传银行卡返回
            } else if (apiId == 83) {
                if (object != null) {
                    final CameraCard cameraCard = (CameraCard) object;
                    if (cameraCard.getResultCode().intValue() == 0) {
                        // Only the card number is filled; the branch still has to be looked up
                        // through the branch field.
                        auth_account_cardnum.setText(cameraCard.getAccNo());

                    } else {
                        UtilDialog.showNormalToast("卡片信息识别失败，请重新拍摄");
                    }
                }
            }
        }
    }

    @Override
    public void onRequestStart(int apiId) {
        // The submission shows the blocking dialog; the ID upload disables both ID camera controls
        // so a second photo can't be sent while one is being read.
        if (apiId == 63) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }else if (apiId == 82) {
            auth_camera_btn.setEnabled(false);
            auth_camera_img.setEnabled(false);
        }
    }

    @Override
    public void onRequestEnd(int apiId) {
        // Mirrors onRequestStart for the same two API ids.
        if (apiId == 63) {
            dialog.dismiss();
        }else if (apiId == 82) {
            auth_camera_btn.setEnabled(true);
            auth_camera_img.setEnabled(true);
        }
    }

    /**
     * Shows msg in a titled dialog with one acknowledgement button; it can't be cancelled, and the
     * back key instead dismisses any loading dialog and finishes the activity.
     */
    private void showUpVerDialog(String msg) {
        TextView tv = new TextView(this);
        ImageView img = new ImageView(this);
        img.setImageResource(R.drawable.dingdan_zhifubao);
        tv.setTextSize(14);
        // Lets a long server message scroll inside the text view.
        tv.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv.setGravity(Gravity.CENTER);
        tv.setText(msg);
        CustomAlertDialogCreater creator = CustomAlertDialogCreater.build(this);
        creator.setView(img);
        creator.setTitle("温馨提示").setView(tv);
        creator.setOnPositiveListener(null);
        creator.setPositiveText("我知道了");
        Dialog dialog = creator.create();
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    UtilDialog.dismissLoadingDialog(AccountAuthCheckActivity.this);
                    finish();
                    return true;
                }
                return false;
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the UtilGetHeadImage capture: the file at its photoPath is scaled, shown,
        // compressed and uploaded as API 82.
        if (requestCode == 113 && resultCode == Activity.RESULT_OK) {
            photoString = UtilGetHeadImage.photoPath;
            if (!TextUtils.isEmpty(photoString)) {
                //设置缩放比例
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;

                Bitmap bit = BitmapFactory.decodeFile(photoString);
                //设置缩放比例
                float afterWidth = bit.getWidth();
                float afterHeight = 600;
                options.inJustDecodeBounds = false;
                // 得到图片的宽，高
                float bitWidth = bit.getWidth();
                float bitHeight = bit.getHeight();
                Matrix matrix = new Matrix();
                float scaleWidht = afterWidth / bitWidth;
                float scaleHeight = afterHeight / bitHeight;
                // Takes the smaller factor, so the image is never enlarged: 1200x1600 gives
                // 600/1600 = 0.375 and becomes 450x600, while 800x400 gives 1.5, so 1 is used and
                // it keeps its size.
                float scaleSize = scaleHeight>scaleWidht?scaleWidht:scaleHeight;
                // 按照固定大小对图片进行缩放
                matrix.postScale(scaleSize, scaleSize);
                // 用刚才创建的Matirx对象压缩图片
                Bitmap resizeImage = Bitmap.createBitmap(bit, 0, 0, (int) bitWidth,
                        (int) bitHeight, matrix, true);
                // 销毁原始图片
                if (resizeImage != bit) {
                    // createBitmap can hand back the source itself when nothing changes, so only a
                    // distinct copy allows the original to be recycled.
                    bit.recycle();
                }

                auth_camera_img.setImageBitmap(resizeImage);

                // 压缩上传图片，获取字符串
                idCardString = Base64.encodeBytes(HandBrushImageUtil.compressImageToByteArray1(resizeImage));
                HandBrushHttpEngine.getInstance().camera_idcard(this, userData.getSaruNum(), idCardString);
            }
        } else if (requestCode == 1 && resultCode == -1 && data != null) {
            branchData = data.getParcelableExtra(BranchData.class.getName());
            DebugFlag.logBugTracer(branchData.getBankBranchName() + "：支行信息");
            bank_num = branchData.getBankBranchNum();
            DebugFlag.logBugTracer(bank_num + "：支行信息ID");
            auth_account_zhihang.setText(branchData.getBankBranchName());
        } else if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK && data != null) {
            // CameraActivity returns the image as a Base64 string in photoStr, so no scaling
            // happens here; it is uploaded only when contentType is IDCardFront.
            String contentType = data.getStringExtra("contentType");
            idCardString = data.getStringExtra("photoStr");
            FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
            if (!TextUtils.isEmpty(contentType) && "IDCardFront".equals(contentType)) {
                HandBrushHttpEngine.getInstance().camera_idcard(this, userData.getSaruNum(), idCardString);
            }
        }
        // A separate if rather than else-if, but its request code differs from those above, so at
        // most one branch runs for a result.
        if (requestCode == REQUEST_CODE_BANKCARD && resultCode == Activity.RESULT_OK && data != null) {
            bankCardString = data.getStringExtra("photoStr");

            // The recognised card number comes back through onReceivedData as API 83.
            HandBrushHttpEngine.getInstance().camera_card(this, userData.getSaruNum(), bankCardString);

        }


    }
}
