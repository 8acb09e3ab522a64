/*
 * Holds one ticket row's subviews, looked up once per inflated view and stored as its tag so
 * recycled rows are rebound without lookups.
 */
package com.evmerel.payment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class InfoViewHolder {
    RelativeLayout listLayout;
    RelativeLayout stateValidLayout;
    ImageView lineImage;
    ImageView stateFlagImage;
    TextView titleText;
    ImageView invalidIcon0;
    ImageView invalidIcon1;
    ImageView invalidIcon2;
    TextView contextText0;
    TextView contextText1;
    TextView contextText2;
    TextView amountText;
    TextView statusText;
}
