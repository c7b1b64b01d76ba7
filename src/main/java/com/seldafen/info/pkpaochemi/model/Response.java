package com.seldafen.info.pkpaochemi.model;

/**
 * The backend's answer to a user request: code 200 is success, otherwise msg says why.
 */
public class Response {
    private int code;
    private String msg;
    private Content content;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Content getContent() {
        return content;
    }

    public static class Content {
        private String userId;
        private String userName;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }
}
