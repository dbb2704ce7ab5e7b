package cn.lvdou.vod.bean;

/** A task row; its binder reads nothing from it. */
public class TaskBean {
}
