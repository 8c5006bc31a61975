/*
 * Shows the download, upload and completed transfer lists in one ListView under three tabs, with
 * an overflow submenu to start, pause or clear them. The layout and tabs are built from
 * onCreateOptionsMenu through setUpView, so they appear only once the options menu is created, and
 * the intent extra picks the first tab. Each tab switch swaps a new NetManager cursor into the
 * single shared adapter, then initMenu shows the menu items that fit the tab and the current
 * transfer status. Tapping a completed row opens its file.
 */
package com.velvovik.library;

import android.app.Dialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvovik.library.adapter.TransManagerAdapter;
import com.velvovik.library.net.NetManager;
import com.velvovik.library.net.ThreadPoolManager;
import com.velvovik.library.util.Util;

import java.io.File;

public class TransManagerActivity extends BaseActionBarActivity implements AdapterView.OnItemClickListener {

    static final String LOG_TAG = TransManagerActivity.class.getSimpleName();

    /**
     * Values for EXTRA_INTENT_TYPE; any other value, including this default, leaves the download
     * tab showing.
     */
    public static final int INTENT_TYPE_INVALID = -1;
    public static final int INTENT_TYPE_DOWNLOAD = 0;
    public static final int INTENT_TYPE_UPLOAD = 1;

    public static final String EXTRA_INTENT_TYPE = "intentType";

    private ListView mListView;
    /**
     * A single adapter is reused by all three tabs; only its cursor changes.
     */
    private TransManagerAdapter mDownloadAdapter;
    /**
     * Holds the submenu of the first top-level item. It is null until onCreateOptionsMenu runs,
     * and initMenu does nothing while it is null.
     */
    private Menu mMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setUpView() {
        setContentView(R.layout.transmite);
        setTitleBarStyle(TITLE_BAR_TYPE_IOS_TITLE_BAR_WITH_TAB_VIEW);
        String[] arr = getResources().getStringArray(R.array.transmit_queue_items);
        addTabView(arr);
        setTabClickListener(new TabClickListener() {
            @Override
            public void onClickTab(int tabPage) {

                // Index 0 is download, 1 upload and 2 completed; any other index changes no list
                // but still refreshes the menu.
                switch (tabPage) {
                    case 0:
                        showDownload();
                        break;
                    case 1:
                        showUpload();
                        break;
                    case 2:
                        showComplete();
                        break;
                }
                initMenu();
            }
        });
        getSupportActionBar().show();
        // setupView shows the download list first, so the tab chosen from the intent below
        // replaces it.
        setupView();
        switch (getIntent().getIntExtra(EXTRA_INTENT_TYPE, INTENT_TYPE_INVALID)) {
            case INTENT_TYPE_DOWNLOAD:
                setTab(0);
                break;
            case INTENT_TYPE_UPLOAD:
                setTab(1);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_transmanager, menu);
        // The whole screen is set up here, after inflation, so mMenu can be read from the inflated
        // menu right after.
        setUpView();
        mMenu = menu.getItem(0).getSubMenu();
        initMenu();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Tab 0 uses the download manager; tabs 1 and 2 both get the upload manager, though on tab
        // 2 only clear all is visible.
        ThreadPoolManager manager = getLocalTabIndex() == 0 ? CustomApplication.getInstance().getDownLoadManager() : CustomApplication.getInstance().getUploadManager();
        if (item.getItemId() == R.id.menu_start_all) {
            manager.resumeAllTask();
        } else if (item.getItemId() == R.id.menu_pause_all) {
            manager.pauseAllTask();
        } else if (item.getItemId() == R.id.menu_clear_all) {
            clearAll();
        }
        // Visibility is refreshed after each action because start and pause swap with the running
        // state.
        initMenu();
        return super.onOptionsItemSelected(item);
    }

    private void setupView() {
        mListView = (ListView) findViewById(R.id.list);
        mListView.setOnItemClickListener(this);
        showDownload();
    }

    private void showDownload() {
        TextView emptyView = (TextView) findViewById(R.id.empty_view);
        emptyView.setText(R.string.tip_dwonload_empty);
        mListView.setEmptyView(emptyView);

        Cursor cursor = NetManager.getDownloadCursor(this);
        // The new cursor joins the activity's managed lifecycle, and the old one is released from
        // it before changeCursor replaces it in the adapter, which closes the replaced cursor.
        startManagingCursor(cursor);
        // The first call creates and attaches the adapter; later calls only swap its cursor.
        if (mDownloadAdapter == null) {
            mDownloadAdapter = new TransManagerAdapter(this, R.layout.download_item, cursor);
            mListView.setAdapter(mDownloadAdapter);
        } else {
            stopManagingCursor(mDownloadAdapter.getCursor());
            mDownloadAdapter.changeCursor(cursor);
        }
    }

