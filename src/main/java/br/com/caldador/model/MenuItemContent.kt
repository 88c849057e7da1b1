package br.com.caldador.model

/**
 * detail is shown as a badge; url is where a WEBVIEW item leads.
 */
data class MenuItemContent(val icon: String?, val label: String, val detail: String?, val url: String?)
