/*
 * Serializable pair of a UserBaseBean and a UserProfile, both stored by reference as passed.
 * Either one may be null.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean;

import java.io.Serializable;

/**
 * 用户：基本信息和资料
 */
public class UserBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public UserBaseBean userBase;
    public UserProfile userProfile;

    public UserBean(UserBaseBean userBase, UserProfile userProfile) {
        this.userBase = userBase;
        this.userProfile = userProfile;
    }
}
