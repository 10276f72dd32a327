/*
 * Holds one banner's cover URL as read from JSON.
 */
package com.lorromex.aijiyuan._fragment._homepage;

import java.io.Serializable;

public class BannerBean implements Serializable {
    private String cover;

    public String getCover() {
        return cover;
    }
}
