/*
 * Drives the bill, settlement-record, cash-record and withdrawal screens under Robolectric against
 * the backend that Backend.start resets before each test, with the merchant signed in. Tests build
 * or reach activities, let network callbacks land by running the main looper through
 * Backend.waitUntil, tap rows, and compare what Backend.screen reads or what a toast says with
 * rows seeded in or written to server.db. bill, awaitAdapter and click turn a group and child
 * position into a tapped row, pay makes a fresh payment through the engine's two no-card calls,
 * and pull fires the pull-to-refresh callback directly. Every assertion depends on the seed data
 * the reset puts back.
 */
package com.ixnezo.shoushua;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnezo.shoushua.activity.BillActivity;
import com.ixnezo.shoushua.activity.BillingDetailsActivity;
import com.ixnezo.shoushua.activity.CashDetailsActivity;
import com.ixnezo.shoushua.activity.JieSuanActivity;
import com.ixnezo.shoushua.activity.MainActivity;
import com.ixnezo.shoushua.activity.MyProfiteItemActivity;
import com.ixnezo.shoushua.activity.PaymentInputActivity;
import com.ixnezo.shoushua.activity.SubmitNocardInfoActivity;
import com.ixnezo.shoushua.activity.t0.TakeNowActivity;
import com.ixnezo.shoushua.data.NoCardCheckData;
import com.ixnezo.shoushua.data.common;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.velvovik.library.HttpEngine;
import com.xiumin.shoushua.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The bill, its trade details, the settlement records, the cash records and the withdrawal rules. */
@RunWith(RobolectricTestRunner.class)
public class BillTest {
    /**
     * Handle for the current test's backend, used to add rows to server.db, read SMS codes and
     * look up seeded records.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // Must come before signIn, because start resets the data and points HttpEngine at the
        // local port that the sign-in request uses.
        server = Backend.start();
        // External storage is reported as mounted before any activity of the test is built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Backend.signIn();
    }

    /**
     * Waits until the given TextView has any text, taken as the sign that a details screen has
     * received and shown its data.
     */
    private static void settle(final Activity a, final int id) {
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return ((TextView) a.findViewById(id)).getText().length() > 0;
            }
        });
    }

    /**
     * An adapter alone is not enough: the extra second of looper time lets the layout and posted
     * work that follow setting the adapter run before rows are read.
     */
    private static void awaitAdapter(final ExpandableListView list) {
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return list.getExpandableListAdapter() != null;
            }
        });
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static ExpandableListView bill(BillActivity bill) {
        // The screen holds a pull-to-refresh wrapper; its refreshable view is the real
        // ExpandableListView whose adapter and rows the tests read.
        ExpandableListView list = ((PullToRefreshExpandableListView) bill.findViewById(R.id.expandableListView1)).getRefreshableView();
        awaitAdapter(list);
        return list;
    }

    private static void click(ExpandableListView list, int group, int child) {
        // Row views are indexed by flat position, which counts group headers as well as children.
        // For example, with group 0 expanded and holding three children, group 0's header is flat
        // 0, its children are 1 to 3, group 1's header is 4, so (1, 0) becomes flat 5.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        Backend.tap(Backend.row(list, flat));
    }

    /** A no-card payment of 666 yuan with the merchant's own card, as the no-card screens make it; its order number. */
    private String pay() {
        // One-element array so the anonymous listener can hand the response back; the same
        // listener and condition serve both requests.
        final Object[] got = new Object[1];
        HttpEngine.DataListener l = new HttpEngine.DataListener() {
            public void onReceivedData(int apiId, Object object, int errorId) {
                got[0] = object;
            }

            public void onRequestStart(int apiId) {
            }

            public void onRequestEnd(int apiId) {
            }
        };
        Backend.Condition answered = new Backend.Condition() {
            public boolean met() {
                return got[0] != null;
            }
        };
        String card = "6225881234561234", id = "110101199001011234";
        // The amount goes as 66600 for the 666 yuan named above, so this call takes hundredths of
        // a yuan.
        HandBrushHttpEngine.getInstance().noCardCommitPay(l, "6000000006", "66600", card, "13800138000", "123", "张明", "2812", "U", "", "", id, "");
        Backend.waitUntil(answered);
        // The first answer must be a NoCardCheckData; its order number ties the confirming call
        // and the bill row to this payment.
        String order = ((NoCardCheckData) got[0]).getOrderNo();
        // Cleared so the second wait does not pass at once on the first call's answer.
        got[0] = null;
        HandBrushHttpEngine.getInstance().nocardGetVersionCode(l, "6000000006", "66600", "U", "13800138000", "张明", card, "123", "2812",
                order, server.db.getAsJsonObject("smsCodes").get(order + "|pay").getAsString(), id);
        Backend.waitUntil(answered);
        return order;
    }

    @Test
    public void billFromHomeTabShowsNewPaymentAndItsDetails() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Backend.tap(main.findViewById(R.id.main_bill));
        BillActivity bill = Backend.next(main);
        final ExpandableListView list = bill(bill);
        System.out.println(Backend.screen(bill));
        final TextView total = (TextView) bill.findViewById(R.id.dingdan_money_tv);
        // Taken before paying so the rise can be checked; parseDouble needs the label to hold a
        // plain number.
        final double before = Double.parseDouble(total.getText().toString());
        String order = pay();
        // A pull down reloads the first page, which now includes the new payment and a larger
        // total.
        pull(bill.findViewById(R.id.expandableListView1), false);
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return Double.parseDouble(total.getText().toString()) > before;
            }
        });
        System.out.println(Backend.screen(bill));
        // The 0.001 tolerance absorbs rounding in the double sum, so the total must rise by
        // exactly one payment.
        assertEquals(before + 666, Double.parseDouble(total.getText().toString()), 0.001);
        // the new payment among 本月's rows (seed rows of later today come before it)
        int row = 0;
        // Scans group 1's children by order number, since the new row is not necessarily first.
        while (!order.equals(((common) list.getExpandableListAdapter().getChild(1, row)).getOrder())) {
            row++;
        }
        assertEquals("666.00", ((common) list.getExpandableListAdapter().getChild(1, row)).getAmt());
        click(list, 1, row);
        final BillingDetailsActivity details = Backend.next(bill);
        settle(details, R.id.billing_type);
        String screen = Backend.screen(details);
        System.out.println(screen);
        // The details screen must show the amount, the settled state and the no-card type
        // together.
        assertTrue(screen, screen.contains("[￥666.00] [结算成功]") && screen.contains("[无卡支付]"));
    }

    @Test
    public void pendingTradesOpenByTheirType() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentInputActivity.class).putExtra("type", "nocard");
        PaymentInputActivity input = Robolectric.buildActivity(PaymentInputActivity.class, intent).setup().get();
        Backend.tap(input.findViewById(R.id.bill));
        BillActivity bill = Backend.next(input);
        ExpandableListView list = bill(bill);
        Intent takeNow = null;
        // Every pending row in group 0 is tapped; a "wk" type must open SubmitNocardInfoActivity
        // and any other type TakeNowActivity.
        for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(0); c++) {
            common item = (common) list.getExpandableListAdapter().getChild(0, c);
            click(list, 0, c);
            // Reading the started intent also takes it off the queue, so each pass sees only what
            // its own tap started.
            Intent next = Shadows.shadowOf(bill).getNextStartedActivity();
            assertEquals(("wk".equals(item.getType()) ? SubmitNocardInfoActivity.class : TakeNowActivity.class).getName(), next.getComponent().getClassName());
            // Keeps the intent of the last "sk" row, which is then built into a TakeNowActivity to
            // check what it shows.
            takeNow = "sk".equals(item.getType()) ? next : takeNow;
        }
        String screen = Backend.screen(Robolectric.buildActivity(TakeNowActivity.class, takeNow).setup().get());
        System.out.println(screen);
        assertTrue(screen, screen.contains("[￥680.00] [未取现] [卡号：6225881234561234] [订单号：O20261207001] [交易时间："
                + server.find("orders", "order", "O20261207001").get("createTime").getAsString().substring(0, 10) + "]"));
    }

    @Test
    public void pullingUpLoadsTheRestThenSaysNoMore() {
        // Twenty-five extra orders go into server.db before the screen is built, so its first
        // request already sees them.
        for (int i = 0; i < 25; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("order", "O2026110100" + (10 + i));
            o.addProperty("saruNum", "6000000006");
            o.addProperty("amount", 100 + i);
            o.addProperty("type", "7");
            o.addProperty("state", "1");
            // The minute runs 10 + i, from "10:10:00" at i = 0 to "10:34:00" at i = 24, so every
            // time keeps two digits.
            o.addProperty("createTime", "2026-11-01 10:" + (10 + i) + ":00");
            server.db.getAsJsonArray("orders").add(o);
        }
        BillActivity bill = Robolectric.buildActivity(BillActivity.class).setup().get();
        final ExpandableListView list = bill(bill);
        // The first page holds 20 rows, split between group 1 and group 2.
        assertEquals(20, list.getExpandableListAdapter().getChildrenCount(1) + list.getExpandableListAdapter().getChildrenCount(2));
        pull(bill.findViewById(R.id.expandableListView1), true);
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                // A pull up loads the next page; the groups must then hold 29 rows between them,
                // and the toast must say there is no more.
                return list.getExpandableListAdapter().getChildrenCount(1) + list.getExpandableListAdapter().getChildrenCount(2) == 29;
            }
        });
        assertEquals("无更多数据！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settlementRecordsOpenSettledTradesOnly() {
        JieSuanActivity records = Robolectric.buildActivity(JieSuanActivity.class).setup().get();
        ExpandableListView list = (ExpandableListView) records.findViewById(R.id.expandableListView2);
        awaitAdapter(list);
        String screen = Backend.screen(records);
        System.out.println(screen);
        assertTrue(screen, screen.contains("[149.52] [交易成功]"));
        // Each holds the group and child of the first matching row found across groups 0 and 1.
        int[] failed = null, settled = null;
        for (int g = 0; g < 2; g++) {
            for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
                String reason = ((common) list.getExpandableListAdapter().getChild(g, c)).getReason();
                // Failed reasons start with a fixed prefix followed by a cause, so startsWith is
                // used, while a success must match exactly.
                if (failed == null && reason.startsWith("交易失败")) {
                    failed = new int[]{g, c};
                } else if (settled == null && reason.equals("交易成功")) {
                    settled = new int[]{g, c};
                }
            }
        }
        click(list, failed[0], failed[1]);
        assertEquals("交易失败：验证码错误", ShadowToast.getTextOfLatestToast());
        // A failed row only shows its reason as a toast and opens no screen.
        assertNull(Shadows.shadowOf(records).getNextStartedActivity());
        click(list, settled[0], settled[1]);
        final BillingDetailsActivity details = Backend.next(records);
        settle(details, R.id.billing_type);
    }

    @Test
    public void cashRecordsListTheWithdrawalsToTheLastPage() {
        // Opened with a zero balance, since only the cash-record button is used here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyProfiteItemActivity.class).putExtra("money", "0.0").putExtra("customerType", "CUSTOMER");
        MyProfiteItemActivity item = Robolectric.buildActivity(MyProfiteItemActivity.class, intent).setup().get();
        Backend.tap(item.findViewById(R.id.cash_bill));
        CashDetailsActivity cash = Backend.next(item);
        final ListView records = ((PullToRefreshListView) cash.findViewById(R.id.cash_details_list)).getRefreshableView();
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return records.getAdapter() != null && records.getAdapter().getCount() > 0;
            }
        });
        // An extra second of looper time lets the rows lay out before the screen text is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String screen = Backend.screen(cash);
        assertTrue(screen, screen.contains("[-  20.0元]"));
        // Pulling up past the last page must end in the no-more-data toast.
        pull(cash.findViewById(R.id.cash_details_list), true);
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return "暂无更多数据！".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void withdrawalsUnder20OrOverTheBalanceAreRefused() {
        // Row count before both attempts, so the end can show that neither attempt wrote a
        // withdrawal.
        int rows = server.db.getAsJsonArray("profits").size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyProfiteItemActivity.class).putExtra("customerType", "CUSTOMER");
        // Each activity gets its own copy of the base intent, so the money extras do not pile up
        // on one shared intent.
        MyProfiteItemActivity item = Robolectric.buildActivity(MyProfiteItemActivity.class, new Intent(intent).putExtra("money", "19.99")).setup().get();
        Backend.tap(item.findViewById(R.id.check_profite));
        Backend.tap(item.findViewById(R.id.lirun_submit));
        // Checked at once after the tap, with no waiting, so this refusal comes before any request
        // answer.
        assertEquals("提现金额小于20元不能提现", ShadowToast.getTextOfLatestToast());
        item = Robolectric.buildActivity(MyProfiteItemActivity.class, new Intent(intent).putExtra("money", "5000")).setup().get();
        Backend.tap(item.findViewById(R.id.check_profite));
        Backend.tap(item.findViewById(R.id.lirun_submit));
        // The over-balance refusal is waited for, as it may arrive only after the looper runs.
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return "提现金额超过可提现余额".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The screen stays open after the refusal.
        assertFalse(item.isFinishing());
        assertEquals(rows, server.db.getAsJsonArray("profits").size());
    }

    @SuppressWarnings("unchecked")
    private static void pull(Object view, boolean up) {
        try {
            // Reads PullToRefreshBase's private listener field so a refresh can be started without
            // a drag gesture; the screen must already have set an OnRefreshListener2 on the view.
            Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
            f.setAccessible(true);
            PullToRefreshBase.OnRefreshListener2<View> l = (PullToRefreshBase.OnRefreshListener2<View>) f.get(view);
            if (up) {
                // True calls the pull-up callback, false the pull-down one, on the same view the
                // listener belongs to.
                l.onPullUpToRefresh((PullToRefreshBase<View>) view);
            } else {
                l.onPullDownToRefresh((PullToRefreshBase<View>) view);
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked so the test fails with the cause.
            throw new RuntimeException(e);
        }
    }
}
