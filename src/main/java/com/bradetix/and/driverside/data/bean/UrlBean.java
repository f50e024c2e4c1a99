package com.bradetix.and.driverside.data.bean;

/**
 * Promotion reply: message is "SUCCESS" or "FAIL" and url is the image to show. Unlike the other
 * replies it has no return_code.
 */
public class UrlBean {

    private String message;
    private String url;

    /**
     * Compare with "SUCCESS"; there is no return_code to check.
     */
    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
