package com.renvetra.linRunShengPi.model.entity.raw;

import java.io.Serializable;

/**
 * The token part of the login reply; token is what the app sends with its requests.
 */
public class LoginTokenBean implements Serializable {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
