/*
 * Validates phone, verification code and password input, returning false and showing a toast
 * through ToastHelper when a check fails, so ToastHelper must be initialised first.
 */
package com.obvabex.ghqhelpers;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputCheckHelper {
    public static boolean isMobile(String phoneNum) {
        boolean result = false;
        if (TextUtils.isEmpty(phoneNum)) {
            result = false;
        } else {
            //以1开头，后接10位数字
            Pattern pattern_phone = Pattern.compile("^[1]\\d{10}");
            // matches() needs the whole string to fit: 11 characters starting with 1, so
            // "13800000000" passes while a 10- or 12-digit string fails.
            Matcher matcher_phone = pattern_phone.matcher(phoneNum);
            result = matcher_phone.matches();
        }
        return result;
    }

    public static boolean isRightPhoneInput(String strPhone) {

        if (TextUtils.isEmpty(strPhone)) {
            return toastEmpty("手机号");
        }

        if (!isMobile(strPhone)) {
            ToastHelper.showToast("手机号格式不正确");
            return false;
        }

        return true;
    }

    public static boolean isRightVerifyCodeInput(String strCode) {
        if (TextUtils.isEmpty(strCode)) {
            return toastEmpty("校验码");
        }
        return true;
    }

    public static boolean toastEmpty(String name) {
        ToastHelper.showToast(name + "不能为空");
        return false;
    }

    /**
     * Unlike the other checks, this returns true when the string is empty or null, and it toasts
     * in that case.
     */
    public static boolean isEmpty(String name) {
        if (TextUtils.isEmpty(name)) {
            ToastHelper.showToast(name + "不能为空");
            return true;
        } else {
            return false;
        }
    }

    public static boolean isRightPasswordInput(String strPwd) {
        if (TextUtils.isEmpty(strPwd)) {
            return toastEmpty("密码");
        }

        // Both bounds are inclusive: 6 and 20 characters pass, 5 and 21 fail.
        if (strPwd.length() < 6 || strPwd.length() > 20) {
            ToastHelper.showToast("密码长度6-20位");
            return false;
        }

        return true;
    }

    public static boolean isRightPasswordAgainInput(String strPwd, String strPwdAgain) {
        // strPwd must not be null; a null strPwdAgain simply gives false.
        if (!strPwd.equals(strPwdAgain)) {
            ToastHelper.showToast("两次输入的密码不一致");
            return false;
        }
        return true;
    }
}
