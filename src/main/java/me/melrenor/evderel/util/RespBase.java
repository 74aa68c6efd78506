package me.melrenor.evderel.util;

/**
 * Envelope of every response: {"code":int,"msg":String,"data":T}. Code 0 is success.
 */
public class RespBase<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
