/*
 * Serializable holder for two profile strings. UserBean nests it, and SetUserInfoRequest sends it
 * as its whole payload.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean;

import java.io.Serializable;

/**
 * 用户资料：昵称和头像地址
 */
public class UserProfile implements Serializable {

    private static final long serialVersionUID = 1L;

    public String nickName;
    public String avatar;

    public UserProfile(String nickName, String avatar) {
        this.nickName = nickName;
        this.avatar = avatar;
    }
}
