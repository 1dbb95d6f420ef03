package com.jalletor.taxwen.xuexiqiangshui.Bean;

public class FontStyle {

    /**黑色{@value #BLACK}**/
    public static final String BLACK = "#FF212121";
    /**红色{@value #RED}**/
    public static final String RED = "#FFF64C4C";
    /**蓝色{@value #BLUE}**/
    public static final String BLUE = "#FF007AFF";
    /**灰色{@value #GREY}**/
    public static final String GREY = "#FF878787";

    /**小号，字号{@value #SMALL}**/
    public static final int SMALL = 14;
    /**中号，字号{@value #NORMAL}**/
    public static final int NORMAL = 16;
    /**大号，字号{@value #BIG}**/
    public static final int BIG = 18;
    /**
     * All style flags start false, so a new instance describes plain text.
     */
    public boolean isBold;
    public boolean isItalic;
    public boolean isUnderline;
    public boolean isStreak;
    public int fontSize;
    /**
     * Held as an int while the color constants above are strings, so they need parsing before they
     * are stored here.
     */
    public int color;
}
