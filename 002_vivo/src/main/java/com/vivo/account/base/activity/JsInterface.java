package com.vivo.account.base.activity;

/**
 * The object the assist pages reach as window.vivoaccount. The pages' own calls are not known
 * here, so it offers none of them; it only holds the name for the pages.
 */
final class JsInterface {
}
