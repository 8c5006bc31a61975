/*
 * Shows the signed-in user's message list, which can be pulled down to reload or pulled up for
 * more, and opens a detail screen for a tapped row. init checks the account, wires pull-down
 * (reload page 1) and pull-up (next page) to obtainMessage on the shared HandBrushHttpEngine, and
 * sends the first request. Each result arrives in onReceivedData, which picks a handler code by
 * whether page is 1 and packs the rows into a Bundle. The handler then replaces or extends mDatas,
 * builds the adapter on the first data, and always ends with REFRESH_FINISH to redraw the list and
 * stop the pull indicator. page is shared state: the pull listeners move it forward and a network
 * failure moves it back.
 */
package com.ixnezo.shoushua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.UtilDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnezo.shoushua.adapter.MessageAdapter;
import com.ixnezo.shoushua.data.HomeMessageData;
import com.ixnezo.shoushua.data.MessageData;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

public class MessageActivity extends BaseActionBarActivity implements HttpEngine.DataListener {
    /**
     * Held as a field so the anonymous listeners can pass the activity as both Context and
     * DataListener.
     */
    private MessageActivity context = this;
    private PullToRefreshListView mPRL_AlipayStream;

    /**
     * The adapter gets this same list instance, so the handler changes it in place with clear and
     * addAll and then calls notifyDataSetChanged to update the screen.
     */
    private ArrayList<MessageData> mDatas;
    private MessageAdapter mAdapter;

    /**
     * Rows asked for per request; after the first load a pull-up requests page 2 with size 100.
     */
    private final int PAGE_SIZE = 100;
    private int page = 1;
    private UserData userData;

    /**
     * Handler codes: 1 replaces the rows, 2 appends them, and both then post 3, which redraws the
     * list and closes the pull indicator.
     */
    private final int PULL_DOWN_REFRESH_LIST = 1;
    private final int PULL_UP_REFRESH_LIST = 2;
    private final int REFRESH_FINISH = 3;
    /**
     * A Handler made with no arguments binds to the looper of the thread that builds the activity,
     * so list and adapter changes run in handleMessage there and not in the data callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PULL_DOWN_REFRESH_LIST:
                    ArrayList<MessageData> dataRefresh = msg.getData().getParcelableArrayList("sourceDatas");

                    // onReceivedData sends code 1 with no bundle for empty or null results;
                    // getData then has no "sourceDatas" key, so the toast covers both cases.
                    if (dataRefresh == null || dataRefresh.size() == 0) {
                        UtilDialog.showNormalToast("未查询到任何数据");
                    }
                    // With no rows the current list stays on screen and only the pull indicator is
                    // closed.
                    if (dataRefresh == null) {
                        handler.sendEmptyMessage(REFRESH_FINISH);
                        break;
                    }
                    mDatas.clear();
                    mDatas.addAll(dataRefresh);
                    // The adapter is made on the first delivered page and reused by later reloads.
                    if (mAdapter == null) {
                        mAdapter = new MessageAdapter(context, mDatas);
                        mPRL_AlipayStream.setAdapter(mAdapter);
                    }
                    handler.sendEmptyMessage(REFRESH_FINISH);
                    break;
                case PULL_UP_REFRESH_LIST:
                    ArrayList<MessageData> dataAdd = msg.getData().getParcelableArrayList("sourceDatas");
                    if (dataAdd == null) {
                        handler.sendEmptyMessage(REFRESH_FINISH);
                        break;
                    }
                    mDatas.addAll(dataAdd);
                    handler.sendEmptyMessage(REFRESH_FINISH);
                    break;
                case REFRESH_FINISH:
                    // mAdapter is still null if no page has come back yet, but the indicator must
                    // be closed anyway or the view stays in its refreshing state.
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    mPRL_AlipayStream.onRefreshComplete();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        init();
    }

    private void init() {
        setTitle("消息中心");
        getSupportActionBar().show();

        // A failed account check ends the activity before any view is wired or any request is
        // sent.
        userData = HandBrushHttpEngine.getInstance().getUserData();
        if (!HandBrushUtil.checkAccountSign(this, userData)) {
            finish();
            return;
        }

        mPRL_AlipayStream = (PullToRefreshListView) findViewById(R.id.msg_stream_ptrl);
        // BOTH enables pulling in either direction, and OnRefreshListener2 gives each direction
        // its own callback.
        mPRL_AlipayStream.setMode(PullToRefreshBase.Mode.BOTH);
        mPRL_AlipayStream.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                HandBrushHttpEngine.getInstance().obtainMessage(context, page, PAGE_SIZE);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page moves up before the request, so onReceivedData sees a value above 1 and
                // chooses the append code.
                page++;
                HandBrushHttpEngine.getInstance().obtainMessage(context, page, PAGE_SIZE);
            }
        });

        mPRL_AlipayStream.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The row id is used as the index into mDatas; the message is wrapped in
                // HomeMessageData for MsgContentActivity and its state is sent as a separate
                // extra.
                MessageData data = mDatas.get((int) id);

                Intent intent = new Intent(context, MsgContentActivity.class);
                intent.putExtra(HomeMessageData.class.getSimpleName(), new HomeMessageData(data));
                intent.putExtra("state", data.getMsState());
                startActivity(intent);
            }
        });

        // mDatas must exist before the first response reaches the handler, which clears it or adds
        // to it.
        mDatas = new ArrayList<>();
        HandBrushHttpEngine.getInstance().obtainMessage(this, page, PAGE_SIZE);
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        // errorId 1 is the network-failure path: if a pull-up to page 3 fails, page drops back to
        // 2, so the next pull-up asks for 3 again; page 1 is never lowered.
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
            if (page > 1) {
                page--;
            }
            handler.sendEmptyMessage(REFRESH_FINISH);
        } else {
            switch (apiId) {
                // Only API id 23 is handled here; results for any other id are ignored.
                case 23:
                    if (object != null) {

                        ArrayList<MessageData> datas = (ArrayList<MessageData>) object;

                        if (datas.size() > 0) {

                            Message msg = new Message();
                            // page 1 (first load or pull-down) means replace, and any higher page
                            // (pull-up) means append.
                            if (page == 1) {
                                msg.what = PULL_DOWN_REFRESH_LIST;
                            } else {
                                msg.what = PULL_UP_REFRESH_LIST;
                            }

                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("sourceDatas", datas);
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        } else {
                            handler.sendEmptyMessage(PULL_DOWN_REFRESH_LIST);
                        }
                    } else {
                        // A null result closes the refresh through the same empty code and also
                        // shows a server-connection toast on top of the handler's no-data toast.
                        handler.sendEmptyMessage(PULL_DOWN_REFRESH_LIST);
                        UtilDialog.showNormalToast(com.velvovik.library.R.string.tip_connect_server_failed);
                    }
                    break;
            }
        }
    }

    /**
     * Both hooks are empty, so the only loading feedback is the pull indicator.
     */
    @Override
    public void onRequestStart(int apiId) {

    }

    @Override
    public void onRequestEnd(int apiId) {

    }
}
