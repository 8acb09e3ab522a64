package com.example.game.wxapi;

import com.evmerel.payment.weixin.VivoWXPayEntryActivity;

/**
 * The game's WeChat pay entry: the WeChat SDK answers to <package>.wxapi.WXPayEntryActivity, and the
 * payment code refuses an order without it.
 */
public class WXPayEntryActivity extends VivoWXPayEntryActivity {
}
