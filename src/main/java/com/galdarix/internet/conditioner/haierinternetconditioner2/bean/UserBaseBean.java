/*
 * Serializable holder for four account strings, filled by one constructor in declaration order.
 * UserBean pairs it with a UserProfile. The fields are public and unchecked, so null values pass
 * straight through.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean;

import java.io.Serializable;

/**
 * 用户基本信息：登录名、邮箱、手机号和账号类型
 */
public class UserBaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String loginName;
    public String email;
    public String mobile;
    public String accType;

    public UserBaseBean(String loginName, String email, String mobile, String accType) {
        this.loginName = loginName;
        this.email = email;
        this.mobile = mobile;
        this.accType = accType;
    }
}
