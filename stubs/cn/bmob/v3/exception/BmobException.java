// Stands in for the Bmob SDK's BmobException: the error that the store answers with.
package cn.bmob.v3.exception;

public class BmobException extends Exception {

    public BmobException(String message) {
        super(message);
    }
}
