package cn.lvdou.vod.bean;

/** The play screen's play-list row; its binder reads nothing from it. */
public class PlayList {
}
