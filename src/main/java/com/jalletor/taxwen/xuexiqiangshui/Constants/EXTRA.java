package com.jalletor.taxwen.xuexiqiangshui.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide values: hosts, the request-signing headers (refreshed by setHeader), the profile of
 * the logged-in user as last loaded, and the state shared between screens.
 */
public class EXTRA {
    /** Prefix of the relative image and file paths the server returns. */
    public static String HTTP = "https://api.service.example/newswjx/";
    /** Base of the links that are shared. */
    public static String ShareUrl = "https://share.service.example";

    /** Device id sent with logins. */
    public static String IMEI = "";
    /** Request-signing headers. */
    public static String timestamp = "";
    public static String noncestr = "";
    public static String mysign = "";

    /** Location: province and city. */
    public static String ADMIN = "";
    public static String CITY = "";

    /** Support and official WeChat accounts shown in the support popup. */
    public static String WEINXINNUM = "YOUR_SUPPORT_WECHAT";
    public static String WEINXINGZNUM = "YOUR_OFFICIAL_ACCOUNT";

    /** Profile of the logged-in user, as the My tab last loaded it. */
    public static String mheadimg = "";
    public static String mnickname = "";
    public static String mgender = "";
    public static String mstringBirthday = "";
    public static String mprovinceName = "";
    public static String mcityName = "";
    public static String mdistrictName = "";
    public static String mjobName = "";
    public static String musername = "";
    public static String missetpwd = "";
    public static List<String> historylist = new ArrayList<>();

    /** Collect folders: 0 normal, 1 edit mode. */
    public static int ISBIANJI = 0;
    /** Collected articles: rows show their check boxes. */
    public static boolean isChacked = false;

    /** Audio of the news detail: the track the service was started for and its state. */
    public static String MUSICPATH = "";
    public static String ActicalId = "";
    public static boolean isOK = false;
    public static int TYPES = 0;
    public static int islastface = 0;
    public static int isfromXuan = 0;
}
