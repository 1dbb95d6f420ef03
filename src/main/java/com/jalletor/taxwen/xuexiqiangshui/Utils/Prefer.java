package com.jalletor.taxwen.xuexiqiangshui.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.List;

/**
 * The app's stored settings: the logged-in user and the flags the screens keep between runs.
 * Each value is stored under its own key.
 */
public class Prefer {
    private static Prefer instance;
    private final SharedPreferences preferences;

    private Prefer(Context context) {
        preferences = context.getSharedPreferences("xuexiqiangshui", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new Prefer(context.getApplicationContext());
    }

    public static Prefer getInstance() {
        return instance;
    }

    private String get(String key) {
        return preferences.getString(key, "");
    }

    private void set(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void deleteData(String key) {
        preferences.edit().remove(key).apply();
    }

    public String getUserid() {
        return get("userid");
    }

    public void setUserid(String userid) {
        set("userid", userid);
    }

    /** "0" right after a login, until the first read check has run. */
    public String getfrist() {
        return get("frist");
    }

    public void setfrist(String frist) {
        set("frist", frist);
    }

    public void setfrists(String frists) {
        set("frists", frists);
    }

    public void setno(String no) {
        set("no", no);
    }

    /** State of the floating-window permission check. */
    public String getXFC() {
        return get("XFC");
    }

    public void setXFC(String xfc) {
        set("XFC", xfc);
    }

    /** Which profile field the edit popup is changing. */
    public String getChooseitem() {
        return get("Chooseitem");
    }

    public void setChooseitem(String chooseitem) {
        set("Chooseitem", chooseitem);
    }

    /** The statute search history, as JSON. */
    public String getHistoryList() {
        return get("KEY_HISTORYLIST");
    }

    public void setHistoryList(List<?> historyList) {
        set("KEY_HISTORYLIST", new Gson().toJson(historyList));
    }
}
