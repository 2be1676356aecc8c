package com.velteto.ui.mypage;

/**
 * One entry of the point-wall config: key is the wall's code ("dd01"), availability its is_use
 * flag and code its sort value.
 */
class ConfigItem {

    private final String key;

    private final String availability;

    private final String code;

    ConfigItem(String key, String availability, String code) {
        this.key = key;
        this.availability = availability;
        this.code = code;
    }

    String getKey() {
        return key;
    }

    String getAvailability() {
        return availability;
    }

    String getCode() {
        return code;
    }
}
