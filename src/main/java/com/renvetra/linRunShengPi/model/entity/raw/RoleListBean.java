package com.renvetra.linRunShengPi.model.entity.raw;

import java.io.Serializable;

/**
 * One entry of the login reply's app_role_list (LoginResutlBean.app_role_list).
 */
public class RoleListBean implements Serializable {
}
