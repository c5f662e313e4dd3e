package cn.jpush.android.api;

import java.io.Serializable;

/**
 * Stand-in for cn.jpush.android.api.CmdMessage (the JPush client, which is not served here): the result
 * of a command of the push service.
 */
public class CmdMessage implements Serializable {

    public int cmd;
    public int errorCode;
    public String msg;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "'}";
    }
}
