package com.zallelor.together.capstone;

/**
 * One phone book entry: a name and its phone number, as MyPhoneAdapter shows it.
 */
public class MyData {
    private String name;
    private String phoneNumber;

    public MyData(String name, String phoneNumber) {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
