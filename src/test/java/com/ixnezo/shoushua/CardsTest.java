/*
 * Tests changing the settlement card in my info, the bank list, deleting a credit card and adding
 * a repayment card against the reset backend with the merchant signed in. Screen input goes
 * through AuthTest's static helpers; tap and tapForToast return a message that the tests compare
 * with the expected one. Activities are reached with Backend.next or built directly, their loaded
 * data is waited for by reflecting on private fields, and outcomes are checked both on screen and
 * in the backend's stored merchant and cards records.
 */
package com.ixnezo.shoushua;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.ixnezo.shoushua.activity.BanksObtainActivity;
import com.ixnezo.shoushua.activity.CreditCardListActivity;
import com.ixnezo.shoushua.activity.InsertCardActivity;
import com.ixnezo.shoushua.activity.MyInfoActivity;
import com.ixnezo.shoushua.activity.SettingActivity;
import com.ixnezo.shoushua.activity.UpdataInfoActivity;
import com.ixnezo.shoushua.data.BankEntity;
import com.xiumin.shoushua.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import server.BackendServer;

import static com.ixnezo.shoushua.AuthTest.pick;
import static com.ixnezo.shoushua.AuthTest.pickBranch;
import static com.ixnezo.shoushua.AuthTest.started;
import static com.ixnezo.shoushua.AuthTest.tap;
import static com.ixnezo.shoushua.AuthTest.tapForToast;
import static com.ixnezo.shoushua.AuthTest.text;
import static com.ixnezo.shoushua.AuthTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My info and a new settlement card, the bank list, the credit cards and a repayment card. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {
    /**
     * Handle for the current test's backend, read through merchant and list to check what was
     * stored.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // Started and reset before signing in, so the sign-in request reaches the fresh backend.
        server = Backend.start();
        Backend.signIn();
    }

    /**
     * Waits until every named private field of the activity is non-null, taken as its data having
     * loaded; with no names given it returns at once.
     */
    private static void waitFor(final Activity a, final String... fields) {
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                for (String f : fields) {
                    if (ReflectionHelpers.getField(a, f) == null) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    private static UpdataInfoActivity newCard(Activity from, String card, int bank) {
        // Takes the activity that the previous screen started, then waits for the bank and
        // province data before any input, since the pickers need them.
        UpdataInfoActivity up = Backend.next(from);
        waitFor(up, "banks", "provinceDatas");
        type(up, R.id.info_cardNum, card);
        tap(up, R.id.choice_bank_ll);
        // Picks the bank at the given index in the list that opens.
        pick(bank);
        return up;
    }

    /**
     * Waits for the exact row count, then for row 0 to be laid out, so taps that follow find real
     * row views.
     */
    private static void waitCount(final ListView list, final int count) {
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
        Backend.row(list, 0);
    }

    @Test
    public void newSettlementCardShowsInMyInfo() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting, R.id.setting_myinfo_ll);
        final MyInfoActivity my = Backend.next(setting);
        waitFor(my, "info");
        System.out.println(Backend.screen(my));
        tap(my, R.id.updata_info);
        // The request intent is kept so that UpdataInfoActivity's result can be handed back to my
        // info later.
        Intent request = started(my);
        UpdataInfoActivity up = newCard(my, "6217000000004444", 3);
        tap(up, R.id.bankName);
        pickBranch(up, "", 0);
        tap(up, R.id.province_tv);
        pick(2);
        tap(up, R.id.city_tv);
        pick(0);
        System.out.println(Backend.screen(up));
        assertEquals("结算卡修改成功", tapForToast(up, R.id.submit_bt_next));
        // Robolectric does not pass results between activities itself, so the result is delivered
        // to my info here.
        shadowOf(my).receiveResult(request, shadowOf(up).getResultCode(), shadowOf(up).getResultIntent());
        // My info reloads after the result; the new card number shows once that reload has
        // arrived.
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return text(my, R.id.info_jiesuanka).equals("6217000000004444");
            }
        });
        System.out.println(Backend.screen(my));
        assertEquals("中国建设银行广州天河支行", text(my, R.id.info_zhihang));
    }

    @Test
    public void newSettlementCardChecksAndRefusal() {
        MyInfoActivity my = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        waitFor(my, "info");
        tap(my, R.id.updata_info);
        UpdataInfoActivity up = Backend.next(my);
        waitFor(up, "banks", "provinceDatas");
        type(up, R.id.info_cardNum, "6225880000006666");
        // The checks come in order: the branch cannot be chosen before a bank, and submitting
        // without a branch is refused.
        assertEquals("请选择银行", tap(up, R.id.bankName));
        assertEquals("请输入银行卡所在支行信息", tap(up, R.id.submit_bt_next));
        tap(up, R.id.choice_bank_ll);
        pick(4);
        tap(up, R.id.bankName);
        pickBranch(up, "", 0);
        tap(up, R.id.province_tv);
        pick(2);
        assertEquals("请选择城市！", tap(up, R.id.submit_bt_next));
        tap(up, R.id.city_tv);
        pick(1);
        // Changing the province after a city was picked makes the city required again, as the next
        // submit shows.
        tap(up, R.id.province_tv);
        pick(0);
        assertEquals("请选择城市！", tap(up, R.id.submit_bt_next));
        tap(up, R.id.city_tv);
        pick(0);
        // With every field filled, the card number is refused as a credit card.
        assertEquals("结算卡不能是信用卡", tapForToast(up, R.id.submit_bt_next));
        System.out.println(Backend.screen(up));
        // The merchant's stored card is unchanged, so the refused submit wrote nothing.
        assertEquals("6222021234567890123", server.merchant("6000000006").get("saruBackcard").getAsString());
    }

    @Test
    public void bankListsPickAHeadOffice() {
        BanksObtainActivity banks = Robolectric.buildActivity(BanksObtainActivity.class).setup().get();
        ListView list = (ListView) banks.findViewById(R.id.banks_list);
        waitCount(list, 5);
        System.out.println(Backend.screen(banks));
        // Tapping row 1 sets the activity's result to an intent carrying the picked BankEntity
        // under its class name.
        Backend.tap(Backend.row(list, 1));
        assertEquals("中国农业银行", ((BankEntity) shadowOf(banks).getResultIntent()
                .getParcelableExtra(BankEntity.class.getName())).getBankHeadOfficeName());
    }

    @Test
    public void creditCardDeletedOnlyAfterConfirming() {
        CreditCardListActivity cards = Robolectric.buildActivity(CreditCardListActivity.class).setup().get();
        ListView list = (ListView) cards.findViewById(R.id.credit_card_list);
        waitCount(list, 2);
        System.out.println(Backend.screen(cards));
        // The delete target is a view inside row 0, not the row itself, and tapping it opens a
        // confirm dialog.
        Backend.tap(Backend.row(list, 0).findViewById(R.id.nocard_choose_cardbg_ll));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        Backend.tap(confirm.getButton(AlertDialog.BUTTON_NEGATIVE));
        // Checked without waiting, since cancelling sends no request.
        assertEquals(2, list.getAdapter().getCount());
        Backend.tap(Backend.row(list, 0).findViewById(R.id.nocard_choose_cardbg_ll));
        confirm = ShadowAlertDialog.getLatestAlertDialog();
        Backend.tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming deletes the first card, leaving the second as the only stored card.
        waitCount(list, 1);
        System.out.println(Backend.screen(cards));
        assertEquals("6259660011223344", server.list("cards").get(0).getAsJsonObject().get("cardNum").getAsString());
    }

    @Test
    public void repaymentCardAddedWithItsChecks() {
        InsertCardActivity insert = Robolectric.buildActivity(InsertCardActivity.class).setup().get();
        waitFor(insert, "banks");
        // Empty fields are refused in order: card number, then holder name, then bank.
        assertEquals("信用卡号不能为空！", tap(insert, R.id.huankuan_next));
        type(insert, R.id.credit_num, "6217000000007777");
        assertEquals("持卡人姓名不能为空！", tap(insert, R.id.huankuan_next));
        type(insert, R.id.credit_name, "张明");
        assertEquals("银行不能为空！", tap(insert, R.id.huankuan_next));
        tap(insert, R.id.bank_tv);
        pick(4);
        // A full form whose number is not a credit card is refused.
        assertEquals("请添加信用卡", tapForToast(insert, R.id.huankuan_next));
        type(insert, R.id.credit_num, "6225880000005555");
        System.out.println(Backend.screen(insert));
        assertEquals("添加成功", tapForToast(insert, R.id.huankuan_next));
        assertEquals(Activity.RESULT_OK, shadowOf(insert).getResultCode());
        // Index 2 is the added card, after the two seeded ones, and it is stored with card type
        // "2".
        JsonElement added = server.list("cards").get(2);
        assertEquals("6225880000005555", added.getAsJsonObject().get("cardNum").getAsString());
        assertEquals("2", added.getAsJsonObject().get("cardType").getAsString());
        assertTrue(added.toString().contains("招商银行"));
    }
}
