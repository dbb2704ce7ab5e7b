/*
 * Minimal response holder with a numeric code and a message, where only code zero counts as
 * success.
 */
package app.model;

/**
 * 基础响应
 */

public class BaseResponse {

    public int code;
    public String message;

    public BaseResponse() {}

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Any non-zero code, negative or positive, makes this false; a fresh instance has code 0 and
     * so reports success.
     */
    public boolean isSuccess() {
        return code == 0;
    }
}
