/*
 * Treats the user as logged in when the AccountManager holds an account of the app's account type.
 * Reads the phone number and password from the first such account. Sign-out removes every account
 * of that type. Whenever login is missing or removed, the user is sent to AuthenticatorActivity.
 */
package com.ixnezo.shoushua.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixnezo.shoushua.authenticator.AuthenticatorActivity;
import com.ixnezo.shoushua.data.UserData;

/**
 * 登录账户：AuthenticatorActivity 登录成功后保存的 AccountManager 账户（name=手机号，password=密码）
 */
public class HandBrushUtil {

    private static Account getAccount(Context context) {
        Account[] accounts = AccountManager.get(context).getAccountsByType(AuthenticatorActivity.ACCOUNT_TYPE);
        // Returns null when no account exists; the public getters turn that into empty strings.
        return accounts.length > 0 ? accounts[0] : null;
    }

    /**
     * 已登录（有账户且有登录返回的用户信息）返回 true；否则打开登录界面并返回 false
     */
    public static boolean checkAccountSign(Context context, UserData userData) {
        if (userData != null && getAccount(context) != null) {
            return true;
        }
        // The login screen opens as a side effect before false is returned.
        startLogin(context);
        return false;
    }

    public static String getPhoneNum(Context context) {
        Account account = getAccount(context);
        return account == null ? "" : account.name;
    }

    public static String getPassword(Context context) {
        Account account = getAccount(context);
        String password = account == null ? null : AccountManager.get(context).getPassword(account);
        // Never returns null: a missing account or a missing password both become an empty string.
        return password == null ? "" : password;
    }

    /**
     * 退出登录：删除账户，回到登录界面
     */
    public static void signOut(Context context) {
        AccountManager am = AccountManager.get(context);
        for (Account account : am.getAccountsByType(AuthenticatorActivity.ACCOUNT_TYPE)) {
            am.removeAccountExplicitly(account);
        }
        startLogin(context);
        // When given an Activity, the caller is finished as well; other contexts only get the
        // login screen.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    private static void startLogin(Context context) {
        Intent intent = new Intent(context, AuthenticatorActivity.class);
        // NEW_TASK lets a non-Activity context start the screen. CLEAR_TASK empties the task, so
        // the back stack holds only the login screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
