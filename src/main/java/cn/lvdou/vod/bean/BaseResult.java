package cn.lvdou.vod.bean;

/** The API's envelope around its data; a failure comes as an HTTP error with the server's message. */
public class BaseResult<T> {
    public T data;

    public T getData() {
        return data;
    }
}
