package com.renvetra.linRunShengPi.model.entity.raw;

import java.io.Serializable;

/**
 * The user part of the login reply (LoginResutlBean.user).
 */
public class LoginUserBean implements Serializable {
}
