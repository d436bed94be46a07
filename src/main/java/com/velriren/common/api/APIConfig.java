/*
 * Reads the environment preference once, in the constructor, so an instance keeps what it saw even
 * if the setting later changes; a missing setting counts as prod.
 */
package com.velriren.common.api;

import android.content.Context;

/**
 * The API environment in force: "dev", "prod" or "fed", kept in the app's SharedPreferences.
 */
public class APIConfig {

    public static final String PREFERENCES = "APIConfig";
    public static final String ENVIRONMENT = "environment";

    private final String environment;

    public APIConfig(Context context) {
        this.environment = context
            .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            .getString(ENVIRONMENT, "prod");
    }

    /**
     * Returns the argument of the environment in force; prod's when the setting is unset or unknown.
     */
    public int selectDevOrProd(int dev, int prod, int fed) {
        // Matches exactly and case-sensitively, so "DEV" falls through to prod; with "fed" stored,
        // selectDevOrProd(1, 2, 3) gives 3.
        if ("dev".equals(environment)) {
            return dev;
        }
        if ("fed".equals(environment)) {
            return fed;
        }
        return prod;
    }
}
