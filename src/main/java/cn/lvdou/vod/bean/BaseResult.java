package cn.lvdou.vod.bean;

/** The API's envelope: code 1 with the data, or another code with the server's message. */
public class BaseResult<T> {
    public int code;
    public String msg;
    public T data;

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
