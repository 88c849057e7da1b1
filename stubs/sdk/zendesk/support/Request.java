// Stand-in for the Zendesk Support SDK's request (a support ticket; not served by any registry here).
package zendesk.support;

public class Request {
}
