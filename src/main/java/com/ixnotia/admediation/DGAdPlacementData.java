package com.ixnotia.admediation;

import com.ixnotia.admediation.common.DGAdLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One placement of the ad config: under "countries", the waterfall of platform ids for each
 * country code and for "default"; under "platforms", each platform id's server extras.
 */
public class DGAdPlacementData {
    private static final String DEFAULT_COUNTRY = "default";

    private DGAdPriority[] mCountries;
    private JSONObject mPlatforms;

    /**
     * Takes the waterfall of countryCode where the placement has one, else the default one. With
     * debug, the waterfall that was taken is logged.
     */
    public static DGAdPlacementData build(String json, String countryCode, boolean debug) throws JSONException {
        JSONObject placement = new JSONObject(json);
        JSONObject countries = placement.getJSONObject("countries");
        String country = countryCode != null && countries.has(countryCode) ? countryCode : DEFAULT_COUNTRY;
        JSONArray platformIds = countries.getJSONArray(country);

        DGAdPlacementData data = new DGAdPlacementData();
        data.mCountries = new DGAdPriority[platformIds.length()];
        for (int i = 0; i < platformIds.length(); i++) {
            data.mCountries[i] = new DGAdPriority(platformIds.getString(i));
        }
        data.mPlatforms = placement.getJSONObject("platforms");
        if (debug) {
            DGAdLog.d("placement waterfall for %s: %s", country, platformIds);
        }
        return data;
    }

    /**
     * The waterfall, in priority order.
     */
    public DGAdPriority[] getCountries() {
        return mCountries;
    }

    public JSONObject getPlatforms() {
        return mPlatforms;
    }
}
