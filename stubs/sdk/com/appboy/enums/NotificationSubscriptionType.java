// Stand-in for the Appboy (Braze) SDK's subscription states (not served by any registry here).
package com.appboy.enums;

public enum NotificationSubscriptionType {
    OPTED_IN, SUBSCRIBED, UNSUBSCRIBED
}
