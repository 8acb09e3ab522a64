/*
 * All parsing happens once, in the constructor; getConfigListInfo then hands out the same list
 * each time, in the answer's order. Parsing stops at the first JSONException, and items already
 * added are kept.
 */
package com.vivo.account.base.adapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the "configList" array of the config answer's "configInfo" into FloatViewConfigData
 * items. Bad JSON or a missing array leaves the list empty but not null.
 */
public class FloatViewConfigJsonParser {

    private ArrayList configList = new ArrayList();

    public FloatViewConfigJsonParser(String backinfo) {
        try {
            JSONArray items = new JSONObject(backinfo).getJSONObject("configInfo").getJSONArray("configList");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                FloatViewConfigData data = new FloatViewConfigData();
                // id and serialNum are required, because getString throws when either is missing.
                // If the second of three entries lacks serialNum, the list keeps only the first.
                data.setId(item.getString("id"));
                data.setSerialNumber(item.getString("serialNum"));
                // name, openType and link are optional; optString fills in a blank value when one
                // is missing.
                data.setName(item.optString("name"));
                data.setOpenType(item.optString("openType"));
                data.setLink(item.optString("link"));
                configList.add(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller are visible to later
     * calls.
     */
    public ArrayList getConfigListInfo() {
        return configList;
    }
}
