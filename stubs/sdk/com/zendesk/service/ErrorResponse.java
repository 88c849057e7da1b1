// Stand-in for the Zendesk SDK's error (not served by any registry here).
package com.zendesk.service;

public interface ErrorResponse {
}
