/*
 * Callback through which a caller receives a user login result as a single login id string.
 */
package com.elneza.reader.lemengreader.listener;

/**
 * ==============================================================
 *
 * get the user login result
 *
 * ==============================================================
 */
public interface OnUserLoginListener{

    /**
     * The interface itself places no constraint on whether loginid may be null or empty.
     */
    void onLoginResult(String loginid);

}
