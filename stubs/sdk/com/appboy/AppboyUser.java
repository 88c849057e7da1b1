// Stand-in for the Appboy (Braze) user (not served by any registry here): holds the attributes it is given.
package com.appboy;

import com.appboy.enums.NotificationSubscriptionType;

import java.util.HashMap;
import java.util.Map;

public class AppboyUser {
    private final String userId;
    private final Map<String, Object> attributes = new HashMap<>();
    private NotificationSubscriptionType emailSubscription;

    AppboyUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * This stub always stores the value and returns true, whereas Braze returns false for a key it
     * rejects.
     */
    public boolean setCustomUserAttribute(String key, String value) {
        attributes.put(key, value);
        return true;
    }

    public boolean setLocationCustomAttribute(String key, double latitude, double longitude) {
        attributes.put(key, new double[] {latitude, longitude});
        return true;
    }

    public boolean setEmailNotificationSubscriptionType(NotificationSubscriptionType type) {
        emailSubscription = type;
        return true;
    }

    public NotificationSubscriptionType getEmailNotificationSubscriptionType() {
        return emailSubscription;
    }


}
