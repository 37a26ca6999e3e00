package com.ixnotia.admediation;

import com.ixnotia.admediation.common.DGAdUtils;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * The ad config, shipped as the asset dgad_config.json: each placement under "placements", by
 * its id. A platform id is the platform's name, or that name, "_" and a number where a placement
 * tries one platform more than once, e.g. "vivo_1".
 */
public class DGAdConfig {
    private static final String CONFIG_FILE = "dgad_config.json";

    private JSONObject mPlacements;

    public void loadConfig() {
        try {
            InputStream inputStream = DGAdUtils.getContext().getAssets().open(CONFIG_FILE);
            Scanner scanner = new Scanner(inputStream, "UTF-8").useDelimiter("\\A");
            mPlacements = new JSONObject(scanner.next()).getJSONObject("placements");
            scanner.close();
        } catch (Exception e) {
            DGAdSetting.recordException("ecpm文件读取出错!");
        }
    }

    /**
     * The placement's JSON text, or null when the config has no such placement.
     */
    public String getPlacementData(String placementId) {
        JSONObject placement = mPlacements == null ? null : mPlacements.optJSONObject(placementId);
        return placement == null ? null : placement.toString();
    }

    public static String getAdPlatform(String platformId) {
        int end = platformId.indexOf('_');
        return end < 0 ? platformId : platformId.substring(0, end);
    }
}
