/*
 * Response that adds a ChannelLink detail to the inherited code and message; isSuccess still
 * checks only for code zero.
 */
package app.model;

/**
 * 带详情的响应
 */

public class ExtendedResponse extends BaseResponse {

    public ChannelLink detail;

    public void setDetail(ChannelLink detail) {
        this.detail = detail;
    }

    public ChannelLink getDetail() {
        return detail;
    }
}
