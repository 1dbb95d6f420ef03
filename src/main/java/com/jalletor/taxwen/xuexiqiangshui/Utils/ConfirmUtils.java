package com.jalletor.taxwen.xuexiqiangshui.Utils;

public class ConfirmUtils {

    /** A mainland mobile number: 11 digits starting 13 to 19. */
    public static boolean isMobileNO(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
