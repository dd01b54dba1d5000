package com.zzxy.httplibrary;

/**
 * Stand-in for the in-house HTTP helper's response envelope (com.zzxy.httplibrary): the status
 * code (200 on success), its message and the payload.
 */
public class QdResponse<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == 200;
    }
}
