/*
 * Wraps a lower-level failure as a checked exception carrying a string error code and an optional
 * message, built either from a numeric status or from a code given directly; toString renders both
 * as a bracketed pair.
 */
package app.net.error;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @description Api异常
 */
public final class ApiException extends Exception {

    public String errorCode;
    public String errorMessage;

    /**
     * The numeric status is stored as its decimal text, so 404 becomes the code "404".
     */
    public ApiException(@NotNull Throwable throwable, int statusCode, @Nullable String errorMessage) {
        super(throwable);
        errorCode = String.valueOf(statusCode);
        this.errorMessage = errorMessage;
    }

    public ApiException(@NotNull Throwable throwable, @NotNull String errorCode, @Nullable String errorMessage) {
        super(throwable);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @NotNull
    public final String getErrorCode() {
        return errorCode;
    }

    public final void setErrorCode(@NotNull String value) {
        errorCode = value;
    }

    @Nullable
    public final String getErrorMessage() {
        return errorMessage;
    }

    public final void setErrorMessage(@NotNull String value) {
        errorMessage = value;
    }

    @NotNull
    @Override
    public String toString() {
        // A null message prints as the text null, e.g. "[404, null]".
        return "[" + errorCode + ", " + errorMessage + "]";
    }
}
