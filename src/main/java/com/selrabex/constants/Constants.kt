package com.selrabex.constants

// Notification channel IDs
const val NOTIFICATION_CHANNEL_GROW_PAY = "102"
/**
 * Each channel needs its own ID. Android keeps user settings per ID, so changing one loses them.
 */
const val NOTIFICATION_CHANNEL_ZENDESK_SUPPORT_ID = "101"
