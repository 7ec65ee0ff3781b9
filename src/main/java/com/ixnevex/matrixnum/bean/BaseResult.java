package com.ixnevex.matrixnum.bean;

/**
 * The server's plain answer: code, message, an optional message to show instead, and data.
 */
public class BaseResult<T> {
    public int code;
    public String message;
    public String showMsg;
    public T data;
}
