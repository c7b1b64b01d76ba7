/*
 * Stand-in for KJFrame's HttpParams: the form fields of a POST request.
 */
package org.kymjs.kjframe.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HttpParams {
    private final StringBuilder form = new StringBuilder();

    public void put(String key, String value) {
        try {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(key, "UTF-8"))
                    .append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fields, form-encoded. */
    @Override
    public String toString() {
        return form.toString();
    }
}
