/*
 * Validates login and registration input: emptiness checks that toast only the first failure, and
 * regex checks for mobile numbers and e-mail addresses.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.iss.view.common.ToastAlone;
import com.talderel.www.HaierEnSmartAir.R;

import java.util.regex.Pattern;

/**
 * 登录、注册输入的校验
 */
public class LoginUtils {

    /**
     * Eleven digits, starting with 1 and with a second digit of 3 to 9. "13812345678" matches;
     * "12812345678" and "+8613812345678" don't.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * 登录前校验用户名和密码，不合法时自行提示
     */
    public static boolean loginCheckUserNameAndPassWord(String userName, String passWord, Context context) {
        // The user name is checked first, so with both fields empty only the account toast
        // appears.
        if (TextUtils.isEmpty(userName)) {
            ToastAlone.showToast(context, R.string.string_login_account_no_null, Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(passWord)) {
            ToastAlone.showToast(context, R.string.string_register_password_no_null, Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * 是否手机号码，showToast 为 true 时不是则提示
     */
    public static boolean isMobileNum(String mobiles, Context context, boolean showToast) {
        boolean isMobile = mobiles != null && MOBILE.matcher(mobiles).matches();
        if (!isMobile && showToast) {
            ToastAlone.showToast(context, R.string.string_toast_register_error_phone, Toast.LENGTH_SHORT);
        }
        return isMobile;
    }

    /**
     * 是否邮箱
     */
    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * 境外注册校验：用户名、密码、确认密码不为空且两次密码相同（不合法时由调用者提示）
     */
    public static boolean registerCheckUserNameAndPassWordForOhters(String userName, String passWord,
            String surePassWord, Context context) {
        // Whitespace-only input passes TextUtils.isEmpty, and the passwords are compared exactly,
        // including case.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(passWord) || TextUtils.isEmpty(surePassWord)) {
            return false;
        }
        return passWord.equals(surePassWord);
    }
}
