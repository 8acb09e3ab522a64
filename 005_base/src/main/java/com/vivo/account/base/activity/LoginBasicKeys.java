/*
 * A list of four key names in a fixed order, filled once at construction.
 */
package com.vivo.account.base.activity;

import java.util.ArrayList;

final class LoginBasicKeys extends ArrayList<String> {
    LoginBasicKeys(LoginActivity loginactivity) {
        add("name");
        add("openid");
        add("vivoToken");
        add("id");
    }
}
