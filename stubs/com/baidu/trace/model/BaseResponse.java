// Stand-in for Baidu Trace SDK's BaseResponse (status 0 is success).
package com.baidu.trace.model;

public class BaseResponse {
    private final int status;
    private final String message;

    public BaseResponse(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " [status=" + status + ", message=" + message + "]";
    }
}
