/*
 * Holds an error as a category code together with a message, raw text and the throwable that
 * caused it, all public and settable.
 */
package com.zenletia.sdk.login.bean;

public class ErrorInfo {
    public static final int CODE_NETWORK = 1;
    /**
     * Category values for the code field. Zero is the field's default, so an error whose code was
     * never set reads as the other category.
     */
    public static final int CODE_OTHER = 0;
    public static final int CODE_SERVER = 2;
    public static final int CODE_STOP_SUPPORTED = 3;
    
    public int code;
    public String msg;
    public String raw;
    public Throwable throwable;
    
    public int getCode() {
        return code;
    }
    
    public String getMsg() {
        return msg;
    }
    
    public String getRaw() {
        return raw;
    }
    
    public Throwable getThrowable() {
        return throwable;
    }
    
    public void setCode(int code) {
        this.code = code;
    }
    
    public void setMsg(String msg) {
        this.msg = msg;
    }
    
    public void setRaw(String raw) {
        this.raw = raw;
    }
    
    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
