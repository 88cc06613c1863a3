package com.obvabex;

/**
 * 只关心请求是否成功、不读取内容的接口返回（如 user/updateHeadImage）
 */
public class Common {
}
