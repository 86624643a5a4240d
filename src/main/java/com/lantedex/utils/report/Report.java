package com.lantedex.utils.report;

import org.json.JSONObject;

/**
 * One report to the ad server, as JSON.
 */
public class Report {

    public final JSONObject json = new JSONObject();

    @Override
    public String toString() {
        return json.toString();
    }
}
