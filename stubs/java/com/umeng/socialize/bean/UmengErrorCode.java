package com.umeng.socialize.bean;

/**
 * Stand-in for com.umeng.socialize.bean.UmengErrorCode (Umeng share SDK, which is not served here).
 */
public enum UmengErrorCode {
    ShareFailed(2008, "分享失败");

    private final int code;
    private final String message;

    UmengErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return "错误码：" + code + " 错误信息：" + message + " ";
    }
}
