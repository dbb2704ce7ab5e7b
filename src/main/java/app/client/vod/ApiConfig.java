package app.client.vod;

import app.banner.AppConfig;

/** The API's address as the app read it at start (AppConfig.getBaseUrl()); pictures' paths are relative to it. */
public class ApiConfig {
    public static final String BASE_URL = AppConfig.getBaseUrl();
}
