package cn.lvdou.vod.bean;

import java.util.List;

/** One page of a list: page counts from 1. */
public class Page<T> {
    public int page;
    public int limit;
    public int total;
    public List<T> list;

    public List<T> getList() {
        return list;
    }
}