    private void showUpload() {
        TextView emptyView = (TextView) findViewById(R.id.empty_view);
        emptyView.setText(R.string.tip_upload_empty);
        mListView.setEmptyView(emptyView);

        Cursor cursor = NetManager.getUploadCursor(this);
        startManagingCursor(cursor);
        if (mDownloadAdapter == null) {
            mDownloadAdapter = new TransManagerAdapter(this, R.layout.download_item, cursor);
            mListView.setAdapter(mDownloadAdapter);
        } else {
            stopManagingCursor(mDownloadAdapter.getCursor());
            mDownloadAdapter.changeCursor(cursor);
        }
    }

    private void showComplete() {
        TextView emptyView = (TextView) findViewById(R.id.empty_view);
        emptyView.setText(R.string.tip_compelete_empty);
        mListView.setEmptyView(emptyView);

        Cursor cursor = NetManager.getCompleteCursor(this);
        startManagingCursor(cursor);
        if (mDownloadAdapter == null) {
            mDownloadAdapter = new TransManagerAdapter(this, R.layout.download_item, cursor);
            mListView.setAdapter(mDownloadAdapter);
        } else {
            stopManagingCursor(mDownloadAdapter.getCursor());
            mDownloadAdapter.changeCursor(cursor);
        }
    }

    private void clearAll() {
        CustomAlertDialogCreater customAlertDialogCreater = CustomAlertDialogCreater.build(this)
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.tip_clear_all));
        customAlertDialogCreater.setOnPositiveListener(new CustomAlertDialogCreater.DialogBtnListner() {

            @Override
            public void onClick(Dialog dialog) {
                // Runs only on the positive button, so dismissing the dialog deletes nothing.
                NetManager.deleteCompleteItemAll(TransManagerActivity.this);
            }
        });
        customAlertDialogCreater.create().show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TransManagerAdapter adapter = (TransManagerAdapter) parent.getAdapter();
        Cursor cursor = adapter.getCursor();
        // If moveToPosition fails, the tap does nothing.
        if (cursor.moveToPosition(position)) {
            openCurrentDownload(cursor);
        }
    }


    private void openCurrentDownload(Cursor cursor) {
        // Column 5 holds the status; 4 is the code the adapter also renders as finished.
        int status = cursor.getInt(5);
        // 只打开已完成的条目
        if (status == 4) {
            int transType = cursor.getInt(13);
            // Column 13 is the transfer type. Type 2 rows keep a path or URI in column 1 and a
            // MIME type in column 4.
            if (transType == 2) {
                String vString = cursor.getString(1);
                Uri path = Uri.parse(vString);
                // A string without a scheme is taken as a file path, so "/sdcard/a.pdf" becomes a
                // file: URI, while a string with a scheme is used as parsed. A missing file makes
                // the tap silent.
                if (path.getScheme() == null) {
                    File file = new File(vString);
                    if (!file.exists()) {
                        return;
                    }
                    path = Uri.fromFile(file);
                }
                String mimetype = cursor.getString(4);
                Util.openFile(this, path, mimetype);
            } else {
                // Other types are opened by the file name in column 6 and the hash in column 7.
                String fileName = cursor.getString(6);
                String filehash = cursor.getString(7);
                Util.openLocalFile(this, filehash, fileName, 0);
            }
        }
    }


    private void initMenu() {
        if (mMenu != null) {
            switch (getLocalTabIndex()) {
                case 0:
                    boolean isWorking = CustomApplication.getInstance().getDownloadStatus();
                    // On each transfer tab, item 0 shows only while idle and item 1 only while
                    // working, so exactly one of them is visible; item 2 stays hidden.
                    mMenu.getItem(0).setVisible(!isWorking);
                    mMenu.getItem(1).setVisible(isWorking);
                    mMenu.getItem(2).setVisible(false);
                    break;
                case 1:
                    boolean isUpload = CustomApplication.getInstance().getUploadStatus();
                    mMenu.getItem(0).setVisible(!isUpload);
                    mMenu.getItem(1).setVisible(isUpload);
                    mMenu.getItem(2).setVisible(false);
                    break;
                case 2:
                    // The completed tab shows only item 2.
                    mMenu.getItem(0).setVisible(false);
                    mMenu.getItem(1).setVisible(false);
                    mMenu.getItem(2).setVisible(true);
                    break;
            }

        }
    }
}
