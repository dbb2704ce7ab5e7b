package app.net.error;

import s.e.a.d_2;
import s.e.a.e_2;

/**
 * @description Api异常
 */
public final class ApiException extends Exception {

    public String errorCode;
    public String errorMessage;

    public ApiException(@d_2 Throwable throwable, int statusCode, @e_2 String errorMessage) {
        super(throwable);
        errorCode = String.valueOf(statusCode);
        this.errorMessage = errorMessage;
    }

    public ApiException(@d_2 Throwable throwable, @d_2 String errorCode, @e_2 String errorMessage) {
        super(throwable);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @d_2
    public final String getErrorCode() {
        return errorCode;
    }

    public final void setErrorCode(@d_2 String value) {
        errorCode = value;
    }

    @e_2
    public final String getErrorMessage() {
        return errorMessage;
    }

    public final void setErrorMessage(@d_2 String value) {
        errorMessage = value;
    }

    @d_2
    @Override
    public String toString() {
        return "[" + errorCode + ", " + errorMessage + "]";
    }
}
