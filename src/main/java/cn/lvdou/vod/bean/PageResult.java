package cn.lvdou.vod.bean;

/** The envelope of a paged list. */
public class PageResult<T> extends BaseResult<Page<T>> {
}
