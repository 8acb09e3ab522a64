/*
 * A list of seven key names: the four of LoginBasicKeys in the same order, plus pacakgefrom,
 * visitor and uuid.
 */
package com.vivo.account.base.activity;

import java.util.ArrayList;

final class LoginExtendedKeys extends ArrayList<String> {
    LoginExtendedKeys(LoginActivity loginactivity) {
        add("name");
        add("openid");
        add("vivoToken");
        add("id");
        add("pacakgefrom");
        add("visitor");
        add("uuid");
    }
}
