/*
 * Names the two HTTP request methods, POST and GET, as constants.
 */
package com.sollenex.util.http.bo;

public enum ConnType {
    POST,
    GET
}
