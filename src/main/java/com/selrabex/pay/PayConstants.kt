/*
 * Shared string constants for wallet navigation: a host, path segments that go after it, and
 * values for the source query parameter that record, for analytics, which screen opened the
 * wallet. The last group holds the experiment group names that WalletAutoRefillViewModel compares
 * against the answers from the server and from remote config.
 */
package com.selrabex.pay

const val PAY_WALLET_HOST = "wallet.example"
const val PAY_HELP_CENTER_FULL_URL = "https://helpcenter.example/wallet/how_to?brand=Example"
const val PAY_WALLET_QUERY_STRING_PARAMETER_SOURCE_HOME_CARD = "home_card"
/**
 * Name of the query parameter whose value is one of the source constants below.
 */
const val PAY_WALLET_SOURCE_QUERY_STRING_PARAMETER_FOR_SEGMENT_ANALYTICS = "source"

// Help Center
const val PAY_WALLET_HELP_CENTER = "/how_to"
const val PAY_WALLET_QUERY_STRING_PARAMETER_SOURCE_HELP_CENTER_AUTO_REFILL_EXECUTED = "autorefill_executed"
/**
 * Several source values share the same text (home is used here and for auto-refill and history),
 * so the value alone cannot tell those entry points apart.
 */
const val PAY_WALLET_QUERY_STRING_PARAMETER_SOURCE_HELP_CENTER_HOME = "home"

// Wallet
const val PAY_WALLET_ADD_BALANCE = "/add-money"
const val PAY_WALLET_QUERY_STRING_PARAMETER_SOURCE_HOME_ADD_BALANCE = "home_add_balance"
const val PAY_WALLET_QUERY_STRING_PARAMETER_SOURCE_BASE_HOME_ADD_BALANCE = "base_home_add_balance"
const val PAY_WALLET_QUERY_STRING_PARAMETER_SOURCE_BASE_QR_SCAN_ALERT = "base_QR_scan_alert"
const val PAY_WALLET_QUERY_STRING_PARAMETER_SOURCE_BASE_HOME_ADD_BALANCE_WHEN_NEGATIVE = "base_home_add_balance_when_negative"
const val PAY_WALLET_QUERY_STRING_PARAMETER_SOURCE_END_TRIP = "end_trip"

// Wallet Auto-Refill
const val PAY_WALLET_QUERY_STRING_PARAMETER_SOURCE_AUTO_REFILL_OPENED_HOME = "home"
const val PAY_WALLET_QUERY_STRING_PARAMETER_SOURCE_AUTO_REFILL_EXECUTED_PUSH_NOTIFICATION = "push_notification"

// Refill
const val PAY_WALLET_REFILL = "/refill"
const val PAY_WALLET_REFILL_RECEIPT = "/refill/receipt"

// Refund
const val PAY_WALLET_REFUND = "/refund"

// History
const val PAY_WALLET_HISTORY = "/history"
const val PAY_WALLET_QUERY_STRING_PARAMETER_SOURCE_TRANSACTION_HISTORY_HOME = "home"

// Top Up Out
const val PAY_WALLET_TOP_UP_OUT_VIA_CELL_PHONE_TOP_UP = "/cellphone/topup?view=outViaCellPhoneTopUp"
/**
 * These top-up-out paths already carry a view query parameter, so anything appended to them must
 * be joined with an ampersand, unlike the plain paths above.
 */
const val PAY_WALLET_TOP_UP_OUT_VIA_TED = "/topup?view=outViaTed"
const val PAY_WALLET_TOP_UP_OUT_VIA_TRANSPORT_CARD_TOP_UP = "/transfer?view=outViaTransportCardTopUp"
const val PAY_WALLET_TOP_UP_OUT_VIA_TRANSFER = "/transfer?view=outViaTransfer"
const val PAY_WALLET_TOP_UP_OUT_VIA_BILL = "/bill?view=outViaBill"
const val PAY_WALLET_TOP_UP_OUT_VIA_BANK_TRANSFER_BR = "/transfer/ted"
const val PAY_WALLET_TOP_UP_OUT_VIA_BANK_TRANSFER_MX = "/transfer/spei"

// Google Pay
const val GOOGLE_PAY_READY_QUERY_STRING_PARAMETER = "googlePayReady"

// Wallet Auto-Refill experiment groups
const val PAY_WALLET_AUTO_REFILL_EXPERIMENT_GROUP_NOT_IN_EXPERIMENT = "not_in_experiment"
/**
 * These are compared by exact string match in WalletAutoRefillViewModel, where a server answer of
 * A or C turns auto-refill on and B turns it off.
 */
const val PAY_WALLET_AUTO_REFILL_EXPERIMENT_GROUP_A = "A"
const val PAY_WALLET_AUTO_REFILL_EXPERIMENT_GROUP_B = "B"
const val PAY_WALLET_AUTO_REFILL_EXPERIMENT_GROUP_C = "C"
