package com.alralin.shop.common;

/**
 * Base of every answer the server sends: {"code":..., "msg":..., "data":...}. Code 0 is success;
 * subclasses add their own data.
 */
public class BaseModel {

    /**
     * Gson fills these fields by name. A missing code stays 0 and so reads as success.
     */
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
