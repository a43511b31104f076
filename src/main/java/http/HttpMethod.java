/*
 * The only request method the network layer offers is POST.
 */
package http;

public enum HttpMethod {
    POST
}
