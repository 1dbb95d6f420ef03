/*
 * Plain holder pairing a contact's name with a phone number string.
 */
package com.jalletor.taxwen.xuexiqiangshui.Bean;

public class ContactBen {

    public String name;
    public String phone;
}
