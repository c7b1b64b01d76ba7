/*
 * Stand-in for KJFrame's HttpCallBack: KJHttp calls one of these on the main thread once a
 * request ends.
 */
package org.kymjs.kjframe.http;

public abstract class HttpCallBack {
    /** The body of an answer with status 200. */
    public void onSuccess(String t) {
    }

    /** The status of any other answer (-1 where none came) and its body or error text. */
    public void onFailure(int errorNo, String strMsg) {
    }
}
