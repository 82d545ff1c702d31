/*
 * Builds the code, message and data reply sent back to callers: each enum constant fixes a code
 * and message, and getValue pairs them with the caller's data in a new ReturnMessage whose
 * toString renders JSON-like text.
 */
package com.syneren.Return;

/**
 * 返回给调用者的消息体：code、message、data
 */
public class ReturnMessage {

    private int code;
    private String message;
    private Object data;

    private ReturnMessage(int code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    @Override
    public String toString() {
        // data is always written inside quotes, so empty data gives "data":"" and a number comes
        // out as a string.
        return "{\"code\":" + code + ",\"message\":\"" + message + "\",\"data\":\"" + data + "\"}";
    }

    public enum ReturnMessageCode {
        Error_Network(500, "网络错误");

        private int code;
        private String message;

        ReturnMessageCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public ReturnMessage getValue(Object data) {
            return new ReturnMessage(code, message, data);
        }
    }
}
